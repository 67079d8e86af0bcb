// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), which Maven Central
// doesn't serve. A bottom dialog with a cancel/confirm bar and one WheelView per field chosen in
// setType (year, month, day, hour, minute, second), limited to the range date; the month, day,
// hour ... wheels follow the range and month length as the wheels above them change. Confirm
// calls onTimeSelect with the picked date (fields without a wheel keep the value from setDate).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private final PickerOptions options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    /** Year, month (1-12), day, hour, minute, second. */
    private final int[] values = new int[6];
    private final int[] lo = new int[6];
    private final int[] hi = new int[6];
    private final int[] shownLo = new int[6];
    private final int[] shownHi = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        this.options = pickerOptions;
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColorWheel);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        int pad = (int) (16 * density);
        TextView cancel = barButton(context, options.textContentCancel, options.textColorCancel, pad);
        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = barButton(context, options.textContentConfirm, options.textColorConfirm, pad);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        for (int f = 0; f < 6; f++) {
            if (!isShown(f)) {
                continue;
            }
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSizeContent);
            wheel.setGravity(options.textGravity);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setLabel(options.labels != null && f < options.labels.length ? options.labels[f] : null);
            final int field = f;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[field] = lo[field] + index;
                    updateRanges();
                    updateWheels();
                }
            });
            wheels[f] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(options.bgColorWheel));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        Calendar initial = options.date != null ? options.date : Calendar.getInstance();
        load(initial);
    }

    private TextView barButton(Context context, String text, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, 0, pad, 0);
        return button;
    }

    private boolean isShown(int field) {
        return options.type != null && field < options.type.length && options.type[field];
    }

    /** Selects the fields of date, kept inside the range. */
    public void setDate(Calendar date) {
        options.date = date;
        load(date != null ? date : Calendar.getInstance());
    }

    private void load(Calendar date) {
        int[] v = fieldsOf(date);
        System.arraycopy(v, 0, values, 0, 6);
        updateRanges();
        updateWheels();
    }

    private static int[] fieldsOf(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private Calendar start() {
        if (options.startDate != null) {
            return options.startDate;
        }
        Calendar c = Calendar.getInstance();
        c.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        return c;
    }

    private Calendar end() {
        if (options.endDate != null) {
            return options.endDate;
        }
        Calendar c = Calendar.getInstance();
        c.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }

    /** Works out each field's allowed values from the fields above it, and clamps the selection. */
    private void updateRanges() {
        int[] s = fieldsOf(start());
        int[] e = fieldsOf(end());
        boolean atStart = true;
        boolean atEnd = true;
        for (int f = 0; f < 6; f++) {
            int naturalLo;
            int naturalHi;
            switch (f) {
                case 0:
                    naturalLo = s[0];
                    naturalHi = e[0];
                    break;
                case 1:
                    naturalLo = 1;
                    naturalHi = 12;
                    break;
                case 2: {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(values[0], values[1] - 1, 1);
                    naturalLo = 1;
                    naturalHi = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                }
                case 3:
                    naturalLo = 0;
                    naturalHi = 23;
                    break;
                default:
                    naturalLo = 0;
                    naturalHi = 59;
                    break;
            }
            int l = atStart ? Math.max(naturalLo, s[f]) : naturalLo;
            int h = atEnd ? Math.min(naturalHi, e[f]) : naturalHi;
            if (h < l) {
                h = l;
            }
            lo[f] = l;
            hi[f] = h;
            values[f] = Math.max(l, Math.min(h, values[f]));
            atStart = atStart && values[f] == s[f];
            atEnd = atEnd && values[f] == e[f];
        }
    }

    private void updateWheels() {
        for (int f = 0; f < 6; f++) {
            WheelView wheel = wheels[f];
            if (wheel == null) {
                continue;
            }
            if (wheel.getAdapter() == null || shownLo[f] != lo[f] || shownHi[f] != hi[f]) {
                List<Integer> items = new ArrayList<>();
                for (int v = lo[f]; v <= hi[f]; v++) {
                    items.add(v);
                }
                wheel.setAdapter(new ArrayWheelAdapter<>(items));
                shownLo[f] = lo[f];
                shownHi[f] = hi[f];
            }
            wheel.setCurrentItem(values[f] - lo[f]);
        }
    }

    /** Reads the wheels, top field first, and reports the date. */
    private void returnData() {
        for (int f = 0; f < 6; f++) {
            if (wheels[f] != null) {
                values[f] = lo[f] + wheels[f].getCurrentItem();
                updateRanges();
            }
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        Date date = c.getTime();
        if (options.timeSelectListener != null) {
            // The view argument is always null in this stub; the library passes the view given to
            // show(View), which this stub does not have.
            options.timeSelectListener.onTimeSelect(date, null);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * This stub always builds its dialog and returns it here, while the library's picker gives
     * null unless it was set up as a dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
