/*
 * Holds the float window module's current mine alarm level in a field tagged for key-value
 * observation, with an enum mapping the integer codes 0, 1 and 2 to no, single and double alarm.
 */
package com.duowan.gaga.module.floatwindow;

import com.duowan.fw.kvo.KvoAnnotation;

import unnamed.Logger;
import unnamed.NamedModule;

public class FloatWindowModuleData extends NamedModule {

    /**
     * Must match the annotation name on currentMineAlarmType below.
     */
    public static final String Kvo_currentMineAlarmType = "currentMineAlarmType";
    public enum MineAlarmType {
        NoAlarm(0),
        SingleAlarm(1),
        DoubleAlarm(2);
        private int value;
        private MineAlarmType(int nValue) {
            value = nValue;
        }
        public int getValue() {
            return value;
        }

        /**
         * An unknown code such as 5 is logged as an error and yields NoAlarm instead of throwing,
         * so the result is never null.
         */
        public static MineAlarmType fromValue(int nValue) {
            MineAlarmType type;
            switch (nValue) {
                case 0:
                    type = NoAlarm;
                    break;
                case 1:
                    type = SingleAlarm;
                    break;
                case 2:
                    type = DoubleAlarm;
                    break;
                default:
                    type = NoAlarm;
                    Logger.e(MineAlarmType.class, "error value : " + nValue);
                    break;
            }
            return type;
        }
    }

    /**
     * Starts as NoAlarm until a value is assigned.
     */
    @KvoAnnotation(name = Kvo_currentMineAlarmType)
    public MineAlarmType currentMineAlarmType = MineAlarmType.NoAlarm;
}
