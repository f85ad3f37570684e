/*
 * Callback that a credit-list load uses to deliver the parsed credit entries.
 */
package com.sh.schoolseller.views.mine.prensenter.view;

import com.sh.schoolseller.model.CreditListBean;

import java.util.List;

/**
 * desc:    信用记录加载的回调
 */
public interface ICreditListView {
    void loadSuc(List<CreditListBean.Credit> list);
}
