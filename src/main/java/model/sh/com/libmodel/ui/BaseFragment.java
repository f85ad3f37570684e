/*
 * Fixes the lifecycle order subclasses rely on. onAttach keeps the context, and onCreate calls
 * createPresenter once per fragment instance. onCreateView inflates getLayoutId and binds
 * ButterKnife fields. onViewCreated then calls setData, so setData can use both the presenter and
 * the bound views.
 */
package model.sh.com.libmodel.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import model.sh.com.libmodel.ui.inteface.BasePresenter;
import model.sh.com.libmodel.utils.toast.ToastUtil;

/**
 * Fragment with a presenter: inflates getLayoutId(), binds ButterKnife views, then calls setData()
 * once the view exists.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    /**
     * Null until onAttach runs, so t_bottom must not be called before the fragment is attached.
     */
    protected Context _context;
    /**
     * The inflated layout (set in onCreateView).
     */
    protected View view;

    protected abstract int getLayoutId();

    protected abstract void setData();

    protected abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it twice.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
    }

    /**
     * The fragment's view; throws when it does not exist yet.
     */
    public final View requireView() {
        if (getView() == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return getView();
    }

    public void t_bottom(String txt) {
        ToastUtil.t_bottom(txt, _context);
    }
}
