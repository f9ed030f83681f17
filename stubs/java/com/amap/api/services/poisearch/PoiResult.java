// Stand-in for the AMap search SDK's PoiResult: one page of places found, as PoiSearch hands it to
// the listener com.amap.api.c.b.l.
package com.amap.api.services.poisearch;

import com.amap.api.c.a.c;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<c> pois;

    PoiResult(ArrayList<c> pois) {
        this.pois = pois;
    }

    public ArrayList<c> getPois() {
        return pois;
    }
}
