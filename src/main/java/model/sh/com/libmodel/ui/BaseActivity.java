package model.sh.com.libmodel.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import model.sh.com.libmodel.R;
import model.sh.com.libmodel.utils.ProgressUtil;
import model.sh.com.libmodel.utils.toast.ToastUtil;

/**
 * Base screen: puts the shared title bar (title_layout_left, title_topbar) above the content
 * view, binds ButterKnife views and keeps every open screen so clearActivity can close them all.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final List<Activity> activities = new ArrayList<Activity>();

    protected Context mContext = this;
    private View titleBar;
    private TextView titleView;

    /**
     * Finishes every open screen (e.g. after a password change, before login again).
     */
    public static void clearActivity() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.lib_activity_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.lib_base_container), true);
        initTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.lib_activity_base);
        ((ViewGroup) findViewById(R.id.lib_base_container)).addView(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.lib_title_bar);
        titleView = (TextView) findViewById(R.id.title_topbar);
        titleView.setText(getTitle());
        findViewById(R.id.title_layout_left).setOnClickListener(this);
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Hides the shared title bar, for screens that draw their own header.
     */
    public void hidToolBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void t_bottom(String txt) {
        ToastUtil.t_bottom(txt, this);
    }

    public void showProgress() {
        ProgressUtil.show(this);
    }

    /**
     * The back area of the title bar closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_layout_left) {
            finish();
        }
    }
}
