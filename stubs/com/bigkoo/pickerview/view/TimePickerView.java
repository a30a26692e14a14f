// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView, not served): shows android.app.DatePickerDialog and hands the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder mOptions;
    private Calendar mDate;
    private DatePickerDialog mDialog;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        mDate = Calendar.getInstance();
    }

    public void show() {
        if (mDialog == null) {
            // Unlike the library's wheel picker, this stub shows the platform DatePickerDialog,
            // which picks only a date. The time of day in the Date passed on is kept from when the
            // view was created.
            mDialog = new DatePickerDialog(mOptions.context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar chosen = (Calendar) mDate.clone();
                    chosen.set(year, month, dayOfMonth);
                    mDate = chosen;
                    if (mOptions.timeSelectListener != null) {
                        mOptions.timeSelectListener.onTimeSelect(chosen.getTime(), view);
                    }
                }
            }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /** The platform dialog shown by show() (null before it). */
    public DatePickerDialog getDialog() {
        return mDialog;
    }
}
