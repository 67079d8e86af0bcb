// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView), which Maven Central doesn't
// serve. An ImageView that "plays" the SVGADrawable it shows: startAnimation steps through the
// entity's frames at its frame rate (onStep), then, after the set number of loops (1 unless
// setLoops says otherwise; 0 repeats until stopAnimation), clears the image and reports
// onFinished, so callers that queue animations move on. Nothing is drawn (see SVGADrawable).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    /**
     * Defaults to 1 here, so a movie plays once, whereas the library's SVGAImageView defaults to
     * 0, which repeats until stopped.
     */
    private int loops = 1;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private int frame;
    private int loop;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            SVGADrawable drawable = svgaDrawable();
            if (!animating || drawable == null) {
                return;
            }
            SVGAVideoEntity video = drawable.getVideoItem();
            int frames = Math.max(1, video.getFrames());
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
            frame++;
            if (frame >= frames) {
                frame = 0;
                loop++;
                if (loops > 0 && loop >= loops) {
                    finish();
                    return;
                }
                if (callback != null) {
                    callback.onRepeat();
                }
            }
            handler.postDelayed(this, 1000L / Math.max(1, video.getFPS()));
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * The attributes are passed to the parent view but not read, whereas the library's view takes
     * settings such as the loop count from XML.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = Math.max(0, loops);
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    /** Plays the SVGADrawable set with setImageDrawable; does nothing without one. */
    public void startAnimation() {
        handler.removeCallbacks(step);
        if (svgaDrawable() == null) {
            return;
        }
        animating = true;
        frame = 0;
        loop = 0;
        handler.post(step);
    }

    public void pauseAnimation() {
        if (animating) {
            animating = false;
            handler.removeCallbacks(step);
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    /** Stops playing without reporting onFinished. */
    public void stopAnimation() {
        animating = false;
        handler.removeCallbacks(step);
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
    }

    private void finish() {
        animating = false;
        handler.removeCallbacks(step);
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animating = false;
        handler.removeCallbacks(step);
    }
}
