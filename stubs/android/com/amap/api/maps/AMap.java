// Stand-in for the AMap map SDK: the map's state (markers, camera, listeners), no tiles (not the vendor's code).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908692, 116.397477), 10);
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * Every marker is returned, on screen or not, unlike the real AMap, which gives only the
     * markers in view.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The real AMap animates the camera; this stub jumps straight to the target.
     */
    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    void clear() {
        markers.clear();
    }

    boolean markerClicked(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    void longClicked(LatLng point) {
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(point);
    }
}
