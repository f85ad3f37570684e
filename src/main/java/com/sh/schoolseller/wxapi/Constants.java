/*
 * Holds the WeChat app id and key, plus two mutable static fields shared as global state.
 */
package com.sh.schoolseller.wxapi;

public class Constants {
    public static final String APP_ID_WX = "YOUR_WX_APP_ID";//修改成自己的id
    public static final String APP_KEY_WX = "YOUR_WX_APP_KEY";

    public static boolean ifAuth = false;
    public static String code = "";
}
