// Stand-in for the AMap 2D map SDK's MarkerOptions under its shrunk name parcel.i, with the
// setters the first-commit creator q calls; model.MarkerOptions is the plain name and extends it.
// The values are only kept: the placeholder map draws no markers.
package com.amap.api.maps2d.parcel;

import java.util.ArrayList;

public class i {
    f position;
    a_2 icon;
    String title;
    String snippet;
    float anchorU;
    float anchorV;
    // The three flags and the float q reads after the anchor, kept in the order q reads them.
    boolean flagB;
    boolean flagA;
    boolean flagC;
    public String b;
    float level;
    ArrayList<a_2> icons;

    public i a(f position) {
        this.position = position;
        return this;
    }

    public i a(a_2 icon) {
        this.icon = icon;
        return this;
    }

    public i a(String title) {
        this.title = title;
        return this;
    }

    public i b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public i a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public i b(boolean value) {
        flagB = value;
        return this;
    }

    public i a(boolean value) {
        flagA = value;
        return this;
    }

    public i c(boolean value) {
        flagC = value;
        return this;
    }

    public i a(float value) {
        level = value;
        return this;
    }

    public i a(ArrayList<a_2> icons) {
        this.icons = icons;
        return this;
    }
}
