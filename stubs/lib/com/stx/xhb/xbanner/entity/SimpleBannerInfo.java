// Stand-in for the XBanner fork (com.stx.xhb.xbanner), which Maven Central doesn't serve:
// a banner item; the banner hands it to the adapter's loadBanner as the model.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    /** What the item shows: a URL String or a resource id Integer, as the adapter reads it. */
    public abstract Object getXBannerUrl();

    /** A video item shows a play mark over its cover (in MyXBanner). */
    public boolean isVideo() {
        return false;
    }
}
