/*
 * Callbacks IMPresenter uses to return a joined-group id and cached chat rows.
 */
package com.sh.schoolseller.views.message.presenter.view

interface IMView {

    /**
     * 加入群组成功
     */
    fun joinSun(imId: String);

    /**
     * 获取本地缓存聊天数据
     */
    fun setLocalData(list: List<Map<String, Any>>);


}
