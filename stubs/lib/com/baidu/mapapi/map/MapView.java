// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which Maven Central doesn't serve: the map view. Not rebuilt:
// a plain placeholder that lists, as text, what its BaiduMap holds (centre, my location, markers); a tap on it is a
// map click at the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final TextView status;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE8EEF2);
        status = new TextView(context);
        status.setTextColor(0xFF667788);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        status.setGravity(Gravity.CENTER);
        status.setText("地图");
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        map = new BaiduMap(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onTap();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    void showStatus(String text) {
        status.setText(text);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
