// Stand-in for the Umeng share SDK (com.umeng.socialize): the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN
}
