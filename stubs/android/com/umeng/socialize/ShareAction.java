// Stand-in for the Umeng share SDK: records each share in a list and reports it done (not the vendor's code).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    /** Every share made, oldest first. */
    public static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        SHARED.add(this);
        if (callback == null) return;
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(platform));
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
