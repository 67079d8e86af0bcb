// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.DanmakuTimer), which Maven
// Central doesn't serve: the current time of a DanmakuView's timeline, in ms.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
