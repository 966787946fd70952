package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the SDK set up with the app id; the
 * stand-in needs no account.
 */
public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        // Here params are ignored, while the SDK reads the appid from them.
        return new SpeechUtility();
    }
}
