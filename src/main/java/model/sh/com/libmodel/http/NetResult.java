package model.sh.com.libmodel.http;

/**
 * Outcome of a request: resCode 1 = HTTP 200, 2 = any other status or no answer; result is the
 * reply body (or an error text).
 */
public class NetResult {

    private int resCode;
    private String result;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
