// Stand-in for DanmakuFlameMaster (master.flame.danmaku.ui.widget.DanmakuView), which Maven Central
// doesn't serve. Not the library's renderer: a plain view that keeps the danmaku from the parser and
// addDanmaku and, once started and shown, draws each as one line of text that scrolls right to left
// (TYPE_SCROLL_RL/LR) or stays at the top/bottom (TYPE_FIX_*) for a few seconds, in as many rows as
// the context's line limit allows. Reports prepared (after prepare), updateTimer, danmakuShown and
// drawingFinished to the DrawHandler.Callback, and taps to the OnDanmakuClickListener.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws in onDraw on the UI thread, once per frame, unlike the library's DanmakuView, which
 * renders on its own handler thread.
 */
public class DanmakuView extends View implements IDanmakuView {
    /** How long a danmaku stays on screen at speed factor 1, in ms. */
    private static final long DURATION_MS = 3800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final List<BaseDanmaku> onScreen = new ArrayList<>();
    private final Set<BaseDanmaku> reported = new HashSet<>();
    private final List<Integer> rows = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean started;
    private boolean shown = true;
    private long startedAt;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        if (config != null) {
            this.config = config;
        }
        if (parser != null) {
            IDanmakus initial = parser.getDanmakus();
            if (initial instanceof Danmakus) {
                pending.addAll(((Danmakus) initial).items());
            } else if (initial != null) {
                pending.addAll(initial.items());
            }
        }
        // Posted, so a callback set right after prepare() still hears it.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        // Drawing is plain text each frame; there is nothing to cache.
    }

    @Override
    public void start() {
        if (!started) {
            started = true;
            startedAt = SystemClock.uptimeMillis();
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void show() {
        // Like the library, show/hide only switch the drawing; the view keeps taking taps.
        shown = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void hide() {
        shown = false;
        invalidate();
    }

    @Override
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        synchronized (pending) {
            for (BaseDanmaku d : new ArrayList<>(pending)) {
                if (d.getTime() <= now) {
                    pending.remove(d);
                }
            }
        }
        onScreen.clear();
        rows.clear();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startedAt : 0;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        synchronized (pending) {
            pending.add(item);
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void release() {
        started = false;
        synchronized (pending) {
            pending.clear();
        }
        onScreen.clear();
        rows.clear();
        reported.clear();
    }

    @Override
    public View getView() {
        return this;
    }

    private long duration() {
        return (long) (DURATION_MS / config.scrollSpeedFactor);
    }

    private int maxLines(int type) {
        Integer max = config.maximumLines.get(type);
        return max == null || max <= 0 ? Integer.MAX_VALUE : max;
    }

    private float textSize(BaseDanmaku d) {
        float size = d.textSize > 0 ? d.textSize : 16 * getResources().getDisplayMetrics().scaledDensity;
        return size * config.scaleTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean hadItems = !onScreen.isEmpty();
        // Move due items on screen, each into the first free row.
        synchronized (pending) {
            for (BaseDanmaku d : new ArrayList<>(pending)) {
                if (d.getTime() <= now) {
                    pending.remove(d);
                    // duplicateMergingEnabled is never read, so repeated texts each take their own
                    // row, unlike the library, which merges duplicates when the flag is set.
                    if (now - d.getTime() < duration()) {
                        onScreen.add(d);
                        rows.add(freeRow(d));
                    }
                }
            }
        }
        for (int i = onScreen.size() - 1; i >= 0; i--) {
            if (now - onScreen.get(i).getTime() >= duration() || rows.get(i) < 0) {
                onScreen.remove(i);
                rows.remove(i);
            }
        }
        if (shown) {
            for (int i = 0; i < onScreen.size(); i++) {
                BaseDanmaku d = onScreen.get(i);
                RectF box = bounds(d, rows.get(i), now);
                drawText(canvas, d, box);
                if (reported.add(d) && callback != null) {
                    callback.danmakuShown(d);
                }
            }
        }
        if (hadItems && onScreen.isEmpty() && pending.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
        if (!onScreen.isEmpty() || !pending.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    /** The first row not used by a danmaku of the same kind, or -1 when the type's rows are full. */
    private int freeRow(BaseDanmaku d) {
        int limit = Math.min(maxLines(d.getType()), Math.max(1, (int) (getHeight() / rowHeight(d))));
        for (int row = 0; row < limit; row++) {
            boolean used = false;
            for (int i = 0; i < onScreen.size() - 1; i++) {
                if (rows.get(i) == row && sameKind(onScreen.get(i), d)) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                return row;
            }
        }
        return -1;
    }

    private static boolean sameKind(BaseDanmaku a, BaseDanmaku b) {
        boolean aScroll = a.getType() == BaseDanmaku.TYPE_SCROLL_RL || a.getType() == BaseDanmaku.TYPE_SCROLL_LR;
        boolean bScroll = b.getType() == BaseDanmaku.TYPE_SCROLL_RL || b.getType() == BaseDanmaku.TYPE_SCROLL_LR;
        return aScroll == bScroll && (aScroll || a.getType() == b.getType());
    }

    private float rowHeight(BaseDanmaku d) {
        return textSize(d) + 2 * d.padding + config.margin;
    }

    private RectF bounds(BaseDanmaku d, int row, long now) {
        paint.setTextSize(textSize(d));
        String text = d.text == null ? "" : d.text.toString();
        float width = paint.measureText(text) + 2 * d.padding;
        float height = textSize(d) + 2 * d.padding;
        float progress = Math.min(1f, (now - d.getTime()) / (float) duration());
        float left;
        float top;
        switch (d.getType()) {
            case BaseDanmaku.TYPE_SCROLL_LR:
                left = -width + progress * (getWidth() + width);
                top = row * rowHeight(d);
                break;
            case BaseDanmaku.TYPE_FIX_TOP:
                left = (getWidth() - width) / 2;
                top = row * rowHeight(d);
                break;
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                left = (getWidth() - width) / 2;
                top = getHeight() - (row + 1) * rowHeight(d);
                break;
            default:
                left = getWidth() - progress * (getWidth() + width);
                top = row * rowHeight(d);
                break;
        }
        return new RectF(left, top, left + width, top + height);
    }

    private void drawText(Canvas canvas, BaseDanmaku d, RectF box) {
        String text = d.text == null ? "" : d.text.toString();
        paint.setTextSize(textSize(d));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = box.top + d.padding - fm.ascent;
        float x = box.left + d.padding;
        // Only the stroke style changes the drawing. Shadow, projection and default styles draw
        // plain filled text, unlike the library, which renders each style.
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && d.textShadowColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, config.danmakuStyleValue));
            paint.setColor(d.textShadowColor);
            canvas.drawText(text, x, baseline, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(d.textColor);
        canvas.drawText(text, x, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        // Only ACTION_UP counts as a tap, so onDanmakuLongClick is never called, unlike the
        // library, which reports long presses to it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            long now = getCurrentTime();
            Danmakus hits = new Danmakus();
            for (int i = 0; i < onScreen.size(); i++) {
                if (bounds(onScreen.get(i), rows.get(i), now).contains(event.getX(), event.getY())) {
                    hits.addItem(onScreen.get(i));
                }
            }
            boolean handled = !hits.isEmpty() && clickListener.onDanmakuClick(hits);
            if (!handled) {
                clickListener.onViewClick(this);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
