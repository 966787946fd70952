package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): its error codes.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was heard. */
    public static final int NO_SPEECH = 1;
}
