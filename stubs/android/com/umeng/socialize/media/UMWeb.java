// Stand-in for the Umeng share SDK: a web link to share (not the vendor's code).
package com.umeng.socialize.media;

public class UMWeb extends UMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
