// Stand-in for com.bigkoo.pickerview.builder.TimePickerBuilder (Android-PickerView, not served): options of a date picker that hands on to DatePickerDialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /** DatePickerDialog does not wrap its wheels: the option is taken and left unused. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
