package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the cloud recogniser and the
 * microphone. startListening reports onBeginOfSpeech; stopListening reports onEndOfSpeech and then
 * onResult with the utterance of the system property iflytek.utterance as the plain result text,
 * or onError when that property is unset.
 */
public class SpeechRecognizer {
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        initListener.onInit(ErrorCode.SUCCESS);
        return new SpeechRecognizer();
    }

    /** The stand-in hears plain Mandarin text whatever the parameters say. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        // Here callbacks run at once on the caller's thread, both this one and those in
        // stopListening, while the SDK delivers them later as recording and recognition go on.
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        RecognizerListener session = listener;
        listener = null;
        if (session == null) {
            return;
        }
        session.onEndOfSpeech();
        String utterance = System.getProperty("iflytek.utterance");
        if (utterance == null) {
            session.onError(new SpeechError(ErrorCode.NO_SPEECH));
        } else {
            session.onResult(new RecognizerResult(utterance), true);
        }
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
