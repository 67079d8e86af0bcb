// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.manager.IUnReadMessageObserver), which Maven Central doesn't serve:
// told the unread total whenever it may have changed (see RongIM.addUnReadMessageCountChangedObserver).
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
