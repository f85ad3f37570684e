package model.sh.com.libmodel.ui.inteface;

/**
 * Base of every presenter: keeps the view it reports to.
 */
public class BasePresenter<V> {

    protected V mvpView;

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
    }
}
