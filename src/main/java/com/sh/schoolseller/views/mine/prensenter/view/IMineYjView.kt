/*
 * Result callbacks for MineYjPresenter's upload: suc on rescode 0, otherwise fail.
 */
package com.sh.schoolseller.views.mine.prensenter.view

interface IMineYjView{


    fun fail(errorMsg: String)
    fun suc()
}
