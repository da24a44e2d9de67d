/*
 * Holds shared audio playback state: AudioPlayState lists the stages a clip can be in, and
 * AudioPlayInfo is one lazily created record of the clip being played, its URL, retry budget and
 * current state.
 */
package com.duowan.gaga.module.audio;

import unnamed.ChatMessage;
import unnamed.NamedModule;

public class AudioPlayModuleData extends NamedModule {
          
    public  enum AudioPlayState
    {

        AUDIO_PLAY_NONE,  //无状态
        AUDIO_PLAY_DOWNLOADING, //音频正在下载
        AUDIO_PLAY_START,    //音频开始播放
        AUDIO_PLAY_STOP,     //音频暂停播放
        AUDIO_PLAY_COMPLETE,  //音频播放完成   
        AUDIO_PLAY_ERROR,   //音频播放错误    
        AUDIO_PLAY_DOWNLOAD_FAILED,  //音频下载失败
        AUDIO_PLAY_DOWNLOAD_SUCCESS,  //音频下载成功
    }
   
  public  static class AudioPlayInfo
    {
        public String url = null;
        /**
         * Starts at 3, and reset writes the same value, so change both together.
         */
        public int    retryCount = 3;
        public ChatMessage playable = null;
        public AudioPlayState state = AudioPlayState.AUDIO_PLAY_NONE;

        private AudioPlayInfo()
        {
        }
     
        public void reset()
        {
           playable = null; 
           url = null;
           retryCount = 3;  
           state = AudioPlayState.AUDIO_PLAY_NONE;
        }
        
        private static AudioPlayInfo  instance = null; 
        /**
         * Creates the instance on the first call and returns that same object afterward, so every
         * caller reads and changes one shared record.
         */
        public static  AudioPlayInfo  getInstance()
        {
            if (instance == null)
            {
                instance = new AudioPlayInfo(); 
            }
            
            return instance;   
        }
        
    }
}
