// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.android.Danmakus), which Maven
// Central doesn't serve: a plain list of danmaku.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    /**
     * Keeps the order in which items were added, unlike the library's Danmakus, which by default
     * keeps its items sorted by show time.
     */
    private final List<BaseDanmaku> items = new ArrayList<>();

    public Danmakus() {
    }

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        return item != null && items.add(item);
    }

    @Override
    public synchronized boolean removeItem(BaseDanmaku item) {
        return items.remove(item);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized List<BaseDanmaku> items() {
        return new ArrayList<>(items);
    }
}
