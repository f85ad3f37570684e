/*
 * Holds a server reply whose data, null when absent, carries one payment order's parameters as
 * strings plus an int timestamp. Unlike the Kotlin beans here, nothing has a default, so a key
 * missing from the reply reads back as null, or 0 for timestamp, and callers must check before
 * use.
 */
package com.sh.schoolseller.model;

import model.sh.com.libmodel.bean.BaseBean;

public class WeChatPayBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String sign;
        private String orderNum;
        private int timestamp;

        /**
         * Plain accessors that neither check nor convert the stored value.
         */
        public String getAppid() { return appid; }
        public void setAppid(String appid) { this.appid = appid; }
        public String getPartnerid() { return partnerid; }
        public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
        public String getPrepayid() { return prepayid; }
        public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
        public String getNoncestr() { return noncestr; }
        public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
        public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
        public int getTimestamp() { return timestamp; }
        public void setTimestamp(int timestamp) { this.timestamp = timestamp; }
    }
}
