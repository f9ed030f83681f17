/*
 * Stores the user's session, profile, NFC values, saved home and company addresses, device token,
 * update timestamp and search history in one private SharedPreferences file. getInstance hands out
 * a single shared instance. The first time it gets a non-null context, it loads the preferences
 * and one editor. All accessors then read from that preferences object and write through that
 * editor. Each setter commits synchronously right after its puts, so the value is on disk when the
 * call returns. Search history is kept as one string of titles joined by "##", newest first and
 * capped at ten entries.
 */
package com.elmeza.findparking.base.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.home.bean.AddressBean;

import java.util.ArrayList;

public class SharedPreferencesUtil {
    private static Context mContext;
    /**
     * This instance is built at class load while mContext is still null, so its constructor does
     * nothing; getInstance loads the preferences later.
     */
    private static SharedPreferencesUtil spUtil = new SharedPreferencesUtil();
    /**
     * Every write reuses this one editor, and each setter commits after its puts, so no change is
     * left pending in it.
     */
    private static SharedPreferences.Editor saveEditor = null;
    private static SharedPreferences saveInfo = null;

    /**
     * The file name and the key strings below are what is persisted, so renaming any of them makes
     * values already saved under the old name unreadable.
     */
    private static final String SHARED_PREFERENCE_NAME = "find_parking";
    private SharedPreferencesUtil() {
        if (mContext != null) {
            saveInfo = mContext.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            saveEditor = saveInfo.edit();
        }
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        mContext = context;
        // The preferences are loaded only once; later calls just replace mContext and return the
        // same instance. The other methods dereference saveInfo or saveEditor directly, so this
        // must first be called with a non-null context.
        if(saveInfo == null && mContext != null){
            saveInfo = mContext.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            saveEditor = saveInfo.edit();
        }
        return spUtil;
    }

    //first use application
    private final String FIRST_USE = "first_use";

    //login state
    private final String LOGIN_STATE = "login_state";

    //user info
    private final String USER_NAME = "userName";
    private final String USER_NICK_NAME = "userNickName";
    private final String USER_TOKEN = "token";
    private final String USER_ID = "user_id";
    private final String USER_GENDER = "gender";
    private final String USER_BIRTHDAY = "birthday";
    private final String USER_MAIL = "mail";
    private final String USER_PHONE = "phone";
    private final String USER_CAR = "car";
    private final String USER_AVATAR = "avatar";


    /**
     * 搜索历史
     */
    private final String SEARCH_HISTORY = "searchHistory";

    //password
    private final String USER_PWD = "user_pwd";

    //nfc info
    private final String NFC_NUMBER = "nfc_number";
    private final String NFC_STATE = "nfc_sate";
    private final String NFC_CREATE_TIME = "nfc_create_time";

    //last auto update time
    private final String AUTO_UPDATE_TIMESTAMP = "autoUpdate";

    private final String HOME = "home";
    private final String HOME_LATITUDE = "homeLatitude";
    private final String HOME_LONGITUDE = "homeLongitude";
    private final String COMPANY = "company";
    private final String COMPANY_LATITUDE = "companyLatitude";
    private final String COMPANY_LONGITUDE = "companyLongitude";

    /**
     * 设备Token
     */
    private final String DEVICE_TOKEN = "device_token";

    /**
     * Unlike the other writers, this checks the editor for null, so it does nothing if the
     * preferences were never loaded.
     */
    public void clearAllData(){
        if (saveEditor!=null) {
            saveEditor.clear().commit();
        }
    }



	public long getAutoUpdateTime(){
        // When no time has been saved, the current time is returned, so a caller comparing it with
        // now sees almost no elapsed time.
        long lastTime = saveInfo.getLong(AUTO_UPDATE_TIMESTAMP, System.currentTimeMillis());
        Log.d("JaneD","getAutoUpdateTime LastTime="+lastTime);
        return lastTime;
    }

	public boolean getBoolean(String key) {
        // A missing key reads as true, not false.
        return saveInfo.getBoolean(key, true);
    }

    /**
     * 获取Company地址
     * @return 地址
     */
    public AddressBean getCompanyAddress(){
        // This always returns a new bean, with null address and coordinates if nothing was saved.
        // addressType is fixed at 0 whatever was stored.
        AddressBean companyAddress = new AddressBean();
        companyAddress.address = saveInfo.getString(COMPANY, null);
        companyAddress.addressLatitude = saveInfo.getString(COMPANY_LATITUDE, null);
        companyAddress.addressLongitude = saveInfo.getString(COMPANY_LONGITUDE, null);
        companyAddress.addressType = 0;
        return companyAddress;
    }

    /**
     * 获取Token
     * @return Token string
     */
    public String getDeviceToken(){
        return saveInfo.getString(DEVICE_TOKEN, null);
    }

    public boolean getFirstUse() {
        // This stays true until setFirstUse stores a value.
        return saveInfo.getBoolean(FIRST_USE, true);
    }

    /**
     * 获取Home地址
     * @return 地址
     */
    public AddressBean getHomeAddress(){
        // Like the company getter, this returns a non-null bean with null fields when nothing is
        // saved, and addressType is always 0.
        AddressBean homeAddress = new AddressBean();
        homeAddress.address = saveInfo.getString(HOME, null);
        homeAddress.addressLatitude = saveInfo.getString(HOME_LATITUDE, null);
        homeAddress.addressLongitude = saveInfo.getString(HOME_LONGITUDE, null);
        homeAddress.addressType = 0;
        return homeAddress;
    }

    public boolean getLoginState(){
        // A missing key reads as false, so a fresh install counts as logged out.
        return saveInfo.getBoolean(LOGIN_STATE, false);
    }

    public String getNfcCreateTime(){
        return saveInfo.getString(NFC_CREATE_TIME, null);
    }

    public String getNfcNumber(){
        return saveInfo.getString(NFC_NUMBER, null);
    }

    public String getNfcState(){
        return saveInfo.getString(NFC_STATE, null);
    }

    /**
     * 通过分割符获取搜索历史并且存着List里面
     * @return
     */
    public ArrayList<String> getSearchHistoryList() {
        // Titles come back split on "##" in stored order, which is newest first because
        // saveSearchHistory prepends. For example, "park##mall" yields [park, mall]. Missing or
        // empty history gives an empty list.
        String history = saveInfo.getString(SEARCH_HISTORY,"");
        ArrayList<String> list = new ArrayList<String>();
        if(!StringUtil.isEmpty(history)){
            String[] titles = history.split("##");
            if(titles != null && titles.length > 0){
                for (int i = 0; i < titles.length; i++) {
                    list.add(titles[i]);
                }
            }
        }
        return list;
    }

    public String getSearchHistory(){
        return saveInfo.getString(SEARCH_HISTORY,"");
    }

    protected String getString(String key) {
        return saveInfo.getString(key, "");
    }

    public String getToken(){
        return saveInfo.getString(USER_TOKEN, null);
    }

    public String getUserAvatar(){
        return saveInfo.getString(USER_AVATAR, null);
    }

    public String getUserBirthday() {
        return saveInfo.getString(USER_BIRTHDAY, null);
    }

    public String getUserCar() {
        return saveInfo.getString(USER_CAR, null);
    }

    public String getUserGender() {
        return saveInfo.getString(USER_GENDER, null);
    }

    public String getUserId(){
        return saveInfo.getString(USER_ID, null);
    }

    public String getUserMail() {
        return saveInfo.getString(USER_MAIL, null);
    }

    /**
     * The user name, nickname and password default to the empty string, while the other profile
     * getters default to null.
     */
    public String getUserName() {
        return saveInfo.getString(USER_NAME, "");
    }

    public String getUserNickName() {
        return saveInfo.getString(USER_NICK_NAME, "");
    }

    public String getUserPhone() {
        return saveInfo.getString(USER_PHONE, null);
    }

    public String getUserPwd(){
        // saveUserPwd only ever removes this key, so this method returns the empty default unless
        // something else writes the key.
        return saveInfo.getString(USER_PWD, "");
    }

    public void clearToken() {
        saveEditor.remove(USER_TOKEN);
        saveEditor.commit();
    }

    public void saveAutoUpdateTime(long currentTime){
        Log.d("JaneD","saveAutoUpdateTime currentTime="+currentTime);
        saveEditor.putLong(AUTO_UPDATE_TIMESTAMP, currentTime);
        saveEditor.commit();
    }

    public void saveCompanyAddress(AddressBean address){
        if (address != null) {
            saveEditor.putString(COMPANY, address.address);
            saveEditor.putString(COMPANY_LATITUDE, address.addressLatitude);
            saveEditor.putString(COMPANY_LONGITUDE, address.addressLongitude);
        }else{
            // Putting a null string has the same effect as removing the key, so after a null
            // address the getters return a bean with null fields.
            saveEditor.putString(COMPANY, null);
            saveEditor.putString(COMPANY_LATITUDE, null);
            saveEditor.putString(COMPANY_LONGITUDE, null);
        }
        saveEditor.commit();
    }

    /**
     * 保存Token
     * @param token
     */
    public void saveDeviceToken(String token){
        saveEditor.putString(DEVICE_TOKEN, token);
        saveEditor.commit();
    }

    public void setBoolean(String key, boolean bool) {
        saveEditor.putBoolean(key, bool);
        saveEditor.commit();
    }

    public void setFirstUse(boolean isFirst) {
        saveEditor.putBoolean(FIRST_USE, isFirst);
        saveEditor.commit();
    }

    public void saveHomeAddress(AddressBean address){
        if (address != null) {
            saveEditor.putString(HOME, address.address);
            saveEditor.putString(HOME_LATITUDE, address.addressLatitude);
            saveEditor.putString(HOME_LONGITUDE, address.addressLongitude);
        }else{
            saveEditor.putString(HOME, null);
            saveEditor.putString(HOME_LATITUDE, null);
            saveEditor.putString(HOME_LONGITUDE, null);
        }
        saveEditor.commit();

    }

    public void setLoginState(boolean state){
        saveEditor.putBoolean(LOGIN_STATE, state);
        saveEditor.commit();
    }

    public void saveNfcCreateTime(String createTime){
        saveEditor.putString(NFC_CREATE_TIME, createTime);
        saveEditor.commit();
    }

    public void saveNfcNumber(String nfcNumber){
        saveEditor.putString(NFC_NUMBER, nfcNumber);
        saveEditor.commit();
    }

    public void saveNfcState(String nfcState){
        saveEditor.putString(NFC_STATE, nfcState);
        saveEditor.commit();
    }

    /**
     * 保存搜索记录
     * @param title
     */
    public void saveSearchHistory(String title) {
        // title must be non-null, because it is compared with equals and split below. A title that
        // itself contains "##" is read back as several entries.
        String history = saveInfo.getString(SEARCH_HISTORY, "");
        if (!StringUtil.isEmpty(history)) {
            String[] titles=history.split("##");
            if (titles!=null&&titles.length>0){
                boolean isEquals=false;
                for (int i=0;i<titles.length;i++) {
                    // An exact match leaves the stored string unchanged, so a repeated title is
                    // not moved to the front.
                    if(title.equals(titles[i])){
                        isEquals=true;
                        break;
                    }
                }
                if(!isEquals){
                    // A new title is prepended, which keeps newest-first order.
                    title=title+"##"+history;
                }else{
                    title=history;
                }
            }else{
                title=title+"##"+history;
            }
        }
        // At most one entry is dropped per call, which is enough because each call adds at most
        // one. For example, with ten stored titles a##…##j, saving k gives k##a##…##j, which has
        // eleven parts, and cutting at the last "##" removes j. With empty history, the title is
        // stored alone.
        String histories=title.split("##").length>10?title.substring(0, title.lastIndexOf("##")):title;
        saveEditor.putString(SEARCH_HISTORY, histories);
        saveEditor.commit();
    }
    
    public void saveToken(String token){
        saveEditor.putString(USER_TOKEN, token);
        saveEditor.commit();
    }

    public void saveUserAvatar(String avatar){
        saveEditor.putString(USER_AVATAR, avatar);
        saveEditor.commit();
    }

    public void saveUserName(String name) {
        saveEditor.putString(USER_NAME, name);
        saveEditor.commit();
    }

    public void saveUserNickName(String nickName) {
        saveEditor.putString(USER_NICK_NAME, nickName);
        saveEditor.commit();
    }
    public void saveUserId(String id){
        saveEditor.putString(USER_ID, id);
        saveEditor.commit();
    }

    public void saveUserGender(String gender){
        saveEditor.putString(USER_GENDER, gender);
        saveEditor.commit();
    }

    public void saveUserBirthday(String birthday){
        saveEditor.putString(USER_BIRTHDAY, birthday);
        saveEditor.commit();
    }

    public void saveUserMail(String mail){
        saveEditor.putString(USER_MAIL, mail);
        saveEditor.commit();
    }

    public void saveUserPhone(String phone){
        saveEditor.putString(USER_PHONE, phone);
        saveEditor.commit();
    }

    public void saveUserCar(String car){
        saveEditor.putString(USER_CAR, car);
        saveEditor.commit();
    }

    public void saveUserPwd(String pwd){
        // The argument is ignored, and any stored password is deleted, so getUserPwd then returns
        // "".
        saveEditor.remove(USER_PWD); // the password is not kept on the device
        saveEditor.commit();
    }


}
