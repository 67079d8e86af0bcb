// Stand-in for DanmakuFlameMaster (master.flame.danmaku.controller.IDanmakuView), which Maven Central
// doesn't serve: the calls a danmaku view offers, and its click listener.
package master.flame.danmaku.controller;

import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Declares only part of the library's interface, which also offers calls such as pause, resume,
 * seekTo and isPrepared.
 */
public interface IDanmakuView {

    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void enableDanmakuDrawingCache(boolean enable);

    void start();

    void show();

    void hide();

    void clearDanmakusOnScreen();

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void release();

    View getView();
}
