// Replacement of the app's backend (http://api.parking.example/api), for tests and the start
// command: the in-memory state of stubs/server. Parking spaces come from the data file
// stubs/server/rents.json (read relative to the working directory, the project root under Maven);
// everything else starts empty and is changed only by the app's commands and the few setup calls
// of ParkingServer. Tests read these objects through ParkingServer.state(); all fields are plain
// and public so a test can assert what the server holds.
package parkingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ServerState {

    /** The data file, relative to the working directory. */
    public static final Path DATA_FILE = Paths.get("stubs", "server", "rents.json");

    /** Accounts keyed by phone number. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Parking spaces keyed by rentsId, in data-file order. */
    public final Map<String, Rent> rents = new LinkedHashMap<>();
    /** Every order ever created, deleted ones included (flag {@link Order#deleted}). */
    public final List<Order> orders = new ArrayList<>();
    /** Feedback received, oldest first. */
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** WeChat prepay requests made by payFromWx, oldest first. */
    public final List<Prepay> prepays = new ArrayList<>();
    /** Captcha waiting to be used, by phone (removed when used). */
    public final Map<String, String> pendingCaptchas = new LinkedHashMap<>();
    /** Last captcha sent, by phone (kept after use, for tests). */
    public final Map<String, String> sentCaptchas = new LinkedHashMap<>();
    /** Uploaded files by URL path (e.g. "/files/avatar/u1_1.jpg"). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    private long seq = 0;
    private long noticeSeq = 0;

    /** A fresh id number, unique within this state. */
    synchronized long next() {
        return ++seq;
    }

    synchronized long nextNotice() {
        return ++noticeSeq;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    public User userById(String userId) {
        for (User u : users.values()) {
            if (u.userId.equals(userId)) return u;
        }
        return null;
    }

    public Order order(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) return o;
        }
        return null;
    }

    /** The orders of one user, deleted ones left out, newest first. */
    public List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(u.userId) && !o.deleted) list.add(o);
        }
        return list;
    }

    /** Loads the parking spaces of the data file; called by ParkingServer.reset(). */
    static ServerState load() {
        ServerState s = new ServerState();
        JsonObject root;
        try (Reader r = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject(); // lenient: allows the // comment
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE.toAbsolutePath()
                    + " (run from the project root)", e);
        }
        for (JsonElement el : root.getAsJsonArray("rents")) {
            JsonObject j = el.getAsJsonObject();
            Rent r = new Rent();
            r.rentsId = str(j, "rentsId");
            r.parksId = str(j, "parksId");
            r.parksCode = str(j, "parksCode");
            r.communityId = str(j, "communityId");
            r.communityName = str(j, "communityName");
            r.latitude = j.get("communityLatitude").getAsDouble();
            r.longitude = j.get("communityLongitude").getAsDouble();
            r.name = str(j, "name");
            r.ownerPhone = str(j, "ownerPhone");
            r.rentPrice = new BigDecimal(str(j, "rentPrice")).setScale(2, RoundingMode.HALF_UP);
            r.startTime = str(j, "startTime");
            r.endTime = str(j, "endTime");
            r.dayOrNight = str(j, "dayOrNight");
            r.status = j.get("status").getAsInt();
            r.cycleType = j.get("cycleType").getAsInt();
            r.isChecked = str(j, "isChecked");
            r.coupons = str(j, "coupons");
            r.orderCount = j.get("orderCount").getAsInt();
            r.recommend = j.has("recommend") && j.get("recommend").getAsBoolean();
            if (j.has("tagRemarks")) {
                JsonArray tags = j.getAsJsonArray("tagRemarks");
                for (JsonElement t : tags) r.tagRemarks.add(t.getAsString());
            }
            s.rents.put(r.rentsId, r);
        }
        return s;
    }

    private static String str(JsonObject j, String key) {
        return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : "";
    }

    /** An account. */
    public static final class User {
        public String userId;
        public String phone;
        /** The password, or "0" for an account without one (made by an SMS login). */
        public String password = "0";
        /** The current token; each login replaces it. */
        public String token;
        public String nickname = "";
        /** "-1" unset, "0", "1" (as the app sends). */
        public String gender = "-1";
        /** Absolute URL of the uploaded avatar, or "". */
        public String avatarUrl = "";
        public String birthday = "";
        public BigDecimal money = BigDecimal.ZERO.setScale(2);
        /** Addresses by addressType (0 home, 1 company). */
        public final Map<Integer, Address> addresses = new TreeMap<>();
        public final List<Car> cars = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        /** Costs (type "0") and earnings (type "1"), oldest first. */
        public final List<Deal> deals = new ArrayList<>();
        public final List<Notice> notices = new ArrayList<>();
        public final List<Penalty> penalties = new ArrayList<>();
        /** Last userDeviceToken call (push registration id, type, position). */
        public String deviceToken;
        public String deviceType;
        public String deviceLongitude;
        public String deviceLatitude;
        public long createTime;
        public long loginTime;

        public boolean hasPassword() {
            return !"0".equals(password);
        }
    }

    public static final class Address {
        public int addressType;
        public String address;
        public String longitude;
        public String latitude;
        public long updateTime;
    }

    public static final class Car {
        public String carId;
        public String carNo;
        public String parksId;
    }

    public static final class Coupon {
        /** Own id; a share coupon is listed to the app as couponId "0". */
        public String couponId;
        public boolean share;
        public BigDecimal price;
        /** null for a general coupon. */
        public String communityId;
        public String communityName;
        public String remark;
        public long startTime;
        public long endTime;
        /** The order that uses it, or null. */
        public String orderId;
    }

    public static final class Deal {
        public String dealId;
        /** "0" cost, "1" earning. */
        public String type;
        public BigDecimal money;
        public String remark;
        public long createTime;
    }

    public static final class Notice {
        public long noticeId;
        /** "0" payment succeeded, "1" parking expiry reminder. */
        public String noticeType;
        public String content;
        public long createTime;
    }

    public static final class Penalty {
        public String porderId;
        /** The order that ran over time, or "". */
        public String orderId = "";
        public BigDecimal money;
        /** Minutes over time. */
        public int overtime;
        public boolean paid;
        public long createTime;
        public long payTime;
    }

    /** A parking space offered for rent (one line of the data file). */
    public static final class Rent {
        /** LS… hourly, SH… short-term by calendar day, RD… by working day. */
        public String rentsId;
        public String parksId;
        public String parksCode;
        public String communityId;
        public String communityName;
        public double latitude;
        public double longitude;
        /** Owner name (the app shows its last 4 characters). */
        public String name;
        public String ownerPhone;
        /** Per hour for LS, per day otherwise. */
        public BigDecimal rentPrice;
        /** Daily slot, "HH:mm:ss", hours past 24 for a night slot ending next morning. */
        public String startTime;
        public String endTime;
        /** "0" day, "1" night. */
        public String dayOrNight;
        /** 0/1 bookable from today, other values from tomorrow. */
        public int status;
        /** Bitmask of allowed cycles: 1 week, 2 day, 4 four weeks. */
        public int cycleType;
        /** "1" forces weekend and restricted days into every order. */
        public String isChecked;
        public String coupons;
        /** Orders before the data file's start; paid orders add to it. */
        public int orderCount;
        public boolean recommend;
        public final List<String> tagRemarks = new ArrayList<>();
    }

    /** A booking of a rent by a user. */
    public static final class Order {
        public String orderId;
        public String userId;
        public Rent rent;
        public String carNo;
        public String startDate;
        /** Slot booked on each date (the rent's slot, or the hours of an hourly order). */
        public String startTime;
        public String endTime;
        /** Every booked date, yyyy-MM-dd, sorted. */
        public final List<String> dates = new ArrayList<>();
        /** The booked dates that are weekend days / plate-restricted days. */
        public final List<String> weekendDates = new ArrayList<>();
        public final List<String> restrictDates = new ArrayList<>();
        /** 1, 7 or 28 for SH/RD orders; 0 otherwise. */
        public int cycle;
        public BigDecimal orderMoney;
        public BigDecimal discount;
        public BigDecimal payMoney;
        public boolean paid;
        public boolean deleted;
        public long createTime;
        public long payTime;
        /** Unpaid orders lapse at this time (epoch ms). */
        public long payDeadline;
        /** The order it was renewed from (createTheDayOrder), or null. */
        public String renewedFrom;
    }

    public static final class Feedback {
        public String userId;
        public String phoneNum;
        public String feedback;
        public int typeId;
        public long createTime;
    }

    public static final class Prepay {
        public String prepayId;
        public String userId;
        public String orderId;
        public String payType;
        public BigDecimal money;
        public long createTime;
    }
}
