/*
 * Wraps a built Request with optional per-call timeouts. execute() derives a client from the
 * shared one and overrides only the timeouts set above zero. It runs the call synchronously on the
 * calling thread and returns the Response, which the caller must close.
 */
package model.sh.com.libmodel.okhttp.request;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import model.sh.com.libmodel.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request with its own timeouts (milliseconds; 0 keeps the client's), run by execute().
 */
public class RequestCall {

    private final Request request;
    private long connTimeOut;
    private long writeTimeOut;
    private long readTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public Response execute() throws IOException {
        OkHttpClient.Builder builder = OkHttpUtils.getOkHttpClient().newBuilder();
        // A zero or negative value keeps the shared client's timeout; for example, readTimeOut(0)
        // leaves the default read timeout.
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build().newCall(request).execute();
    }
}
