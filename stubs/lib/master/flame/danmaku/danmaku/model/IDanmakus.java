// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.IDanmakus), which Maven
// Central doesn't serve: a collection of danmaku.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();

    /** A copy of the items, in the order added. */
    List<BaseDanmaku> items();
}
