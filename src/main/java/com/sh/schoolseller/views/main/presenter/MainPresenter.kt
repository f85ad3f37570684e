/*
 * Presenter for IMainView with no logic of its own; it only hands the view to BasePresenter.
 */
package com.sh.schoolseller.views.main.presenter

import com.sh.schoolseller.views.main.presenter.iview.IMainView

import model.sh.com.libmodel.ui.inteface.BasePresenter

class MainPresenter : BasePresenter<IMainView> {
    constructor(v: IMainView?) : super(v)

}
