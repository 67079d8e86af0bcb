// Stand-in for WheelView (com.contrarywind.view.WheelView, part of Android-PickerView), which Maven
// Central doesn't serve. A vertical wheel that lists its adapter's items, scrolls by drag or fling,
// snaps to the nearest item, highlights the centre item and reports it through getCurrentItem and
// OnItemSelectedListener. Usable from layouts (Context, AttributeSet).
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

/**
 * Draws the adapter's items as rows stacked around the centre line, offset by the fractional
 * scroll position, and turns drags, flings and taps into changes of that position. On release,
 * smoothScrollTo animates the position to a whole item and then runs notifySelected. In cyclic
 * mode notifySelected folds the position back into 0..count-1, and it passes getCurrentItem to the
 * listener. Setters that change row size call requestLayout, because onMeasure takes the height
 * from itemHeight times itemsVisible and the width from the widest of the first 200 item texts.
 */
public class WheelView extends View {
    /** Rows shown at once; odd, so one row sits in the centre. */
    private int itemsVisible = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private float textSizePx;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private String label;
    private boolean centerLabel = true;
    private int gravity = Gravity.CENTER;

    /** Scroll position in items: item i is centred when position == i. */
    private float position;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private float lastY;
    private float downY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only reaches View here, so layout attributes for colours, gravity or text
     * size have no effect in this stub, unlike the library's WheelView, which reads its own
     * styleable attributes in the constructor.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSizePx = 18 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopAnimation();
        position = clampPosition(Math.round(position));
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        stopAnimation();
        position = clampPosition(currentItem);
        invalidate();
    }

    /** The index of the centred item, 0 when the wheel is empty. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = Math.round(position);
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        position = clampPosition(Math.round(position));
        invalidate();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        if (size > 0f) {
            textSizePx = getResources().getDisplayMetrics().density * size;
            requestLayout();
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0f) {
            this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
            requestLayout();
            invalidate();
        }
    }

    /** Rows shown at once; an even count is raised to the next odd one. */
    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount > 0) {
            itemsVisible = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
            requestLayout();
            invalidate();
        }
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        textPaint.setTextSize(textSizePx);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Never less than the text size, also where font metrics come back empty.
        return Math.max(textSizePx, fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float clampPosition(float p) {
        int count = getItemsCount();
        if (cyclic || count == 0) {
            return count == 0 ? 0f : p;
        }
        return Math.max(0f, Math.min(count - 1, p));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float itemHeight = itemHeight();
        int height = (int) Math.ceil(itemHeight * itemsVisible) + getPaddingTop() + getPaddingBottom();
        float maxWidth = 0f;
        int count = getItemsCount();
        for (int i = 0; i < Math.min(count, 200); i++) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(textOf(i)));
        }
        if (label != null) {
            maxWidth += textPaint.measureText(label) * 2;
        }
        int width = (int) Math.ceil(maxWidth + 2 * textSizePx) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        linePaint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float x;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.END) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        int half = itemsVisible / 2 + 1;
        int base = Math.round(position);
        String centerText = null;
        // This stub draws the rows flat and only fades them with distance, while the library's
        // WheelView bends them onto a curved wheel with perspective scaling.
        for (int k = base - half; k <= base + half; k++) {
            int index = k;
            if (cyclic) {
                index = ((k % count) + count) % count;
            } else if (k < 0 || k >= count) {
                continue;
            }
            float distance = Math.abs(k - position);
            float y = centerY + (k - position) * itemHeight;
            String text = textOf(index);
            boolean isCenter = distance < 0.5f;
            if (isCenter) {
                centerText = text;
            }
            if (label != null && !centerLabel) {
                text = text + label;
            }
            int color = isCenter ? textColorCenter : textColorOut;
            float fade = Math.max(0.25f, 1f - distance / (half + 0.5f));
            textPaint.setColor(Color.argb((int) (Color.alpha(color) * fade),
                    Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawText(text, x, y + baselineShift, textPaint);
        }
        if (label != null && centerLabel && centerText != null) {
            float textWidth = textPaint.measureText(centerText);
            float labelX;
            if (textPaint.getTextAlign() == Paint.Align.CENTER) {
                labelX = x + textWidth / 2 + textSizePx / 4;
            } else if (textPaint.getTextAlign() == Paint.Align.LEFT) {
                labelX = x + textWidth + textSizePx / 4;
            } else {
                labelX = x + textSizePx / 4;
            }
            Paint.Align align = textPaint.getTextAlign();
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(textColorCenter);
            canvas.drawText(label, labelX, centerY + baselineShift, textPaint);
            textPaint.setTextAlign(align);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = downY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position = clampPosition(position + (lastY - y) / itemHeight);
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float itemsPerSecond = -velocityTracker.getYVelocity() / itemHeight;
                    target = Math.round(position + itemsPerSecond * 0.25f);
                } else {
                    // A tap on a row above or below the centre brings that row to the centre.
                    target = Math.round(position) + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    performClick();
                }
                releaseTracker();
                smoothScrollTo(clampPosition(target));
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                smoothScrollTo(clampPosition(Math.round(position)));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void smoothScrollTo(float target) {
        stopAnimation();
        float distance = Math.abs(target - position);
        if (distance < 0.001f) {
            position = target;
            invalidate();
            notifySelected();
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofFloat(position, target);
        anim.setDuration((long) Math.min(800, 150 + distance * 60));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) {
                    animator = null;
                    notifySelected();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void notifySelected() {
        int count = getItemsCount();
        if (cyclic && count > 0) {
            // Keep the position small so that long spins don't lose float precision.
            position = getCurrentItem();
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }
}
