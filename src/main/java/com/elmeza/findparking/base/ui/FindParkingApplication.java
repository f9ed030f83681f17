/*
 * Application object that on startup sets the static context and instance, starts the push agent
 * and the sharing SDK, opens the asset database, loads the district list and registers the handler
 * for push notification taps. The static helpers read the version name and telephony device id
 * through that stored context, so they work only after onCreate. It also holds the last located
 * address, which code such as LogoutTask reads.
 */
package com.elmeza.findparking.base.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import cn.sharesdk.framework.ShareSDK;

import com.elmeza.findparking.base.bean.DistrictBean;
import com.elmeza.findparking.base.bean.Location;
import com.elmeza.findparking.base.storage.AssetsDatabaseManager;
import com.elmeza.findparking.base.util.ScreenUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class FindParkingApplication extends Application {
    public static boolean debugMode = false;
    
    private PushAgent pushAgent;    // 友盟推送Agent
    
    public static int launchCount = 0;
    
    /**
     * Until onCreate runs this returns a bare instance that Android never attached; after onCreate
     * it is the running Application.
     */
    public static FindParkingApplication getInstance() {
        if(null == instance) {
            instance = new FindParkingApplication();
        }
        return instance;
    }
    
    public static Context getContext() {
        return context;
    }
    
    private static Context context;
    
    private static FindParkingApplication instance;
    
    private Location location;  // 当前定位的地址
    
    private static String cachedVersion = "";
    private static String cachedDeviceId = "";

    private static ArrayList<DistrictBean> districtList = null;

    
    /**
     * Any exception during the lookup, including one from a null context before onCreate, yields
     * the fixed fallback string instead of propagating.
     */
    public static String getVersionName() {
        String versionName;
        try {
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
           versionName = "9999.9.9";
       }
        return versionName;
    }
    
    public static String getTelephonyDeviceId() {
        
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
    
    // 设置当前定位的地址信息：地址、纬度、经度
    public void setLocation(String address, double latitude, double longitude) {
        // Each call builds a new Location, so a reader holding the old object keeps the old
        // address; getLocation returns null until the first call.
        location = new Location();
        location.setAddress(address);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
    }
    
    public Location getLocation() {
        return location;
    }
    
    public static long startTime = 0L;
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        ScreenUtil.initScale();
        // Screen scale and rotation are recomputed on every configuration change, such as a device
        // rotation.
        ScreenUtil.initRotation();
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // 初始化友盟push
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(true);
        // context and instance are set before the database manager and the click handler are
        // created, so anything they call can already rely on getContext and getInstance.
        context = this;
        instance = this;
        AssetsDatabaseManager.initManager(this);
        ShareSDK.initSDK(this);
        startTime = 0L;
        // The district list is read once here and kept in a static field for the life of the
        // process.
        districtList = AssetsDatabaseManager.getManager().getDistrictList();
        
        // 处理点击事件
        PushClickHandler clickHandler = new PushClickHandler(this);
        pushAgent.setNotificationClickHandler(clickHandler);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

}
