// The screens' title bar, built in code: a back icon on the left, the centred title, and on the right a text
// and/or an icon. Clicks go to the OnToolBarListener. Layouts set it up with framework attributes: android:title
// (or android:text) the title, android:subtitle the right text, android:src the right icon (android:contentDescription
// its description), android:navigationIcon the left icon ("@null" for none; default a back arrow). Selected (over a
// scrolled header) it turns white.
package com.garmerio.android.view.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The constructor creates all four children, then readAttributes fills them from the XML, and only
 * after that are the click listeners attached. onClick tells the children apart by identity.
 */
public class MyToolBar extends RelativeLayout implements View.OnClickListener {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * 48dp is both the bar's minimum height and the height of each side icon, so an icon's touch
     * area spans the whole bar.
     */
    private static final int HEIGHT_DP = 48;

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    /**
     * Captured once in the constructor, after the white default is applied; setSelected(false)
     * restores it.
     */
    private Drawable normalBackground;
    private OnToolBarListener onToolBarListener;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(HEIGHT_DP));
        // When the layout gives no background, the bar falls back to white, so normalBackground is
        // never null.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        normalBackground = getBackground();

        ivLeft = new ImageView(context);
        ivLeft.setScaleType(ImageView.ScaleType.CENTER);
        ivLeft.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(HEIGHT_DP));
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(ivLeft, leftParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        // Long titles are capped at 220dp and cut with an ellipsis on one line.
        tvTitle.setMaxWidth(dp(220));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        ivRight = new ImageView(context);
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        ivRight.setPadding(dp(12), 0, dp(12), 0);
        // The right icon stays hidden unless android:src supplies a drawable.
        ivRight.setVisibility(GONE);
        LayoutParams rightIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(HEIGHT_DP));
        rightIconParams.addRule(ALIGN_PARENT_END);
        rightIconParams.addRule(CENTER_VERTICAL);
        addView(ivRight, rightIconParams);

        tvRight = new TextView(context);
        tvRight.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(dp(6), 0, dp(6), 0);
        tvRight.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextParams.addRule(ALIGN_PARENT_END);
        rightTextParams.addRule(CENTER_VERTICAL);
        rightTextParams.rightMargin = dp(8);
        addView(tvRight, rightTextParams);

        // The attributes are read only after all children exist, because readAttributes writes
        // into them.
        readAttributes(context, attrs);

        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The AppCompat back arrow is the default left icon. mutate() gives it its own state, so
        // the grey tint does not change other users of the same drawable.
        Drawable left = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        if (left != null) {
            left = left.mutate();
            left.setTint(Color.parseColor("#333333"));
        }
        // Without attributes, as with the one-argument constructor, only the default arrow is set
        // and the title stays empty.
        if (attrs != null) {
            CharSequence title = text(context, attrs, android.R.attr.title);
            if (title == null) {
                title = text(context, attrs, android.R.attr.text);
            }
            tvTitle.setText(title);
            CharSequence right = text(context, attrs, android.R.attr.subtitle);
            // An absent or empty subtitle leaves the right text hidden.
            if (!TextUtils.isEmpty(right)) {
                setTvRight(right.toString());
            }
            Drawable rightIcon = drawable(context, attrs, android.R.attr.src);
            if (rightIcon != null) {
                ivRight.setImageDrawable(rightIcon);
                ivRight.setVisibility(VISIBLE);
                // The bar's own content description moves to the right icon and is cleared on the
                // bar itself.
                ivRight.setContentDescription(getContentDescription());
                setContentDescription(null);
            }
            // When navigationIcon is written, its drawable replaces the default arrow. A "@null"
            // value gives null, which hides the left icon at the end of this method.
            if (attrs.getAttributeValue(ANDROID_NS, "navigationIcon") != null) {
                left = drawable(context, attrs, android.R.attr.navigationIcon);
            }
        }
        ivLeft.setImageDrawable(left);
        ivLeft.setVisibility(left == null ? GONE : VISIBLE);
    }

    /**
     * Reads a single attribute through a one-entry TypedArray and returns null when the attribute
     * is unset. The array is recycled in finally, even if the read throws.
     */
    private static CharSequence text(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getText(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Works the same way as text(), but returns a drawable, or null when the attribute is unset.
     */
    private static Drawable drawable(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Converts dp to pixels using the display density and truncates the result, like the helper in
     * AppHeadRefresh.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnToolBarListener(OnToolBarListener onToolBarListener) {
        this.onToolBarListener = onToolBarListener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the right text; an empty text hides it.
     */
    public void setTvRight(String text) {
        tvRight.setText(text);
        // A null text also hides the view, because TextUtils.isEmpty treats null as empty.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * Selected: white bar (the header below has scrolled away); not selected: the layout's own
     * background.
     */
    @Override
    public void setSelected(boolean selected) {
        // The selected state is updated first, then the background is swapped to match it.
        super.setSelected(selected);
        if (selected) {
            setBackgroundColor(Color.WHITE);
        } else {
            // This restores the background captured in the constructor, which is white if the
            // layout set none.
            setBackground(normalBackground);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set.
        if (onToolBarListener == null) {
            return;
        }
        if (v == ivLeft) {
            onToolBarListener.onLeftEvent(v);
        } else if (v == ivRight) {
            onToolBarListener.onRightEvent(v, true);
        } else if (v == tvRight) {
            onToolBarListener.onRightEvent(v, false);
        }
    }
}
