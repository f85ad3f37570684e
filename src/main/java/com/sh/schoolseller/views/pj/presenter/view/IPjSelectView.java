package com.sh.schoolseller.views.pj.presenter.view;

import com.sh.schoolseller.model.StudentBean;

import java.util.List;

public interface IPjSelectView {
  /**
   * Receives the student list from getFinishUser.
   */
  void getUserFinish(List<StudentBean> data);//拉取完成工作的学生列表

  void refuseOk();//不合适完成

  void pingjiaBack();

  /**
   * Shows why a request failed: the server's errmsg or the network error.
   */
  void error(String msg);
}
