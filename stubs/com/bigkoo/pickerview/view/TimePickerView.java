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
        mDate = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
    }

    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
        if (mDialog != null) {
            mDialog.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void show() {
        if (mDialog == null) {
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
            if (mOptions.startDate != null) {
                mDialog.getDatePicker().setMinDate(mOptions.startDate.getTimeInMillis());
            }
            if (mOptions.endDate != null) {
                mDialog.getDatePicker().setMaxDate(mOptions.endDate.getTimeInMillis());
            }
            if (mOptions.titleText != null) {
                mDialog.setTitle(mOptions.titleText);
            }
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
