// Stand-in for the XBanner fork (com.stx.xhb.xbanner), which Maven Central doesn't serve: a banner
// whose pages are ImageViews filled by the adapter's loadBanner; clicks go to OnItemClickListener.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class XBanner extends BaseXBanner {

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected View createItemView(Context context, Object model) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    @Override
    protected void dispatchItemClick(Object model, View view, int position) {
        if (itemClickListener != null) itemClickListener.onItemClick(this, model, view, position);
    }
}
