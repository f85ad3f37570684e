// Stand-in for the Umeng share SDK: a web link to share (not the vendor's code).
package com.umeng.socialize.media;

public class UMWeb extends UMediaObject {
    public UMWeb(String url) {
    }
}
