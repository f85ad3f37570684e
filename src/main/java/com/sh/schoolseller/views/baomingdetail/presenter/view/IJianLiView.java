/*
 * Callbacks a view implements to receive a loaded StudentBean or an error message.
 */
package com.sh.schoolseller.views.baomingdetail.presenter.view;

import com.sh.schoolseller.model.StudentBean;

public interface IJianLiView {
    void loadSuc(StudentBean studentBean);
    void error(String  errmsg);
}
