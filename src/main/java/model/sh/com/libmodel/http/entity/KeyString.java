/*
 * Holds relative API paths; callers join one to the base address through getInterAddr, which reads
 * the property on each call.
 */
package model.sh.com.libmodel.http.entity;

/**
 * Server paths; the base address is the system property schoolseller.server.
 */
public class KeyString {

    public static final String loginIn = "/api/bususer/loginIn";
    public static final String regsmscode = "/api/bususer/regsmscode";
    public static final String saveavatar = "/api/bususer/saveavatar";
    public static final String getfinishuser = "/api/adminjob/getfinishuser";
    public static final String undowork = "/api/adminjob/undowork";

    /**
     * Plain concatenation with no separator, so loginIn becomes the default base followed directly
     * by /api/bususer/loginIn; a base ending in a slash gives a doubled slash.
     */
    public static String getInterAddr(String path) {
        return System.getProperty("schoolseller.server", "http://127.0.0.1:8080") + path;
    }
}
