/*
 * Lays out number-picker wheels in a dialog: one day per local midnight from beginTime's day up to
 * endTime, with hour and minute wheels used only when precise time is on. show maps a date string
 * onto the wheels and the positive button maps them back to a timestamp within the bounds for the
 * Callback. Set precise time before show, since show parses its string with or without a time to
 * match.
 */
package com.sh.schoolseller.utils.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Dialog picking a day (and hour and minute) between two timestamps; reports the chosen timestamp. */
public class CustomDatePicker implements DialogInterface.OnClickListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback callback;
    private final long beginTime, endTime;
    /**
     * Ascending midnights of the selectable days; the day wheel's value is an index into this
     * array.
     */
    private final long[] dayStarts;
    private final NumberPicker dayPicker, hourPicker, minutePicker;
    private final AlertDialog dialog;
    private boolean showTime;

    public CustomDatePicker(Context context, Callback callback, long beginTime, long endTime) {
        this.callback = callback;
        this.beginTime = beginTime;
        this.endTime = endTime;
        List<String> labels = new ArrayList<>();
        List<Long> starts = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Rewinds to midnight of beginTime's day, so that day is offered even when beginTime is
        // later in it, e.g. at 15:00.
        day.setTimeInMillis(beginTime);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Calendar.add steps by calendar days rather than a fixed 24 hours, so entries stay on
        // local day starts across daylight-saving shifts.
        for (; day.getTimeInMillis() <= endTime; day.add(Calendar.DAY_OF_MONTH, 1)) {
            starts.add(day.getTimeInMillis());
            labels.add(DateFormatUtils.long2Str(day.getTimeInMillis(), false));
        }
        dayStarts = new long[starts.size()];
        for (int i = 0; i < dayStarts.length; i++) dayStarts[i] = starts.get(i);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(android.view.Gravity.CENTER);
        // Wheel values 0 to n-1 index dayStarts, and the labels array has exactly n entries, as
        // setDisplayedValues requires.
        dayPicker = picker(context, layout, dayStarts.length - 1);
        dayPicker.setDisplayedValues(labels.toArray(new String[0]));
        hourPicker = picker(context, layout, 23);
        minutePicker = picker(context, layout, 59);
        setCanShowPreciseTime(false);
        // The negative button has no listener, so only confirming reaches onClick.
        dialog = new AlertDialog.Builder(context).setTitle("选择时间").setView(layout)
                .setPositiveButton("确定", this).setNegativeButton("取消", null).create();
    }

    private static NumberPicker picker(Context context, LinearLayout parent, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(max, 0));
        // Keeps focus off the picker's inner text field, so values change by scrolling, not by
        // typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        return picker;
    }

    /** Opens the dialog at the given "yyyy-MM-dd[ HH:mm]" time, kept within the bounds. */
    public void show(String dateStr) {
        // An unreadable string gives 0 from str2Long, which the clamp lifts to beginTime; later
        // times are capped at endTime.
        long time = Math.min(Math.max(DateFormatUtils.str2Long(dateStr, showTime), beginTime), endTime);
        // Then walks forward to the last day whose midnight is not after time, which is the day
        // containing it.
        int index = 0;
        while (index + 1 < dayStarts.length && dayStarts[index + 1] <= time) index++;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        dayPicker.setValue(index);
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStarts[dayPicker.getValue()]);
        if (showTime) {
            calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            calendar.set(Calendar.MINUTE, minutePicker.getValue());
        }
        // Clamped again since a whole day can stick out of the range: the first day at 00:00 with
        // beginTime 15:00 reports 15:00.
        callback.onTimeSelected(Math.min(Math.max(calendar.getTimeInMillis(), beginTime), endTime));
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /** Whether hour and minute are picked too. */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        showTime = canShowPreciseTime;
        hourPicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
    }

    /** Whether the wheels wrap around at their ends. */
    public void setScrollLoop(boolean scrollLoop) {
        dayPicker.setWrapSelectorWheel(scrollLoop);
        hourPicker.setWrapSelectorWheel(scrollLoop);
        minutePicker.setWrapSelectorWheel(scrollLoop);
    }

    /** Whether the dialog opens and closes with the window animation. */
    public void setCanShowAnim(boolean canShowAnim) {
        // 0 removes the window animation; the window exists because the dialog was created in the
        // constructor.
        dialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_Dialog : 0);
    }
}
