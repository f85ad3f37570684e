/*
 * Looks up an address for a map point asynchronously and reports it through a caller-supplied
 * Message. The constructor registers this object as the search listener. init starts the query,
 * and the callback fills msg.obj and sends the message to its handler.
 */
package com.sh.schoolseller.views.map;

import android.content.Context;
import android.os.Message;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.HashMap;
import java.util.Map;

import model.sh.com.libmodel.utils.GsonUtils;

/**
 * Reverse geocodes a map point and sends the given message with obj = JSON {"botAddr": address},
 * or obj = "" when no address was found.
 */
public class ReGeocoders implements GeocodeSearch.OnGeocodeSearchListener {
    private final GeocodeSearch geocodeSearch;
    private final Message msg;

    public ReGeocoders(Context context, Message msg) {
        // This same Message is sent when the lookup completes. On Android, sending a Message again
        // throws, so each instance supports one completed lookup.
        this.msg = msg;
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void init(LatLonPoint latLonPoint) {
        // The query searches within a 200 m radius of the point, using the map's own coordinate
        // system.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // obj is set before the check, so the handler always receives the message, even on an
        // error code or a null result.
        msg.obj = "";
        if (rCode == GeocodeSearch.SUCCESS && result != null && result.getRegeocodeAddress() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("botAddr", result.getRegeocodeAddress().getFormatAddress());
            msg.obj = GsonUtils.toJson(map);
        }
        msg.sendToTarget();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}
