/*
 * Plain data model of the signed-in user: identity, session token, profile and location fields.
 */
package com.welvelin.android.bean;

/**
 * The signed-in user; gender 0 = man, 1 = other.
 */
public class UserInfo {
    public String user_id;
    public String token;
    public String phone;
    public String nickname;
    public String avatar;
    public int gender;
    public String openid;
    public String country;
    public String province;
    public String city;
}
