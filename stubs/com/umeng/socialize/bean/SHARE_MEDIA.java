package com.umeng.socialize.bean;

/**
 * Stand-in for the share/sign-in SDK's platform list: the platforms the app offers.
 */
public enum SHARE_MEDIA {
    /**
     * Only these three here; the SDK's enum lists many more platforms.
     */
    QQ, WEIXIN, SINA
}
