// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.BaseDanmaku), which Maven
// Central doesn't serve: one danmaku (bullet comment), its text, look and show time in the timeline
// of its DanmakuView.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    /** Text size in px; -1 keeps the view's default. */
    public float textSize = -1;
    public int textColor = 0xFFFFFFFF;
    public int textShadowColor;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Show time in ms on the view's timeline. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
