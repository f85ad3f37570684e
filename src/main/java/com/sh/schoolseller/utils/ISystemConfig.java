package com.sh.schoolseller.utils;

import com.sh.schoolseller.model.UserInfo;

/** The signed-in user kept across starts. */
public interface ISystemConfig {
    /** The stored user, or null when nobody is signed in. */
    UserInfo getUserInfo();

    /** Stores the user; null signs out. */
    void setUserInfo(UserInfo userInfo);

    /** The IM account the app logs in with (see MainShopActivity), or null without a user. */
    String getImId();
}
