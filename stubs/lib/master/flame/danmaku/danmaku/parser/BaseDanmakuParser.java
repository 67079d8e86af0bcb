// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.parser.BaseDanmakuParser), which
// Maven Central doesn't serve: supplies a DanmakuView's initial danmaku; parse() runs once.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    private IDanmakus danmakus;

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            IDanmakus parsed = parse();
            danmakus = parsed == null ? new Danmakus() : parsed;
        }
        return danmakus;
    }

    protected abstract IDanmakus parse();
}
