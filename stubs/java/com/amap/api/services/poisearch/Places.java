// Data for the AMap POI search stand-in (PoiSearch): the small list of Beijing places it searches
// in place of the web service. Each: name, type "group;kind;detail", city, district, street,
// latitude, longitude.
package com.amap.api.services.poisearch;

import com.amap.api.c.a.b;
import com.amap.api.c.a.c;

final class Places {
    static final c[] ALL = {
        place("国贸商城", "购物服务;商场;购物中心", "北京市", "朝阳区", "建国门外大街1号", 39.9096, 116.4588),
        place("三里屯太古里", "购物服务;商场;购物中心", "北京市", "朝阳区", "三里屯路19号", 39.9353, 116.4547),
        place("望京SOHO", "商务住宅;楼宇;商务写字楼", "北京市", "朝阳区", "阜通东大街1号", 39.9964, 116.4808),
        place("朝阳公园", "风景名胜;公园广场;公园", "北京市", "朝阳区", "朝阳公园南路1号", 39.9334, 116.4783),
        place("奥林匹克森林公园", "风景名胜;公园广场;公园", "北京市", "朝阳区", "科荟路33号", 40.0178, 116.3912),
        place("三元桥公共停车场", "交通设施服务;停车场;公共停车场", "北京市", "朝阳区", "京顺路2号", 39.9610, 116.4560),
        place("中关村广场购物中心", "购物服务;商场;购物中心", "北京市", "海淀区", "中关村大街15号", 39.9837, 116.3148),
        place("五道口购物中心", "购物服务;商场;购物中心", "北京市", "海淀区", "成府路28号", 39.9925, 116.3377),
        place("西单大悦城", "购物服务;商场;购物中心", "北京市", "西城区", "西单北大街131号", 39.9106, 116.3733),
        place("金融街购物中心", "购物服务;商场;购物中心", "北京市", "西城区", "金城坊街2号", 39.9155, 116.3600),
        place("王府井百货大楼", "购物服务;商场;百货商场", "北京市", "东城区", "王府井大街255号", 39.9142, 116.4107),
        place("王府井地下停车场", "交通设施服务;停车场;地下停车场", "北京市", "东城区", "王府井大街201号", 39.9130, 116.4110),
        place("北京南站", "交通设施服务;火车站;火车站", "北京市", "丰台区", "永外大街车站路12号", 39.8652, 116.3786),
        place("北京西站", "交通设施服务;火车站;火车站", "北京市", "丰台区", "莲花池东路118号", 39.8949, 116.3214),
    };

    private Places() {
    }

    private static c place(String name, String type, String city, String district, String street,
            double latitude, double longitude) {
        return new c(name, type, city, district, street, new b(latitude, longitude));
    }
}
