package com.duowan.gaga.module;

/**
 * Request codes of the app's repeating alarms, one per alarm, so that setting or cancelling one
 * never touches another. The LocalService ones equal the operation the alarm asks for.
 */
public enum AlarmManagerRequestCode {
    /**
     * The codes must stay distinct; alarms that share one replace or cancel each other.
     */
    Local_Op_AutoClearMsgDb(2),
    Local_Op_CheckUpdate(3),
    Local_Op_getLocation(7),
    GameRunningServiceRequestCode(100);

    private final int code;

    AlarmManagerRequestCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
