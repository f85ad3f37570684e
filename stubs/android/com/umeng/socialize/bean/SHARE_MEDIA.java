// Stand-in for the Umeng share SDK: the platforms the app signs in with and shares to (not the vendor's code).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
