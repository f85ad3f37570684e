// Stand-in for the Umeng share SDK: an image to share, from a drawable resource (not the vendor's code).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends UMediaObject {
    public UMImage(Context context, int resourceId) {
    }
}
