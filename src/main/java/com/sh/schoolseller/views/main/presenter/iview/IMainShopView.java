/*
 * Callbacks through which MainShopPresenter returns the IM login data and the pending-job check to
 * its screen.
 */
package com.sh.schoolseller.views.main.presenter.iview;

import com.sh.schoolseller.model.PartTimeJobBean;
import com.sh.schoolseller.model.UserInfo;

public interface IMainShopView {
    /**
     * 获取im的token成功
     */
    void getImTokenSuc(UserInfo data);

    void hasUnFinish(PartTimeJobBean data,int type);

}
