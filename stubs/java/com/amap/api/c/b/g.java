// Stand-in for the AMap search SDK's PoiItemDetail (shrunk name c.b.g), the argument of the detail
// callback of c.b.l. The app runs no detail search, so none is ever made.
package com.amap.api.c.b;

public class g {
    private g() {
    }
}
