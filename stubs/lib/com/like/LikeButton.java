// Stand-in for LikeButton (com.like), which Maven Central doesn't serve: a heart (or the
// like_drawable / unlike_drawable given in XML) that a tap toggles, reporting liked / unLiked.
package com.like;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * XML attributes (stubs/res/values/likebutton_attrs.xml): like_drawable, unlike_drawable,
 * icon_size, liked, is_enabled. setLiked changes the state without calling the listener; a tap
 * (or performClick) toggles it and calls the listener.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {

    private final ImageView icon;
    private Drawable likeDrawable;
    private Drawable unLikeDrawable;
    private boolean isChecked;
    private boolean isEnabled = true;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (24 * density + 0.5f);
        if (attrs != null) {
            likeDrawable = readDrawable(context, attrs, "like_drawable");
            unLikeDrawable = readDrawable(context, attrs, "unlike_drawable");
            iconSize = readDimension(context, attrs, "icon_size", iconSize);
            isChecked = readBoolean(context, attrs, "liked", false);
            isEnabled = readBoolean(context, attrs, "is_enabled", true);
        }
        if (likeDrawable == null) likeDrawable = new Heart(true);
        if (unLikeDrawable == null) unLikeDrawable = new Heart(false);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        showState();
        setOnClickListener(this);
    }

    private static TypedArray read(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static Drawable readDrawable(Context context, AttributeSet attrs, String name) {
        TypedArray a = read(context, attrs, name);
        if (a == null) return null;
        Drawable d = a.getDrawable(0);
        a.recycle();
        return d;
    }

    private static int readDimension(Context context, AttributeSet attrs, String name, int def) {
        TypedArray a = read(context, attrs, name);
        if (a == null) return def;
        int v = a.getDimensionPixelSize(0, def);
        a.recycle();
        return v;
    }

    private static boolean readBoolean(Context context, AttributeSet attrs, String name, boolean def) {
        TypedArray a = read(context, attrs, name);
        if (a == null) return def;
        boolean v = a.getBoolean(0, def);
        a.recycle();
        return v;
    }

    private void showState() {
        icon.setImageDrawable(isChecked ? likeDrawable : unLikeDrawable);
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled) return;
        isChecked = !isChecked;
        showState();
        icon.animate().cancel();
        icon.setScaleX(0.6f);
        icon.setScaleY(0.6f);
        // Every tap, liking or unliking, gets only this short scale-up of the icon in this stub,
        // whereas the public LikeButton also plays a burst of a circle and dots around the icon
        // when it becomes liked.
        icon.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        if (likeListener != null) {
            if (isChecked) likeListener.liked(this);
            else likeListener.unLiked(this);
        }
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /** Shows liked or not liked; the listener is not called. A null status counts as not liked. */
    public void setLiked(Boolean status) {
        isChecked = status != null && status;
        showState();
    }

    public boolean isLiked() {
        return isChecked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        isEnabled = enabled;
    }

    public void setLikeDrawable(Drawable drawable) {
        likeDrawable = drawable;
        showState();
    }

    public void setUnlikeDrawable(Drawable drawable) {
        unLikeDrawable = drawable;
        showState();
    }

    /** A heart: filled red when liked, grey outline when not. */
    private static final class Heart extends Drawable {
        private final boolean filled;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Heart(boolean filled) {
            this.filled = filled;
            paint.setColor(filled ? 0xFFFF4C6A : 0xFF9E9E9E);
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            float stroke = Math.max(1f, w / 12f);
            paint.setStrokeWidth(stroke);
            float l = b.left + stroke;
            float t = b.top + stroke;
            w -= 2 * stroke;
            h -= 2 * stroke;
            Path p = new Path();
            p.moveTo(l + w / 2, t + h * 0.9f);
            p.cubicTo(l - w * 0.1f, t + h * 0.45f, l + w * 0.15f, t - h * 0.1f, l + w / 2, t + h * 0.25f);
            p.cubicTo(l + w * 0.85f, t - h * 0.1f, l + w * 1.1f, t + h * 0.45f, l + w / 2, t + h * 0.9f);
            p.close();
            canvas.drawPath(p, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return -1;
        }

        @Override
        public int getIntrinsicHeight() {
            return -1;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
