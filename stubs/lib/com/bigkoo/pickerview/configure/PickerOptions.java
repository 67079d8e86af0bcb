// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions), which Maven
// Central doesn't serve: the settings a TimePickerBuilder collects for its TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second get a wheel. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** Labels of the six fields; null for none. */
    public String[] labels = new String[6];
    public int textGravity = Gravity.CENTER;
    public boolean isCenterLabel = true;
    public boolean cyclic = false;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textSizeContent = 18;
    public int textSizeSubmitCancel = 17;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cancelable = true;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
}
