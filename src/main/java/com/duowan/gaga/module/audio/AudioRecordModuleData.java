/*
 * Holds recording limits and state: two time bounds in milliseconds, AudioRecordState for outcomes
 * such as too long or too short, and AudioRecordInfo, one lazily created record of output path,
 * format and duration.
 */
package com.duowan.gaga.module.audio;

import android.media.MediaRecorder;

import unnamed.NamedModule;

public class AudioRecordModuleData extends NamedModule {

    public  static final long RECORD_MAX_TIME = 60 * 1000;          // milliseconds
    /**
     * 1.5 * 1000 is the double 1500.0, cast to the long 1500.
     */
    public  static final long RECORD_MIN_TIME = (long) (1.5 * 1000); //milliseconds
   
    public  enum AudioRecordState
    {
        RECORD_STATE_NONE,  //无状态
        RECORD_STATE_START,  //录音开始
        RECORD_STATE_STOP,      //录音结束
        RECORD_STATE_ERROR,    //录音出现问题
        RECORD_STATE_ERROR_REACH_MAX_TIME, //录音达到最大时间
        RECORD_STATE_ERROR_TIME_TOO_SHORT,  //录音时间太短
    }
    
    
    public  static class AudioRecordInfo
    {
       
        public String filePath = null;
        /**
         * Defaults to MediaRecorder's 3GP output format constant, and reset restores the same
         * value.
         */
        public int format = MediaRecorder.OutputFormat.THREE_GPP;
        public long duration = 0;
        
        private AudioRecordInfo()
        {
           
        }
        
        public void reset()
        {
           filePath = null;
           format = MediaRecorder.OutputFormat.THREE_GPP;
           duration = 0;
        }
        
        private static   AudioRecordInfo  instance = null; 
        /**
         * Created on the first call, then the same object is returned every time.
         */
        public static AudioRecordInfo  getInstance()
        {
            if (instance == null)
            {
                instance = new AudioRecordInfo(); 
            }
            
            return instance;   
        }
    }
}
