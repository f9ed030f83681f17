// Replacement of the app's backend (http://api.parking.example/api), for tests and the start
// command: the work behind every command the app sends, on the state
// of ServerState. Replies are built as ordered maps whose keys and value types are those the app's
// beans read (@SerializedName), money as "x.xx" strings.
//
// Choices made where the app's code gives no clue (the plainest rule that lets its reading work):
// - Codes: 0 success, 1005 unknown token, 1003 every other failure (with a Chinese msg). Every
//   reply carries a non-null result: {} when there is nothing to return, {"orderId":…} when an
//   order creation clashes with an order of the same user.
// - Accounts: each login issues a new token and the old one stops working. An SMS login of an
//   unknown phone creates an account without a password ("0"). setpwd with vcode "0" is accepted
//   only for an account that has no password yet. Passwords need at least 6 characters. A captcha
//   is 6 digits, valid until used or replaced, no rate limit; it is printed on the console.
// - Gender is stored as sent ("-1", "0", "1"); a nickname is stored as sent (even the literal "").
//   UserBean: userName is the phone, userBirthday "", userCar the first car's plate or "".
//   CertBean: certificationStatus "1", userType "0". An unknown command answers 1003.
// - Search: rents of the tab's dayOrNight, sorted by distance (then id) from the given point, or
//   from (39.9, 116.4) when none is given; 5 per page after last_id (an unknown last_id gives an
//   empty page). Recommended rents (flag in rents.json) come on the first page only and stay in the
//   search list too. startTime, endTime and dates of searchRent are ignored (always empty).
// - Prices (SH and RD alike): the period is `cycle` calendar days from startDate. Saturdays and
//   Sundays are the weekend days (no holiday calendar); on Monday..Friday the plate tails 1/6,
//   2/7, 3/8, 4/9, 5/0 are restricted (a plate ending in a letter counts as 0; no car, no
//   restricted days); a weekend day is never a restricted day. All days cost rentPrice; weekend
//   and restricted days count only with weekendFlag/restrictFlag "1" (always when the rent's
//   isChecked is "1", and in a one-day period, which holds the day chosen whatever the flags).
//   The `coupons` param of price requests is ignored. cost = noCouponsCost, endDate = last day
//   of the period. Hourly (LS): whole hours between startTime and endTime,
//   inside the rent's daily slot, times rentPrice.
// - A rent is booked per date (one order per rent and date; hourly orders may share a date when
//   their hours do not overlap). Unpaid orders hold their dates and coupons for 15 minutes
//   (orderEndTime of an unpaid order is that deadline); after it they lapse and can no longer be
//   paid. Coupons are tied to the order at creation and freed when it is deleted or lapses.
// - Order status: 5 unpaid, 0 lapsed unpaid, 1 paid and waiting, 2 paid and inside a booked slot,
//   6 paid and past its last slot. Home list: paid orders not yet ended and unpaid orders not yet
//   lapsed. "My orders" (userTodayOrderStatus): all the user's orders not deleted. History
//   (myUserOrderAll): paid orders past their last slot.
// - createTheDayOrder: `dates` is a comma-separated list of yyyy-MM-dd (the app sends one date);
//   it makes a new order of the same rent, car and daily slot for those dates, each at rentPrice
//   (hourly rents: the slot's hours times rentPrice), to be paid like any order.
// - Share coupon: worth 5.00, valid 30 days, one unused at a time (wxShareNew fails while one is
//   held); usable on any rent. shareFlag "1" while it is held. It is listed as couponId "0" in "my
//   coupons" and left out of the by-community list.
// - Recharge benefits: 50/100/200/500 yuan give a general coupon of 5/10/25/70 yuan valid 30
//   days (granted by ParkingServer.credit, which stands for the Alipay notification).
// - payFromWx / payType: "1" means the orderId is a penalty's porderId, anything else an order.
//   It answers a WeChat APP-pay request (fixed stand-in appid, partnerid, key; MD5 sign) and
//   leaves the order unpaid: WeChat's notification never comes here.
// - Notices: ids are increasing numbers; getMyNotice returns the user's notices with an id
//   greater than startId (all when empty), newest first. A successful payment adds a type "0"
//   notice; nothing here adds type "1" (ParkingServer.addNotice does, for tests).
// - Penalties come only from ParkingServer.addPenalty; myPunishOrder lists the unpaid ones.
// - Cars: plate = a Chinese character, an uppercase letter and 5 or more uppercase letters or
//   digits; one user may not hold the same plate twice; other users' plates are not checked.
// - myQRCode: the image is a pattern drawn from the user's id (not a scannable QR code), served
//   as a PNG at /files/qrcode/<userId>.png.
// - Service phone 4008001234, hours 09:00-18:00, sent as a JSON string. tailNo: "1和6" etc. on
//   weekdays, "不限行" at weekends. Feedback types: 1 功能建议, 2 车位问题, 3 支付问题, 4 其他.
// - userDeviceToken (also sent at logout) just stores the token and position.
package parkingserver;

import parkingserver.ServerState.Address;
import parkingserver.ServerState.Car;
import parkingserver.ServerState.Coupon;
import parkingserver.ServerState.Deal;
import parkingserver.ServerState.Feedback;
import parkingserver.ServerState.Notice;
import parkingserver.ServerState.Order;
import parkingserver.ServerState.Penalty;
import parkingserver.ServerState.Prepay;
import parkingserver.ServerState.Rent;
import parkingserver.ServerState.User;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Pattern;

final class Commands {

    static final int OK = 0;
    static final int ERROR = 1003;
    static final int ERROR_TOKEN = 1005;

    static final String BASE_URL = "http://api.parking.example";
    static final int PAGE_SIZE = 5;
    static final double CENTRE_LAT = 39.9;
    static final double CENTRE_LON = 116.4;
    static final long PAY_WINDOW_MS = 15 * 60 * 1000L;
    static final long COUPON_VALID_MS = 30L * 24 * 60 * 60 * 1000;
    static final BigDecimal SHARE_COUPON_PRICE = new BigDecimal("5.00");
    static final String[] BENEFIT_MONEY = {"50", "100", "200", "500"};
    static final String[] BENEFIT_COUPON = {"5", "10", "25", "70"};
    static final String[] FEEDBACK_TYPES = {"功能建议", "车位问题", "支付问题", "其他"};
    static final String SERVICE_PHONE = "4008001234";
    static final String SERVICE_TIME = "09:00-18:00";
    static final String WX_APP_ID = "wx0f1a2b3c4d5e6f70";
    static final String WX_PARTNER_ID = "1900000109";
    static final String WX_KEY = "parkingserverstandinkey000000000";

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern PLATE = Pattern.compile("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,}");
    static final Pattern CLOCK = Pattern.compile("\\d{2}:\\d{2}:\\d{2}");

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A reply: HTTP 200 with {"code","msg","result"}. */
    static final class Reply {
        final int code;
        final String msg;
        final Object result;

        Reply(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg == null ? "" : msg;
            this.result = result == null ? new LinkedHashMap<String, Object>() : result;
        }

        Map<String, Object> toMap() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("msg", msg);
            m.put("result", result);
            return m;
        }
    }

    /** The file part of a multipart request. */
    static final class Upload {
        String field;
        String fileName;
        byte[] data;
    }

    private final ServerState s;

    Commands(ServerState s) {
        this.s = s;
    }

    private static Reply ok(String msg, Object result) {
        return new Reply(OK, msg, result);
    }

    private static Reply err(String msg) {
        return new Reply(ERROR, msg, null);
    }

    private static Reply badToken() {
        return new Reply(ERROR_TOKEN, "登录已失效，请重新登录", null);
    }

    private static Map<String, Object> obj() {
        return new LinkedHashMap<>();
    }

    private static String p(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static LocalDateTime nowTime() {
        return LocalDateTime.now();
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String dateTime(long ms) {
        return DATE_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
    }

    Reply handle(String command, Map<String, String> p, Upload upload) {
        if (command == null || command.isEmpty()) return err("缺少command参数");
        switch (command) {
            case "login": return login(p);
            case "userRegist": return userRegist(p);
            case "getCaptcha": return getCaptcha(p);
            case "setpwd": return setpwd(p);
            default: break;
        }
        User u = s.userByToken(p(p, "token"));
        if (u == null) return badToken();
        switch (command) {
            case "setUserInfo": return setUserInfo(u, p, upload);
            case "setUserAddress": return setUserAddress(u, p);
            case "userDeviceToken": return userDeviceToken(u, p);
            case "myMoney": return ok("成功", userJson(u));
            case "myQRCode": return ok("成功", certJson(u));
            case "getServicePhone": return getServicePhone();
            case "getRestrict": return getRestrict();
            case "searchRent": return searchRent(p);
            case "searchTheRent": return searchTheRent(p);
            case "getRdRentPrice": return dayPrice(u, p, null);
            case "createShOrder": return dayPrice(u, p, "SH");
            case "createRdOrder": return dayPrice(u, p, "RD");
            case "getHoursMoney": return hourPrice(u, p, false);
            case "createTempOrder": return hourPrice(u, p, true);
            case "createTheDayOrder": return createTheDayOrder(u, p);
            case "delShOrder": return delShOrder(u, p);
            case "theOrder": return theOrder(u, p);
            case "userOrderInHome": return userOrderInHome(u);
            case "userTodayOrderStatus": return userTodayOrderStatus(u);
            case "myUserOrderAll": return myUserOrderAll(u);
            case "payOrder": return payOrder(u, p);
            case "payPunishOrder": return payPunishOrder(u, p);
            case "payFromWx": return payFromWx(u, p);
            case "myPunishOrder": return myPunishOrder(u);
            case "myCoupon": return myCoupon(u, p);
            case "getCouponBenefits": return getCouponBenefits();
            case "myCostAndEarn": return myCostAndEarn(u);
            case "wxShareNew": return wxShareNew(u);
            case "myAllCars": return myAllCars(u);
            case "addCar": return addCar(u, p);
            case "updateCar": return updateCar(u, p);
            case "delCar": return delCar(u, p);
            case "getMyNotice": return getMyNotice(u, p);
            case "getFeedbackType": return ok("成功", feedbackTypes());
            case "feedBack": return feedBack(u, p);
            default: return err("未知的请求：" + command);
        }
    }

    // ---------------------------------------------------------------- accounts

    private User newUser(String phone, String password) {
        User u = new User();
        u.userId = String.valueOf(10000 + s.next());
        u.phone = phone;
        u.password = password;
        u.createTime = now();
        s.users.put(phone, u);
        return u;
    }

    private static void issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.loginTime = now();
    }

    private boolean useCaptcha(String phone, String code) {
        String pending = s.pendingCaptchas.get(phone);
        if (pending == null || code.isEmpty() || !pending.equals(code)) return false;
        s.pendingCaptchas.remove(phone);
        return true;
    }

    private Reply login(Map<String, String> p) {
        String phone = p(p, "phoneNum");
        String password = p(p, "password");
        if (phone.isEmpty()) return err("请输入手机号");
        User u = s.users.get(phone);
        if ("1".equals(p(p, "loginType"))) {
            if (!useCaptcha(phone, password)) return err("验证码错误");
            if (u == null) u = newUser(phone, "0");
        } else {
            if (u == null) return err("该手机号未注册");
            if (!u.hasPassword()) return err("该账号未设置密码，请使用验证码登录");
            if (!u.password.equals(password)) return err("密码错误");
        }
        issueToken(u);
        return ok("登录成功", userJson(u));
    }

    private Reply userRegist(Map<String, String> p) {
        String phone = p(p, "phoneNum");
        if (!p.containsKey("password") && !p.containsKey("vcode")) {
            // the check form: code 0 means "not registered yet"
            if (s.users.containsKey(phone)) return err("该手机号已注册");
            return ok("该手机号未注册", null);
        }
        String password = p(p, "password");
        if (!PHONE.matcher(phone).matches()) return err("请输入正确的手机号");
        if (s.users.containsKey(phone)) return err("该手机号已注册");
        if (password.length() < 6) return err("密码至少6位");
        if (!useCaptcha(phone, p(p, "vcode"))) return err("验证码错误");
        User u = newUser(phone, password);
        issueToken(u);
        return ok("注册成功", userJson(u));
    }

    private Reply getCaptcha(Map<String, String> p) {
        String phone = p(p, "phoneNum");
        if (!PHONE.matcher(phone).matches()) return err("请输入正确的手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.pendingCaptchas.put(phone, code);
        s.sentCaptchas.put(phone, code);
        System.out.println("[parkingserver] SMS to " + phone + ": 您的验证码是 " + code);
        return ok("验证码已发送", null);
    }

    private Reply setpwd(Map<String, String> p) {
        String phone = p(p, "phoneNum");
        String password = p(p, "password");
        String vcode = p(p, "vcode");
        User u = s.users.get(phone);
        if (u == null) return err("该手机号未注册");
        if (password.length() < 6) return err("密码至少6位");
        if ("0".equals(vcode)) {
            if (u.hasPassword()) return err("验证码错误");
        } else if (!useCaptcha(phone, vcode)) {
            return err("验证码错误");
        }
        u.password = password;
        return ok("密码设置成功", null);
    }

    private Reply setUserInfo(User u, Map<String, String> p, Upload upload) {
        if (upload != null) {
            if (!"userAvatar".equals(upload.field) || upload.data == null || upload.data.length == 0) {
                return err("请选择头像图片");
            }
            String ext = "jpg";
            String name = upload.fileName == null ? "" : upload.fileName;
            int dot = name.lastIndexOf('.');
            if (dot >= 0 && name.length() - dot <= 5 && name.substring(dot + 1).matches("[A-Za-z0-9]+")) {
                ext = name.substring(dot + 1).toLowerCase();
            }
            String path = "/files/avatar/" + u.userId + "_" + s.next() + "." + ext;
            s.files.put(path, upload.data);
            u.avatarUrl = BASE_URL + path;
            return ok("头像上传成功", userJson(u));
        }
        if (p.containsKey("userGender")) {
            String g = p(p, "userGender");
            if (!g.equals("-1") && !g.equals("0") && !g.equals("1")) return err("性别不正确");
            u.gender = g;
        }
        if (p.containsKey("userNickname")) {
            u.nickname = p(p, "userNickname");
        }
        return ok("修改成功", userJson(u));
    }

    private Reply setUserAddress(User u, Map<String, String> p) {
        int type;
        try {
            type = Integer.parseInt(p(p, "addressType"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type != 0 && type != 1) return err("地址类型不正确");
        String address = p(p, "address");
        if (address.isEmpty()) return err("请输入地址");
        String lon = p(p, "longitude");
        String lat = p(p, "latitude");
        if (!isNumberOrEmpty(lon) || !isNumberOrEmpty(lat)) return err("地址坐标不正确");
        Address a = new Address();
        a.addressType = type;
        a.address = address;
        a.longitude = lon;
        a.latitude = lat;
        a.updateTime = now();
        u.addresses.put(type, a);
        return ok("保存成功", null);
    }

    private static boolean isNumberOrEmpty(String v) {
        if (v.isEmpty()) return true;
        try {
            Double.parseDouble(v);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Reply userDeviceToken(User u, Map<String, String> p) {
        u.deviceToken = p(p, "deviceToken");
        u.deviceType = p(p, "type");
        u.deviceLongitude = p(p, "longitude");
        u.deviceLatitude = p(p, "latitude");
        return ok("成功", null);
    }

    private Map<String, Object> userJson(User u) {
        Map<String, Object> m = obj();
        m.put("userId", u.userId);
        m.put("userName", u.phone);
        m.put("userPhone", u.phone);
        m.put("password", u.hasPassword() ? "1" : "0");
        m.put("userCar", u.cars.isEmpty() ? "" : u.cars.get(0).carNo);
        m.put("userNickname", u.nickname);
        m.put("userAvatar", u.avatarUrl);
        m.put("userMoney", money(u.money));
        m.put("userBirthday", u.birthday);
        m.put("userGender", u.gender);
        m.put("token", u.token);
        List<Object> addresses = new ArrayList<>();
        for (Address a : u.addresses.values()) {
            Map<String, Object> am = obj();
            am.put("address", a.address);
            am.put("addressLatitude", a.latitude);
            am.put("addressLongitude", a.longitude);
            am.put("addressType", a.addressType);
            am.put("updateTime", dateTime(a.updateTime));
            am.put("userId", u.userId);
            addresses.add(am);
        }
        m.put("myAddress", addresses);
        return m;
    }

    private Map<String, Object> certJson(User u) {
        Map<String, Object> m = obj();
        m.put("certificationStatus", "1");
        m.put("createTime", dateTime(u.createTime));
        m.put("loginTime", dateTime(u.loginTime));
        m.put("qrcodeUrl", BASE_URL + "/files/qrcode/" + u.userId + ".png");
        m.put("userAvatar", u.avatarUrl);
        m.put("userGender", u.gender);
        m.put("userId", u.userId);
        m.put("userMoney", money(u.money));
        m.put("userNickname", u.nickname);
        m.put("userPhone", u.phone);
        m.put("userType", "0");
        return m;
    }

    private Reply getServicePhone() {
        Map<String, Object> m = obj();
        m.put("phoneNum", SERVICE_PHONE);
        m.put("serviceTime", SERVICE_TIME);
        // the app reads result.toString() with org.json, so the object travels as a JSON string
        return ok("成功", new Gson().toJson(m));
    }

    private Reply getRestrict() {
        Map<String, Object> m = obj();
        m.put("tailNo", tailNoText(today()));
        return ok("成功", m);
    }

    // ---------------------------------------------------------------- restriction calendar

    /** The restricted plate tails of a day (none at weekends). */
    static int[] restrictedTails(LocalDate d) {
        DayOfWeek w = d.getDayOfWeek();
        if (w == DayOfWeek.SATURDAY || w == DayOfWeek.SUNDAY) return new int[0];
        int n = w.getValue(); // 1..5
        return new int[] {n, (n + 5) % 10};
    }

    static String tailNoText(LocalDate d) {
        int[] t = restrictedTails(d);
        return t.length == 0 ? "不限行" : t[0] + "和" + t[1];
    }

    static boolean isWeekend(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    static boolean isRestricted(LocalDate d, String carNo) {
        if (carNo == null || carNo.isEmpty()) return false;
        char c = carNo.charAt(carNo.length() - 1);
        int tail = Character.isDigit(c) ? c - '0' : 0;
        for (int t : restrictedTails(d)) {
            if (t == tail) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- search

    static double distanceMetres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static double parseCoordinate(String v, double fallback) {
        try {
            return v.isEmpty() ? fallback : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Reply searchRent(Map<String, String> p) {
        double lat = parseCoordinate(p(p, "latitude"), CENTRE_LAT);
        double lon = parseCoordinate(p(p, "longitude"), CENTRE_LON);
        String tab = p(p, "dayOrNight");
        String lastId = p(p, "last_id");
        List<Rent> found = new ArrayList<>();
        for (Rent r : s.rents.values()) {
            if (tab.isEmpty() || tab.equals(r.dayOrNight)) found.add(r);
        }
        Map<Rent, Double> dist = new LinkedHashMap<>();
        for (Rent r : found) dist.put(r, distanceMetres(lat, lon, r.latitude, r.longitude));
        found.sort(Comparator.comparingDouble((Rent r) -> dist.get(r)).thenComparing(r -> r.rentsId));
        int from = 0;
        if (!lastId.isEmpty()) {
            from = found.size();
            for (int i = 0; i < found.size(); i++) {
                if (found.get(i).rentsId.equals(lastId)) from = i + 1;
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + PAGE_SIZE; i++) {
            page.add(rentJson(found.get(i), dist.get(found.get(i))));
        }
        List<Object> recommended = new ArrayList<>();
        if (lastId.isEmpty()) {
            for (Rent r : found) {
                if (r.recommend) recommended.add(rentJson(r, dist.get(r)));
            }
        }
        Map<String, Object> m = obj();
        m.put("searchRent", page);
        m.put("recommendRents", recommended);
        return ok(page.isEmpty() ? "已经是最后一页了" : "成功", m);
    }

    private Reply searchTheRent(Map<String, String> p) {
        Rent r = s.rents.get(p(p, "rentId"));
        if (r == null) return err("车位不存在");
        return ok("成功", rentJson(r, null));
    }

    private int paidOrders(Rent r) {
        int n = 0;
        for (Order o : s.orders) {
            if (o.rent == r && o.paid) n++;
        }
        return n;
    }

    private Map<String, Object> rentJson(Rent r, Double distance) {
        Map<String, Object> m = obj();
        m.put("rentsId", r.rentsId);
        m.put("rentId", r.rentsId);
        m.put("parksId", r.parksId);
        m.put("parksCode", r.parksCode);
        m.put("communityId", r.communityId);
        m.put("communityName", r.communityName);
        m.put("communityLatitude", r.latitude);
        m.put("communityLongitude", r.longitude);
        m.put("name", r.name);
        m.put("userOwerNickname", r.name);
        m.put("userOwerPhone", r.ownerPhone);
        m.put("rentPrice", money(r.rentPrice));
        m.put("startTime", r.startTime);
        m.put("endTime", r.endTime);
        m.put("dayOrNight", r.dayOrNight);
        m.put("status", r.status);
        m.put("cycleType", r.cycleType);
        m.put("isChecked", r.isChecked);
        m.put("coupons", r.coupons);
        m.put("orderCount", String.valueOf(r.orderCount + paidOrders(r)));
        if (distance != null) m.put("distance", String.valueOf(Math.round(distance)));
        m.put("tagRemarks", new ArrayList<>(r.tagRemarks));
        return m;
    }

    // ---------------------------------------------------------------- prices and orders

    static int minutes(String clock) {
        String[] t = clock.split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    private static LocalDate parseDate(String v) {
        try {
            return LocalDate.parse(v, DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The first date a rent may be booked on. */
    private static LocalDate earliest(Rent r) {
        return r.status == 0 || r.status == 1 ? today() : today().plusDays(1);
    }

    private static boolean cycleAllowed(Rent r, int cycle) {
        int bit = cycle == 1 ? 2 : cycle == 7 ? 1 : 4;
        return r.cycleType < 1 || r.cycleType > 7 || (r.cycleType & bit) != 0;
    }

    /** An order still holds its dates: paid, or unpaid and not lapsed. */
    boolean live(Order o) {
        return !o.deleted && (o.paid || now() < o.payDeadline);
    }

    /** A live order of the rent that takes one of the dates (hourly: the same hours), or null. */
    private Order clash(Rent r, List<String> dates, String startTime, String endTime) {
        for (Order o : s.orders) {
            if (o.rent != r || !live(o)) continue;
            for (String d : dates) {
                if (!o.dates.contains(d)) continue;
                if (minutes(startTime) < minutes(o.endTime) && minutes(o.startTime) < minutes(endTime)) return o;
            }
        }
        return null;
    }

    private Reply clashReply(User u, Order o) {
        Map<String, Object> m = obj();
        if (o.userId.equals(u.userId)) {
            m.put("orderId", o.orderId);
            return new Reply(ERROR, "您在该时间段已有此车位的订单", m);
        }
        return new Reply(ERROR, "该车位在所选时间已被预订", m);
    }

    /** A coupon is free unless a live order uses it. */
    boolean couponFree(Coupon c) {
        if (c.endTime < now()) return false;
        if (c.orderId == null) return true;
        Order o = s.order(c.orderId);
        return o == null || !live(o);
    }

    private Coupon freeShareCoupon(User u) {
        for (Coupon c : u.coupons) {
            if (c.share && couponFree(c)) return c;
        }
        return null;
    }

    /** Adds the share coupon values to a price reply. */
    private void putShare(User u, Map<String, Object> m) {
        Coupon share = freeShareCoupon(u);
        m.put("couponsMoney", share == null ? "0" : money(share.price));
        m.put("shareFlag", share == null ? "0" : "1");
    }

    /** The coupons a create command asks for; null entry 0 with the error reply otherwise. */
    private Object[] chosenCoupons(User u, Rent r, Map<String, String> p) {
        List<Coupon> used = new ArrayList<>();
        String couponId = p(p, "couponId");
        if (!couponId.isEmpty()) {
            Coupon found = null;
            for (Coupon c : u.coupons) {
                if (!c.share && c.couponId.equals(couponId) && couponFree(c)
                        && (c.communityId == null || c.communityId.equals(r.communityId))) found = c;
            }
            if (found == null) return new Object[] {null, err("优惠券不可用")};
            used.add(found);
        }
        if ("1".equals(p(p, "coupons"))) {
            Coupon share = freeShareCoupon(u);
            if (share == null) return new Object[] {null, err("没有可用的分享券")};
            used.add(share);
        }
        return new Object[] {used, null};
    }

    private Order newOrder(User u, Rent r, String carNo, String startDate, String startTime, String endTime,
            List<String> dates, BigDecimal total, List<Coupon> used) {
        Order o = new Order();
        o.orderId = String.valueOf(100000 + s.next());
        o.userId = u.userId;
        o.rent = r;
        o.carNo = carNo;
        o.startDate = startDate;
        o.startTime = startTime;
        o.endTime = endTime;
        o.dates.addAll(new TreeSet<>(dates));
        for (String d : o.dates) {
            LocalDate day = LocalDate.parse(d, DATE);
            if (isWeekend(day)) o.weekendDates.add(d);
            else if (isRestricted(day, carNo)) o.restrictDates.add(d);
        }
        BigDecimal discount = BigDecimal.ZERO;
        for (Coupon c : used) discount = discount.add(c.price);
        if (discount.compareTo(total) > 0) discount = total;
        o.orderMoney = total.setScale(2, RoundingMode.HALF_UP);
        o.discount = discount.setScale(2, RoundingMode.HALF_UP);
        o.payMoney = total.subtract(discount).setScale(2, RoundingMode.HALF_UP);
        o.createTime = now();
        o.payDeadline = o.createTime + PAY_WINDOW_MS;
        for (Coupon c : used) c.orderId = o.orderId;
        s.orders.add(o);
        return o;
    }

    /** getRdRentPrice (prefix null) and createShOrder/createRdOrder (prefix SH/RD). */
    private Reply dayPrice(User u, Map<String, String> p, String prefix) {
        Rent r = s.rents.get(p(p, "rentId"));
        if (r == null || r.rentsId.startsWith("LS")) return err("车位不存在");
        if (prefix != null && !r.rentsId.startsWith(prefix)) return err("车位类型不符");
        LocalDate start = parseDate(p(p, "startDate"));
        if (start == null) return err("请选择开始日期");
        if (start.isBefore(earliest(r))) {
            return err(start.isBefore(today()) ? "开始日期已过" : "该车位只能从明天开始预订");
        }
        int cycle;
        try {
            cycle = Integer.parseInt(p(p, "cycle"));
        } catch (NumberFormatException e) {
            cycle = 0;
        }
        if (cycle != 1 && cycle != 7 && cycle != 28) return err("租期不正确");
        if (!cycleAllowed(r, cycle)) return err("该车位不支持此租期");
        String carNo = p(p, "carNo");
        if (prefix != null && carNo.isEmpty()) return err("请选择车辆");
        boolean weekendFlag = cycle == 1 || "1".equals(p(p, "weekendFlag")) || "1".equals(r.isChecked);
        boolean restrictFlag = cycle == 1 || "1".equals(p(p, "restrictFlag")) || "1".equals(r.isChecked);

        List<String> normal = new ArrayList<>();
        List<String> weekend = new ArrayList<>();
        List<String> restricted = new ArrayList<>();
        for (int i = 0; i < cycle; i++) {
            LocalDate d = start.plusDays(i);
            if (isWeekend(d)) weekend.add(DATE.format(d));
            else if (isRestricted(d, carNo)) restricted.add(DATE.format(d));
            else normal.add(DATE.format(d));
        }
        List<String> included = new ArrayList<>(normal);
        if (weekendFlag) included.addAll(weekend);
        if (restrictFlag) included.addAll(restricted);
        Order taken = clash(r, included, r.startTime, r.endTime);
        if (taken != null) return clashReply(u, taken);

        BigDecimal price = r.rentPrice;
        BigDecimal rentCost = price.multiply(BigDecimal.valueOf(normal.size()));
        BigDecimal weekendCost = price.multiply(BigDecimal.valueOf(weekend.size()));
        BigDecimal restrictCost = price.multiply(BigDecimal.valueOf(restricted.size()));
        BigDecimal total = rentCost.add(weekendFlag ? weekendCost : BigDecimal.ZERO)
                .add(restrictFlag ? restrictCost : BigDecimal.ZERO);

        if (prefix == null) {
            Map<String, Object> m = obj();
            m.put("orderDates", String.join(",", normal));
            m.put("weekendDates", String.join(",", weekend));
            m.put("restrictDates", String.join(",", restricted));
            m.put("rentDays", String.valueOf(normal.size()));
            m.put("rentCost", money(rentCost));
            m.put("weekendDays", String.valueOf(weekend.size()));
            m.put("weekendCost", money(weekendCost));
            m.put("restrictDays", String.valueOf(restricted.size()));
            m.put("restrictCost", money(restrictCost));
            m.put("noCouponsCost", money(total));
            m.put("days", String.valueOf(included.size()));
            putShare(u, m);
            m.put("cost", money(total));
            m.put("endDate", DATE.format(start.plusDays(cycle - 1)));
            return ok("成功", m);
        }
        if (included.isEmpty()) return err("所选租期内没有可停车的日期");
        Object[] chosen = chosenCoupons(u, r, p);
        if (chosen[0] == null) return (Reply) chosen[1];
        @SuppressWarnings("unchecked")
        List<Coupon> used = (List<Coupon>) chosen[0];
        Order o = newOrder(u, r, carNo, DATE.format(start), r.startTime, r.endTime, included, total, used);
        o.cycle = cycle;
        return ok("下单成功，请在15分钟内完成支付", orderJson(o));
    }

    /** getHoursMoney (create false) and createTempOrder (create true), LS rents only. */
    private Reply hourPrice(User u, Map<String, String> p, boolean create) {
        Rent r = s.rents.get(p(p, "rentId"));
        if (r == null || !r.rentsId.startsWith("LS")) return err("车位不存在");
        LocalDate date = parseDate(p(p, "startDate"));
        if (date == null) return err("请选择日期");
        if (date.isBefore(earliest(r))) return err("日期已过");
        String startTime = p(p, "startTime");
        String endTime = p(p, "endTime");
        if (!CLOCK.matcher(startTime).matches() || !CLOCK.matcher(endTime).matches()) return err("请选择停车时间");
        int from = minutes(startTime);
        int to = minutes(endTime);
        if (to <= from) return err("结束时间须晚于开始时间");
        if (from < minutes(r.startTime) || to > minutes(r.endTime)) {
            return err("所选时间不在车位开放时间内（" + r.startTime.substring(0, 5) + "-" + r.endTime.substring(0, 5) + "）");
        }
        List<String> dates = Collections.singletonList(DATE.format(date));
        Order taken = clash(r, dates, startTime, endTime);
        if (taken != null) return clashReply(u, taken);
        int hours = (to - from + 59) / 60;
        BigDecimal total = r.rentPrice.multiply(BigDecimal.valueOf(hours));
        String carNo = p(p, "carNo");
        if (!create) {
            Map<String, Object> m = obj();
            m.put("orderDates", DATE.format(date));
            m.put("rentDays", "1");
            m.put("rentCost", money(total));
            m.put("noCouponsCost", money(total));
            m.put("days", "1");
            putShare(u, m);
            m.put("cost", money(total));
            m.put("endDate", DATE.format(date));
            return ok("成功", m);
        }
        if (carNo.isEmpty()) return err("请选择车辆");
        Object[] chosen = chosenCoupons(u, r, p);
        if (chosen[0] == null) return (Reply) chosen[1];
        @SuppressWarnings("unchecked")
        List<Coupon> used = (List<Coupon>) chosen[0];
        Order o = newOrder(u, r, carNo, DATE.format(date), startTime, endTime, dates, total, used);
        return ok("下单成功，请在15分钟内完成支付", orderJson(o));
    }

    private Reply createTheDayOrder(User u, Map<String, String> p) {
        Order old = s.order(p(p, "orderId"));
        if (old == null || old.deleted || !old.userId.equals(u.userId)) return err("订单不存在");
        Rent r = old.rent;
        List<String> dates = new ArrayList<>();
        for (String part : p(p, "dates").split(",")) {
            if (part.trim().isEmpty()) continue;
            LocalDate d = parseDate(part.trim());
            if (d == null) return err("日期格式不正确");
            if (d.isBefore(earliest(r))) return err("所选日期已过");
            dates.add(DATE.format(d));
        }
        if (dates.isEmpty()) return err("请选择日期");
        String startTime = r.rentsId.startsWith("LS") ? r.startTime : old.startTime;
        String endTime = r.rentsId.startsWith("LS") ? r.endTime : old.endTime;
        Order taken = clash(r, dates, startTime, endTime);
        if (taken != null) return clashReply(u, taken);
        BigDecimal perDay = r.rentPrice;
        if (r.rentsId.startsWith("LS")) {
            perDay = r.rentPrice.multiply(BigDecimal.valueOf((minutes(endTime) - minutes(startTime) + 59) / 60));
        }
        BigDecimal total = perDay.multiply(BigDecimal.valueOf(new TreeSet<>(dates).size()));
        Order o = newOrder(u, r, old.carNo, new TreeSet<>(dates).first(), startTime, endTime, dates, total,
                new ArrayList<Coupon>());
        o.cycle = old.cycle;
        o.renewedFrom = old.orderId;
        return ok("下单成功，请在15分钟内完成支付", orderJson(o));
    }

    private Order ownOrder(User u, Map<String, String> p) {
        Order o = s.order(p(p, "orderId"));
        return o == null || o.deleted || !o.userId.equals(u.userId) ? null : o;
    }

    private Reply delShOrder(User u, Map<String, String> p) {
        Order o = ownOrder(u, p);
        if (o == null) return err("订单不存在");
        if (o.paid) return err("已支付的订单不能删除");
        o.deleted = true;
        for (Coupon c : u.coupons) {
            if (o.orderId.equals(c.orderId)) c.orderId = null;
        }
        return ok("删除成功", null);
    }

    private Reply theOrder(User u, Map<String, String> p) {
        Order o = ownOrder(u, p);
        if (o == null) return err("订单不存在");
        return ok("成功", orderJson(o));
    }

    private LocalDateTime slotStart(Order o, String date) {
        return LocalDate.parse(date, DATE).atStartOfDay().plusMinutes(minutes(o.startTime));
    }

    private LocalDateTime slotEnd(Order o, String date) {
        return LocalDate.parse(date, DATE).atStartOfDay().plusMinutes(minutes(o.endTime));
    }

    /** Paid and past the end of its last slot. */
    private boolean ended(Order o) {
        return o.paid && !nowTime().isBefore(slotEnd(o, o.dates.get(o.dates.size() - 1)));
    }

    int status(Order o) {
        if (!o.paid) return live(o) ? 5 : 0;
        if (ended(o)) return 6;
        LocalDateTime now = nowTime();
        for (String d : o.dates) {
            if (!now.isBefore(slotStart(o, d)) && now.isBefore(slotEnd(o, d))) return 2;
        }
        return 1;
    }

    private String orderEndTime(Order o) {
        if (!o.paid) return dateTime(o.payDeadline);
        return DATE_TIME.format(slotEnd(o, o.dates.get(o.dates.size() - 1)));
    }

    private Map<String, Object> orderJson(Order o) {
        Rent r = o.rent;
        User u = s.userById(o.userId);
        int remain = 0;
        for (String d : o.dates) {
            if (nowTime().isBefore(slotEnd(o, d))) remain++;
        }
        Map<String, Object> m = obj();
        m.put("orderId", o.orderId);
        m.put("rentId", r.rentsId);
        m.put("rentsId", r.rentsId);
        m.put("parksId", r.parksId);
        m.put("parksCode", r.parksCode);
        m.put("communityId", r.communityId);
        m.put("communityName", r.communityName);
        m.put("communityLatitude", r.latitude);
        m.put("communityLongitude", r.longitude);
        m.put("dayOrNight", r.dayOrNight);
        m.put("startTime", o.startTime);
        m.put("endTime", o.endTime);
        m.put("startDate", o.startDate);
        m.put("orderDates", String.join(",", o.dates));
        m.put("weekendDates", String.join(",", o.weekendDates));
        m.put("restrictDates", String.join(",", o.restrictDates));
        m.put("orderLastDate", o.dates.get(o.dates.size() - 1));
        m.put("orderEndTime", orderEndTime(o));
        m.put("cycle", o.cycle);
        m.put("cycleType", r.cycleType);
        m.put("isChecked", r.isChecked);
        m.put("coupons", r.coupons);
        m.put("couponsMoney", money(o.discount));
        m.put("orderMoney", money(o.orderMoney));
        m.put("orderPayMoney", money(o.payMoney));
        m.put("payStatus", o.paid ? "0" : "1");
        m.put("status", status(o));
        m.put("createTime", dateTime(o.createTime));
        m.put("carNo1", o.carNo);
        m.put("rentPrice", money(r.rentPrice));
        m.put("name", r.name);
        m.put("userOwerNickname", r.name);
        m.put("userOwerPhone", r.ownerPhone);
        m.put("parkUserId", o.userId);
        m.put("userPhone", u == null ? "" : u.phone);
        m.put("userNickname", u == null ? "" : u.nickname);
        m.put("days", String.valueOf(o.dates.size()));
        m.put("remainDays", String.valueOf(remain));
        m.put("guardType", "0");
        m.put("exactFlag", 0);
        m.put("tagRemarks", new ArrayList<>(r.tagRemarks));
        return m;
    }

    private Reply userOrderInHome(User u) {
        List<Object> list = new ArrayList<>();
        for (Order o : s.ordersOf(u)) {
            if (live(o) && !ended(o)) list.add(orderJson(o));
        }
        Map<String, Object> m = obj();
        m.put("userOrderInHome", list);
        return ok("成功", m);
    }

    private Reply userTodayOrderStatus(User u) {
        List<Object> list = new ArrayList<>();
        for (Order o : s.ordersOf(u)) list.add(orderJson(o));
        Map<String, Object> m = obj();
        m.put("todayOrderStatusList", list);
        return ok(list.isEmpty() ? "暂无订单" : "成功", m);
    }

    private Reply myUserOrderAll(User u) {
        List<Object> list = new ArrayList<>();
        for (Order o : s.ordersOf(u)) {
            if (ended(o)) list.add(orderJson(o));
        }
        Map<String, Object> m = obj();
        m.put("userOrdersList", list);
        return ok(list.isEmpty() ? "暂无订单" : "成功", m);
    }

    // ---------------------------------------------------------------- payment

    void addDeal(User u, String type, BigDecimal amount, String remark) {
        Deal d = new Deal();
        d.dealId = String.valueOf(s.next());
        d.type = type;
        d.money = amount.setScale(2, RoundingMode.HALF_UP);
        d.remark = remark;
        d.createTime = now();
        u.deals.add(d);
    }

    Notice addNotice(User u, String type, String content) {
        Notice n = new Notice();
        n.noticeId = s.nextNotice();
        n.noticeType = type;
        n.content = content;
        n.createTime = now();
        u.notices.add(n);
        return n;
    }

    private Reply payOrder(User u, Map<String, String> p) {
        Order o = ownOrder(u, p);
        if (o == null) return err("订单不存在");
        if (o.paid) return err("订单已支付");
        if (!live(o)) return err("订单已超时，请重新下单");
        if (u.money.compareTo(o.payMoney) < 0) {
            return err("余额不足，当前余额" + money(u.money) + "元，请先充值");
        }
        u.money = u.money.subtract(o.payMoney);
        o.paid = true;
        o.payTime = now();
        addDeal(u, "0", o.payMoney, "停车订单支付（" + o.rent.communityName + "）");
        addNotice(u, "0", "您在" + o.rent.communityName + "的停车订单（" + o.dates.get(0)
                + (o.dates.size() > 1 ? "至" + o.dates.get(o.dates.size() - 1) : "") + "，车牌"
                + o.carNo + "）已支付成功，支付金额" + money(o.payMoney) + "元。");
        return ok("支付成功", null);
    }

    private Penalty ownPenalty(User u, String porderId) {
        for (Penalty pe : u.penalties) {
            if (pe.porderId.equals(porderId)) return pe;
        }
        return null;
    }

    private Reply payPunishOrder(User u, Map<String, String> p) {
        Penalty pe = ownPenalty(u, p(p, "orderId"));
        if (pe == null) return err("超时订单不存在");
        if (pe.paid) return err("超时订单已支付");
        if (u.money.compareTo(pe.money) < 0) {
            return err("余额不足，当前余额" + money(u.money) + "元，请先充值");
        }
        u.money = u.money.subtract(pe.money);
        pe.paid = true;
        pe.payTime = now();
        addDeal(u, "0", pe.money, "超时停车费用支付");
        addNotice(u, "0", "您的超时停车费用已支付成功，支付金额" + money(pe.money) + "元。");
        return ok("支付成功", null);
    }

    private Reply payFromWx(User u, Map<String, String> p) {
        String payType = p(p, "payType");
        String orderId = p(p, "orderId");
        BigDecimal amount;
        if ("1".equals(payType)) {
            Penalty pe = ownPenalty(u, orderId);
            if (pe == null || pe.paid) return err("超时订单不存在或已支付");
            amount = pe.money;
        } else {
            Order o = ownOrder(u, p);
            if (o == null) return err("订单不存在");
            if (o.paid) return err("订单已支付");
            if (!live(o)) return err("订单已超时，请重新下单");
            amount = o.payMoney;
        }
        Prepay pp = new Prepay();
        // This id is made up here. Real WeChat Pay returns it from its unified-order API, so the
        // WeChat app cannot complete a payment with this one.
        pp.prepayId = "wx" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(nowTime()) + s.next();
        pp.userId = u.userId;
        pp.orderId = orderId;
        pp.payType = payType;
        pp.money = amount;
        pp.createTime = now();
        s.prepays.add(pp);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(now() / 1000);
        Map<String, Object> m = obj();
        m.put("appid", WX_APP_ID);
        m.put("noncestr", nonce);
        m.put("package", "Sign=WXPay");
        m.put("partnerid", WX_PARTNER_ID);
        m.put("prepayid", pp.prepayId);
        m.put("timestamp", timestamp);
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, Object> e : m.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        plain.append("key=").append(WX_KEY);
        m.put("sign", md5(plain.toString()).toUpperCase());
        return ok("成功", m);
    }

    static String md5(String text) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply myPunishOrder(User u) {
        List<Object> list = new ArrayList<>();
        for (Penalty pe : u.penalties) {
            if (!pe.paid) list.add(penaltyJson(u, pe));
        }
        Map<String, Object> m = obj();
        m.put("myPunishOrders", list);
        return ok("成功", m);
    }

    private Map<String, Object> penaltyJson(User u, Penalty pe) {
        Order o = s.order(pe.orderId);
        Rent r = o == null ? null : o.rent;
        Map<String, Object> m = obj();
        m.put("porderId", pe.porderId);
        m.put("orderId", pe.orderId);
        m.put("createTime", dateTime(pe.createTime));
        m.put("orderMoney", money(pe.money));
        m.put("orderPayMoney", money(pe.money));
        m.put("punishParkCost", money(pe.money));
        m.put("overtime", String.valueOf(pe.overtime));
        m.put("remark", "超时停车" + pe.overtime + "分钟");
        m.put("content", "您的停车订单已超时" + pe.overtime + "分钟，请支付超时停车费用" + money(pe.money) + "元。");
        m.put("payStatus", pe.paid ? "0" : "1");
        m.put("parkUserId", u.userId);
        m.put("parkOwerId", r == null ? "" : r.ownerPhone);
        m.put("parksId", r == null ? "" : r.parksId);
        m.put("communityName", r == null ? "" : r.communityName);
        m.put("carNo", o == null ? "" : o.carNo);
        m.put("startTime", o == null ? "" : o.startTime);
        m.put("endTime", o == null ? "" : o.endTime);
        m.put("removeTime", o == null ? "" : DATE_TIME.format(slotEnd(o, o.dates.get(o.dates.size() - 1))
                .plusMinutes(pe.overtime)));
        return m;
    }

    // ---------------------------------------------------------------- coupons, wallet, sharing

    private Reply myCoupon(User u, Map<String, String> p) {
        boolean byCommunity = p.containsKey("communityId");
        String communityId = p(p, "communityId");
        List<Object> list = new ArrayList<>();
        for (Coupon c : u.coupons) {
            if (!couponFree(c)) continue;
            if (byCommunity && (c.share || (c.communityId != null && !c.communityId.equals(communityId)))) continue;
            Map<String, Object> m = obj();
            m.put("couponId", c.share ? "0" : c.couponId);
            m.put("couponPrice", money(c.price));
            if (c.communityId != null) {
                m.put("communityId", c.communityId);
                m.put("communityName", c.communityName);
            }
            m.put("couponRemark", c.remark);
            m.put("startTime", String.valueOf(c.startTime));
            m.put("endTime", String.valueOf(c.endTime));
            m.put("ownerId", u.userId);
            m.put("useflag", "0");
            list.add(m);
        }
        Map<String, Object> m = obj();
        m.put("coupon_list", list);
        return ok(list.isEmpty() ? "暂无优惠券" : "成功", m);
    }

    private Reply getCouponBenefits() {
        Map<String, Object> m = obj();
        m.put("remark", "充值即送优惠券");
        List<String> moneyList = new ArrayList<>();
        List<String> couponList = new ArrayList<>();
        Collections.addAll(moneyList, BENEFIT_MONEY);
        Collections.addAll(couponList, BENEFIT_COUPON);
        m.put("money", moneyList);
        m.put("coupon", couponList);
        return ok("成功", m);
    }

    /** Adds a coupon to a user (recharge bonus or share coupon). */
    Coupon addCoupon(User u, boolean share, BigDecimal price, String remark) {
        Coupon c = new Coupon();
        c.couponId = String.valueOf(s.next());
        c.share = share;
        c.price = price.setScale(2, RoundingMode.HALF_UP);
        c.remark = remark;
        c.startTime = now();
        c.endTime = c.startTime + COUPON_VALID_MS;
        u.coupons.add(c);
        return c;
    }

    /** Credits a recharge (stands for the Alipay notification); a benefit amount adds its coupon. */
    void credit(User u, BigDecimal amount) {
        u.money = u.money.add(amount).setScale(2, RoundingMode.HALF_UP);
        addDeal(u, "1", amount, "账户充值");
        for (int i = 0; i < BENEFIT_MONEY.length; i++) {
            if (new BigDecimal(BENEFIT_MONEY[i]).compareTo(amount) == 0) {
                addCoupon(u, false, new BigDecimal(BENEFIT_COUPON[i]), "充值" + BENEFIT_MONEY[i] + "元赠送");
            }
        }
    }

    private Reply myCostAndEarn(User u) {
        List<Object> list = new ArrayList<>();
        for (int i = u.deals.size() - 1; i >= 0; i--) {
            Deal d = u.deals.get(i);
            Map<String, Object> m = obj();
            m.put("dealId", d.dealId);
            m.put("type", d.type);
            m.put("money", money(d.money));
            m.put("remark", d.remark);
            m.put("createTime", String.valueOf(d.createTime));
            m.put("userId", u.userId);
            list.add(m);
        }
        Map<String, Object> m = obj();
        m.put("list", list);
        return ok(list.isEmpty() ? "暂无记录" : "成功", m);
    }

    private Reply wxShareNew(User u) {
        if (freeShareCoupon(u) != null) return err("您已有一张未使用的分享券");
        addCoupon(u, true, SHARE_COUPON_PRICE, "分享券");
        return ok("分享成功", null);
    }

    // ---------------------------------------------------------------- cars

    private Reply myAllCars(User u) {
        List<Object> list = new ArrayList<>();
        for (Car c : u.cars) {
            Map<String, Object> m = obj();
            m.put("carId", c.carId);
            m.put("carNo", c.carNo);
            Rent park = null;
            for (Rent r : s.rents.values()) {
                if (!c.parksId.isEmpty() && r.parksId.equals(c.parksId)) park = r;
            }
            if (park != null) {
                Map<String, Object> pv = obj();
                pv.put("communityName", park.communityName);
                pv.put("parksCode", park.parksCode);
                pv.put("parksId", park.parksId);
                m.put("parksView", pv);
            }
            list.add(m);
        }
        Map<String, Object> m = obj();
        m.put("myCarList", list);
        return ok("成功", m);
    }

    private Car ownCar(User u, String carId) {
        for (Car c : u.cars) {
            if (c.carId.equals(carId)) return c;
        }
        return null;
    }

    private String plateError(User u, String carNo, Car except) {
        if (!PLATE.matcher(carNo).matches()) return "车牌号格式不正确";
        for (Car c : u.cars) {
            if (c != except && c.carNo.equals(carNo)) return "该车辆已添加";
        }
        return null;
    }

    private Reply addCar(User u, Map<String, String> p) {
        String carNo = p(p, "carNo").toUpperCase();
        String error = plateError(u, carNo, null);
        if (error != null) return err(error);
        Car c = new Car();
        c.carId = String.valueOf(s.next());
        c.carNo = carNo;
        c.parksId = p(p, "parksId");
        u.cars.add(c);
        return ok("添加成功", null);
    }

    private Reply updateCar(User u, Map<String, String> p) {
        Car c = ownCar(u, p(p, "carId"));
        if (c == null) return err("车辆不存在");
        String carNo = p(p, "carNo").toUpperCase();
        String error = plateError(u, carNo, c);
        if (error != null) return err(error);
        c.carNo = carNo;
        c.parksId = p(p, "parksId");
        return ok("修改成功", null);
    }

    private Reply delCar(User u, Map<String, String> p) {
        Car c = ownCar(u, p(p, "carId"));
        if (c == null) return err("车辆不存在");
        u.cars.remove(c);
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- notices and feedback

    private Reply getMyNotice(User u, Map<String, String> p) {
        long startId;
        try {
            startId = p(p, "startId").isEmpty() ? 0 : Long.parseLong(p(p, "startId"));
        } catch (NumberFormatException e) {
            startId = 0;
        }
        List<Object> list = new ArrayList<>();
        for (int i = u.notices.size() - 1; i >= 0; i--) {
            Notice n = u.notices.get(i);
            if (n.noticeId <= startId) continue;
            Map<String, Object> m = obj();
            m.put("noticeId", String.valueOf(n.noticeId));
            m.put("noticeType", n.noticeType);
            m.put("noticeContent", n.content);
            m.put("createTime", String.valueOf(n.createTime));
            m.put("userId", u.userId);
            m.put("viewflag", "0");
            list.add(m);
        }
        Map<String, Object> m = obj();
        m.put("list", list);
        return ok(list.isEmpty() ? "暂无新消息" : "成功", m);
    }

    private static Map<String, Object> feedbackTypes() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < FEEDBACK_TYPES.length; i++) {
            Map<String, Object> t = obj();
            t.put("feedbackType", FEEDBACK_TYPES[i]);
            t.put("typeId", i + 1);
            list.add(t);
        }
        Map<String, Object> m = obj();
        m.put("feedbackType", list);
        return m;
    }

    private Reply feedBack(User u, Map<String, String> p) {
        String text = p(p, "feedback");
        if (text.isEmpty()) return err("请输入反馈内容");
        int typeId;
        try {
            typeId = Integer.parseInt(p(p, "typeId"));
        } catch (NumberFormatException e) {
            typeId = 0;
        }
        if (typeId < 1 || typeId > FEEDBACK_TYPES.length) return err("请选择反馈类型");
        Feedback f = new Feedback();
        f.userId = u.userId;
        f.phoneNum = p(p, "phoneNum");
        f.feedback = text;
        f.typeId = typeId;
        f.createTime = now();
        s.feedbacks.add(f);
        return ok("反馈成功", feedbackTypes());
    }
}
