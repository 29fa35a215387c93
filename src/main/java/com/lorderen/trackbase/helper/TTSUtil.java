/*
 * Wraps one TextToSpeech engine. The constructor starts the engine with this object as its init
 * listener, and the engine later calls onInit, which sets the language and tells the caller's
 * listener. Only after that should speak be used, and shutdown ends the engine's life.
 */
package com.lorderen.trackbase.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks text through the device's text-to-speech engine. The listener hears once whether the
 * engine started; speak works after onInitSuccess.
 */
public class TTSUtil implements TextToSpeech.OnInitListener {

    public interface OnInitListener {
        void onInitSuccess();

        void onInitFailure();
    }

    private final OnInitListener listener;
    private final TextToSpeech textToSpeech;

    public TTSUtil(Context context, OnInitListener listener) {
        this.listener = listener;
        // The engine reports back to onInit asynchronously. The listener is assigned first, so it
        // is set when that call arrives.
        this.textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
            // Both branches call the listener without a null check, so it must not be null.
            listener.onInitSuccess();
        } else {
            listener.onInitFailure();
        }
    }

    /** Speaks the text now, cutting off what is being spoken. */
    public void speak(String text) {
        // QUEUE_FLUSH drops anything still queued as well, so only the latest text is heard.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TTSUtil");
    }

    /** Stops speaking and releases the engine; call when the owner is destroyed. */
    public void shutdown() {
        textToSpeech.stop();
        // After shutdown this engine cannot speak again; speaking again needs a new TTSUtil.
        textToSpeech.shutdown();
    }
}
