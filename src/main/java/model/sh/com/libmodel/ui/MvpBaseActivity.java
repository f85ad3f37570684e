package model.sh.com.libmodel.ui;

import android.os.Bundle;

import model.sh.com.libmodel.ui.inteface.BasePresenter;

/**
 * Screen with a presenter: mPresenter is created before the subclass's onCreate code runs.
 */
public abstract class MvpBaseActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }
}
