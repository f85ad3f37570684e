package model.sh.com.libmodel.http;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

/**
 * Runs requests through SendFactorynew on a background thread and reports on the main thread:
 * onSuccess(0, body) for HTTP 200, else onFailure(-1, body or error text).
 */
public class NetUtil {

    public enum RequestMethod {
        GET, POST
    }

    public interface RequestCallBack {
        void onSuccess(int statusCode, String result);

        void onFailure(int statusCode, String errorMsg);
    }

    /**
     * POST sends the params as a form (a value naming an existing file goes up as a file part);
     * GET appends them to the url.
     */
    public static void request(final RequestMethod method, final String url, final Map<String, Object> params,
                               final RequestCallBack callBack) {
        run(callBack, new Job() {
            @Override
            public NetResult call() {
                if (method == RequestMethod.POST) {
                    return SendFactorynew.getInstance().sendByOkHttp(url, params);
                }
                NetResult result = new NetResult();
                String body = SendFactorynew.getInstance().getByOkHttp(params, url);
                result.setResCode(body.isEmpty() ? 2 : 1);
                result.setResult(body.isEmpty() ? "请求异常" : body);
                return result;
            }
        });
    }

    /**
     * Multipart POST: the params as form fields and each file of files as a "files" part.
     */
    public static void uploadImgs(final String url, final Map<String, Object> params, final List<String> files,
                                  final RequestCallBack callBack) {
        run(callBack, new Job() {
            @Override
            public NetResult call() {
                return SendFactorynew.getInstance().uploadImgs(url, params, files);
            }
        });
    }

    private interface Job {
        NetResult call();
    }

    private static void run(final RequestCallBack callBack, final Job job) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetResult result;
                try {
                    result = job.call();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result = new NetResult();
                    result.setResCode(2);
                    result.setResult("请求异常");
                }
                final NetResult res = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (res.getResCode() == 1) {
                            callBack.onSuccess(0, res.getResult());
                        } else {
                            callBack.onFailure(-1, res.getResult());
                        }
                    }
                });
            }
        }).start();
    }
}
