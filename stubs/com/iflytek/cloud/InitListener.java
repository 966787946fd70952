package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): told when the recogniser is ready.
 */
public interface InitListener {
    void onInit(int code);
}
