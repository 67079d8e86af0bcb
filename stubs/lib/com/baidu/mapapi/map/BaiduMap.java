// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which Maven Central doesn't serve: the map controller of a
// MapView. The map is not rebuilt: this keeps the camera centre and zoom, the my-location dot and the overlays, and
// shows them as text in the MapView's placeholder. A tap on the placeholder reports onMapClick with the current
// centre (the only point it knows).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMapClickListener onMapClickListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private LatLng center;
    private float zoom = 12f;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        refresh();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        refresh();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * This stub jumps to the new status at once, with no animation, unlike the Baidu SDK.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        refresh();
    }

    public LatLng getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        refresh();
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        overlays.clear();
        refresh();
    }

    /**
     * The click reports the map centre, or the my-location point when no centre is set, not the
     * tapped point, unlike the Baidu SDK, which gives the coordinate that was tapped.
     */
    void onTap() {
        LatLng point = center;
        if (point == null && myLocationData != null) {
            point = new LatLng(myLocationData.latitude, myLocationData.longitude);
        }
        if (point != null && onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    private void refresh() {
        StringBuilder text = new StringBuilder("地图");
        if (center != null) {
            text.append(String.format(Locale.US, "\n中心 %.6f, %.6f", center.latitude, center.longitude));
        }
        if (myLocationEnabled && myLocationData != null) {
            text.append(String.format(Locale.US, "\n我的位置 %.6f, %.6f", myLocationData.latitude, myLocationData.longitude));
        }
        for (Overlay overlay : overlays) {
            if (overlay.getPosition() != null) {
                text.append(String.format(Locale.US, "\n标记 %.6f, %.6f", overlay.getPosition().latitude, overlay.getPosition().longitude));
            }
        }
        mapView.showStatus(text.toString());
    }
}
