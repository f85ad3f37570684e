/*
 * Collects the url, headers, form parameters and files through chained setters, and build() turns
 * them into an OkHttp POST wrapped in a RequestCall. With no files the body is a url-encoded
 * FormBody. Otherwise it is a multipart form with every parameter part first and the file parts
 * after, each file sent as application/octet-stream. Nothing is sent here; the caller runs the
 * returned RequestCall.
 */
package model.sh.com.libmodel.okhttp.builder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.sh.com.libmodel.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST: a url-encoded form, or multipart/form-data once a file is added.
 */
public class PostFormBuilder {

    private String url;
    /**
     * Kept by reference and read only in build, so changes to the map made before build still show
     * up.
     */
    private Map<String, String> headers;
    /**
     * Insertion order is the order on the wire; a repeated key replaces the value but keeps its
     * first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    /**
     * Each entry is {part name, file name, File}, read back by position and cast in build.
     */
    private final List<Object[]> files = new ArrayList<Object[]>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" instead of failing.
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multi.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            for (Object[] f : files) {
                // The casts rely on the order addFile stores; the file's bytes are read when
                // OkHttp writes the body, not at this point.
                multi.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
            }
            body = multi.build();
        }
        // url must have been set; Request.Builder throws on a null url.
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(builder.build());
    }
}
