// Stand-in for AutoFitTextView (com.lb.auto_fit_textview.AutoResizeTextView), which Maven Central
// doesn't serve. A TextView that shrinks its text size (down to a minimum) until the text fits its
// width and height within its max lines; the size from the layout is the upper bound.
package com.lb.auto_fit_textview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
    private float maxTextSize;
    private float minTextSize;
    private boolean fitting;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting) {
            maxTextSize = getTextSize();
            refit();
        }
    }

    public void setMinTextSize(float minTextSizePx) {
        this.minTextSize = minTextSizePx;
        refit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            refit();
        }
    }

    private void refit() {
        if (maxTextSize <= 0) {
            return; // still in the super constructor
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        if (width <= 0 || height <= 0 || text == null || text.length() == 0) {
            return;
        }
        float lo = Math.min(minTextSize, maxTextSize);
        float hi = maxTextSize;
        float best = lo;
        if (fits(text, hi, width, height)) {
            best = hi;
        } else {
            while (hi - lo > 0.5f) {
                float mid = (lo + hi) / 2;
                if (fits(text, mid, width, height)) {
                    best = mid;
                    lo = mid;
                } else {
                    hi = mid;
                }
            }
        }
        if (Math.abs(best - getTextSize()) > 0.1f) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
            fitting = false;
        }
    }

    private boolean fits(CharSequence text, float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int maxLines = getMaxLines();
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE && layout.getLineCount() > maxLines) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return layout.getHeight() <= height;
    }
}
