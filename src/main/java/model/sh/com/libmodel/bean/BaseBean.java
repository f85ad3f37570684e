package model.sh.com.libmodel.bean;

import java.io.Serializable;

/**
 * Common part of every server reply: rescode 0 = ok, errmsg the reason otherwise.
 */
public class BaseBean implements Serializable {

    private int rescode;
    private String errmsg;

    public int getRescode() {
        return rescode;
    }

    public void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
