// Stand-in for the AMap search SDK's OnPoiSearchListener (shrunk name c.b.l): gets a search's
// result with its result code (0 = success), and, for a detail search, the place's detail.
package com.amap.api.c.b;

public interface l {
    void a(i result, int rCode);

    void a(g detail, int rCode);
}
