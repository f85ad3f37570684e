/*
 * View contract that MsgPresenter is typed against; it declares no callbacks.
 */
package com.sh.schoolseller.views.message.presenter.view

interface IMsgView {

}
