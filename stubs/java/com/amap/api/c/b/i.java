// Stand-in for the AMap search SDK's PoiResult (shrunk name c.b.i): one page of places found.
package com.amap.api.c.b;

import com.amap.api.c.a.c;

import java.util.ArrayList;

public class i {
    private final ArrayList<c> pois;

    i(ArrayList<c> pois) {
        this.pois = pois;
    }

    public ArrayList<c> a() {
        return pois;
    }
}
