/*
 * Presenter for the IJianLiView screen; it adds nothing beyond handing its view to BasePresenter's
 * constructor.
 */
package com.sh.schoolseller.views.baomingdetail.presenter;

import com.sh.schoolseller.views.baomingdetail.presenter.view.IJianLiView;

import model.sh.com.libmodel.ui.inteface.BasePresenter;

public class JianLiPresenter extends BasePresenter<IJianLiView> {


    public JianLiPresenter(IJianLiView mBaseView) {
        super(mBaseView);
    }
}
