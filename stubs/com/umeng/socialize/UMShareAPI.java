package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the share/sign-in SDK's entry point. Signing in on a platform is a service that
 * can't be had here: the platform's answer is the token in the system property umeng.token.
 * getPlatformInfo reports onStart, then onComplete with {"accessToken": that token}, or onError
 * when it is unset.
 */
public class UMShareAPI {
    private static final String TOKEN_PROPERTY = "umeng.token";
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String token = System.getProperty(TOKEN_PROPERTY);
        if (token == null) {
            listener.onError(platform, 0, new IllegalStateException(TOKEN_PROPERTY + " is not set"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("accessToken", token);
        listener.onComplete(platform, 0, data);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        // The activity and platform are ignored in this stub, so one property answers for every
        // platform, unlike the SDK, which checks each platform's own sign-in.
        return System.getProperty(TOKEN_PROPERTY) != null;
    }

    /** No platform app is opened, so no result ever comes back to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
