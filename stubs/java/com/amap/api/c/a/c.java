// Stand-in for the AMap search SDK's PoiItem (shrunk name c.a.c): one place found by a search.
// e() is its name, c() its type ("group;kind;detail"), b()/a()/f() its address in three parts
// (city, district, street) and g() its position.
package com.amap.api.c.a;

public class c {
    private final String name;
    private final String type;
    private final String city;
    private final String district;
    private final String street;
    private final b position;

    public c(String name, String type, String city, String district, String street, b position) {
        this.name = name;
        this.type = type;
        this.city = city;
        this.district = district;
        this.street = street;
        this.position = position;
    }

    public String e() {
        return name;
    }

    public String c() {
        return type;
    }

    public String b() {
        return city;
    }

    public String a() {
        return district;
    }

    public String f() {
        return street;
    }

    public b g() {
        return position;
    }
}
