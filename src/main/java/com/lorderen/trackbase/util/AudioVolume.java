/*
 * Static helpers that read and set the volume of one audio stream through the application's
 * AudioManager, fetched anew from the app context on every call. streamType is passed straight to
 * AudioManager, for example AudioManager.STREAM_MUSIC.
 */
package com.lorderen.trackbase.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioVolume {

    /**
     * @return 設備音量最大設置值
     */
    public static int getMaxVolume(int streamType) {
        AudioManager audioManager = (AudioManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(streamType);
    }

    /**
     * @return 設備音量最小設置值
     */
    public static int getMinVolume(int streamType) {
        AudioManager audioManager = (AudioManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        // getStreamMinVolume exists only from API 28. Earlier releases report 0 here, the lowest
        // index AudioManager accepts.
        if (Build.VERSION.SDK_INT >= 28) {
            return audioManager.getStreamMinVolume(streamType);
        } else {
            return 0;
        }
    }

    /**
     * Gets the value of the specified stream type.
     *
     * @return the volume index for the streamType
     */
    public static int getVolume(int streamType) {
        AudioManager audioManager = (AudioManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(streamType);
    }

    /**
     * Sets the volume index for a particular stream.
     */
    public static void setVolume( int streamType, int index,int flags) {
        AudioManager audioManager  = (AudioManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        try {
            // index is passed through unchanged; the usable range runs from getMinVolume to
            // getMaxVolume for the same stream. A SecurityException, thrown when the app may not
            // change this stream, is swallowed, so the call can leave the volume unchanged without
            // telling the caller.
            audioManager.setStreamVolume(streamType, index,flags);
        }catch(SecurityException e ){
            // 無權限調整此音量時忽略
        }
    }
}
