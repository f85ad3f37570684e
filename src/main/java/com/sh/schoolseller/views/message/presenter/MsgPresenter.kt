/*
 * Presenter for IMsgView with no logic beyond handing the view to BasePresenter.
 */
package com.sh.schoolseller.views.message.presenter

import com.sh.schoolseller.views.message.presenter.view.IMsgView

import model.sh.com.libmodel.ui.inteface.BasePresenter

class MsgPresenter : BasePresenter<IMsgView> {

    constructor(v: IMsgView?) : super(v)


}
