// Stand-in for the XBanner fork (com.stx.xhb.xbanner), which Maven Central doesn't serve: fills
// the view of one banner item from its model.
package com.stx.xhb.xbanner;

import android.view.View;
import android.widget.RelativeLayout;

public interface XBannerAdapter {
    void loadBanner(RelativeLayout banner, Object model, View view, int position);
}
