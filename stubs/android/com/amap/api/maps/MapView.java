// Stand-in for the AMap map SDK: a plain view holding an AMap; taps and long presses reach its listeners (not the vendor's code).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

public class MapView extends View {
    private static final String CAMERA_KEY = "amap_camera";
    private final AMap map = new AMap();
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.longClicked(fromScreen(e.getX(), e.getY()));
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                List<Marker> markers = map.getMapScreenMarkers();
                float reach = 24 * getResources().getDisplayMetrics().density;
                for (int i = markers.size() - 1; i >= 0; i--) {
                    double[] p = toScreen(markers.get(i).getPosition());
                    if (Math.hypot(p[0] - e.getX(), p[1] - e.getY()) <= reach) return map.markerClicked(markers.get(i));
                }
                return false;
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_KEY);
        if (saved != null) map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(saved[0], saved[1]), (float) saved[2]));
    }

    /**
     * Empty, as is onPause: this stub draws no tiles, while the real MapView resumes and pauses
     * its map rendering here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(CAMERA_KEY, new double[]{c.target.latitude, c.target.longitude, c.zoom});
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Only taps and long presses are handled here; dragging or pinching never moves the camera,
     * unlike the real MapView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // Web Mercator: the world is 256dp * 2^zoom wide, the camera target sits at the view's centre.
    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private double[] toWorld(LatLng p, double size) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private double[] toScreen(LatLng p) {
        double size = worldSize();
        double[] w = toWorld(p, size), c = toWorld(map.getCameraPosition().target, size);
        return new double[]{w[0] - c[0] + getWidth() / 2.0, w[1] - c[1] + getHeight() / 2.0};
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double[] c = toWorld(map.getCameraPosition().target, size);
        double wx = c[0] + x - getWidth() / 2.0, wy = c[1] + y - getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(lat, wx / size * 360 - 180);
    }
}
