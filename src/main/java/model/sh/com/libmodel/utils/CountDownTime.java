package model.sh.com.libmodel.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "get code" view: disabled and showing the seconds left while running, back to
 * its first text and enabled when finished or cancelled.
 */
public class CountDownTime extends CountDownTimer {

    private final TextView view;
    private final CharSequence text;

    public CountDownTime(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText(Math.round(millisUntilFinished / 1000.0) + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }

    public void onCancel(TextView textView) {
        cancel();
        textView.setEnabled(true);
        textView.setText(text);
    }
}
