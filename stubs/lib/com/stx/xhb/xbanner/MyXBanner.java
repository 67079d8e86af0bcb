// Stand-in for the app's XBanner fork class MyXBanner (com.stx.xhb.xbanner), which Maven Central
// doesn't serve: a banner whose pages are a FrameLayout holding the cover ImageView (child 0) and a
// play mark (child 1, which the adapter shows for video items); clicks go to OnItemClickListener.
package com.stx.xhb.xbanner;

import android.content.Context;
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

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class MyXBanner extends BaseXBanner {

    public interface OnItemClickListener {
        void onItemClick(MyXBanner banner, Object model, View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public MyXBanner(Context context) {
        super(context);
    }

    public MyXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected View createItemView(Context context, Object model) {
        FrameLayout frame = new FrameLayout(context);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(context);
        play.setImageDrawable(new PlayMark());
        int size = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
        frame.addView(play, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        boolean video = model instanceof SimpleBannerInfo && ((SimpleBannerInfo) model).isVideo();
        play.setVisibility(video ? VISIBLE : GONE);
        return frame;
    }

    @Override
    protected void dispatchItemClick(Object model, View view, int position) {
        if (itemClickListener != null) itemClickListener.onItemClick(this, model, view, position);
    }

    /** A white triangle in a dark translucent circle. */
    private static final class PlayMark extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float r = Math.min(b.width(), b.height()) / 2f;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            paint.setColor(0x80000000);
            canvas.drawCircle(cx, cy, r, paint);
            Path triangle = new Path();
            triangle.moveTo(cx - r * 0.3f, cy - r * 0.45f);
            triangle.lineTo(cx + r * 0.5f, cy);
            triangle.lineTo(cx - r * 0.3f, cy + r * 0.45f);
            triangle.close();
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(triangle, paint);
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
