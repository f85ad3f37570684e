/*
 * Hands out fresh POST builders and a lazily created shared OkHttpClient, from which RequestCall
 * derives per-call clients with newBuilder, sharing its connection pool and dispatcher.
 */
package model.sh.com.libmodel.okhttp;

import model.sh.com.libmodel.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry to the request builders; all calls share one OkHttpClient.
 */
public class OkHttpUtils {

    private static OkHttpClient okHttpClient;

    /**
     * Synchronized so that concurrent first calls still create one client.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
