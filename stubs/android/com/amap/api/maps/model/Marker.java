// Stand-in for the AMap map SDK: a marker on the map (not the vendor's code).
package com.amap.api.maps.model;

import java.util.Collection;

public class Marker {
    private final MarkerOptions options;
    private final Collection<Marker> owner;

    /** owner: the markers of the map that shows this one. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.position;
    }

    /** The app's markers are made without a title. */
    public String getTitle() {
        return null;
    }

    public void remove() {
        owner.remove(this);
    }

    public void destroy() {
        remove();
    }
}
