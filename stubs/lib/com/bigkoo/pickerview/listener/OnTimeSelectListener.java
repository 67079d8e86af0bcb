// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener), which Maven
// Central doesn't serve: told the date picked when the user confirms a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
