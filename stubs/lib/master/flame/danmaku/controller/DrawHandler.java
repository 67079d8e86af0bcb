// Stand-in for DanmakuFlameMaster (master.flame.danmaku.controller.DrawHandler), which Maven Central
// doesn't serve: only its Callback, the events a DanmakuView reports.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
