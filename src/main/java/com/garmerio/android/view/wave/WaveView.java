// The splash page's moving water: two translucent sine waves filling the lower part of the view, shifted by an
// animator. startAni starts or resumes it, pauseAni holds it, stopAni ends it.
package com.garmerio.android.view.wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * One animator moves phase from 0 to 1 every 2 seconds and repeats indefinitely. Each update calls
 * invalidate, and onDraw redraws both waves from the current phase.
 */
public class WaveView extends View {

    /**
     * One full horizontal wave length passes every 2000 ms.
     */
    private static final long PERIOD_MS = 2000;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single path is reused for both waves and reset before each one is drawn.
     */
    private final Path path = new Path();
    private ValueAnimator animator;
    /**
     * Horizontal shift of the waves, 0..1 of a wave length.
     */
    private float phase = 0f;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backPaint.setStyle(Paint.Style.FILL);
        // The back wave has alpha 0x50 (80 of 255) and the front wave 0x80 (128), so the front
        // wave is more opaque.
        backPaint.setColor(Color.argb(0x50, 0xFF, 0xFF, 0xFF));
        frontPaint.setStyle(Paint.Style.FILL);
        frontPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
    }

    public void startAni() {
        // The animator is created lazily on the first start and again after stopAni has cleared
        // it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(PERIOD_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else if (animator.isPaused()) {
            // Resuming continues from the paused phase, so the waves do not jump.
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void pauseAni() {
        // isRunning is false while paused, so calling pause again does nothing.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    public void stopAni() {
        if (animator != null) {
            // After this, phase keeps its last value, but the next startAni builds a new animator
            // that starts again from 0.
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends the updates and the invalidate calls on a view that is no longer
        // shown.
        stopAni();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0; returning here also keeps w from being a divisor in
        // drawWave.
        if (w == 0 || h == 0) {
            return;
        }
        // The amplitude is 8% of the height. For example, with h = 500 it is 40px, the back
        // baseline is 275 and the front baseline is 300.
        float amplitude = h * 0.08f;
        // The back wave is shifted by a quarter of a wave length, so its crests fall between those
        // of the front wave.
        drawWave(canvas, backPaint, w, h, h * 0.55f, amplitude, phase + 0.25f);
        drawWave(canvas, frontPaint, w, h, h * 0.6f, amplitude, phase);
    }

    private void drawWave(Canvas canvas, Paint paint, int w, int h, float baseY, float amplitude, float shift) {
        path.reset();
        // The path starts at the bottom-left corner, runs along the curve and closes through the
        // bottom-right corner, so the fill covers everything below the curve.
        path.moveTo(0, h);
        // k fits exactly one sine period across the width, and shift is turned into radians; for
        // example, a shift of 0.25 gives π/2.
        double k = 2 * Math.PI / w;
        double offset = 2 * Math.PI * shift;
        // The curve is sampled every 4px; the line to (w, h) after the loop reaches the right
        // edge.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, (float) (baseY + amplitude * Math.sin(k * x + offset)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
