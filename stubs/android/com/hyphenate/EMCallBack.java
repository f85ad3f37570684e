// Stand-in for the Hyphenate IM SDK: callback of the local in-memory IM (not the vendor's code).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
