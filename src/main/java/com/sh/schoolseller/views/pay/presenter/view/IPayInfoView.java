package com.sh.schoolseller.views.pay.presenter.view;

import com.sh.schoolseller.model.WeChatPayBean;

public interface IPayInfoView {
    void payBack(WeChatPayBean weiChatPayBean);
    void payError(String msg);
}
