/*
 * Persists the logged-in user's profile through SharedPreferencesUtil and reads it back. A single
 * shared instance is created on the first getInstance call. saveUser writes fields, loadUser
 * rebuilds a UserBean, isLoggedIn tests the stored user id, and clearUser resets every key.
 */
package com.elmeza.findparking.user.api;

import android.content.Context;

import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.user.bean.UserBean;

public class UserSessionStore {

    private static UserSessionStore sharedInstance;

    /**
     * Lazily creates the instance on the first call and returns that same instance on later calls.
     */
    public static UserSessionStore getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new UserSessionStore();
        }

        return sharedInstance;
    }

    /**
     * Only non-null fields are written, so a partial UserBean leaves previously stored values
     * untouched; user itself must not be null.
     */
    public void saveUser(Context context, UserBean user) {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(context);
        if (user.user_id != null) {
            sharedPreferencesUtil.saveUserId(user.user_id);
        }

        if (user.user_phone != null) {
            sharedPreferencesUtil.saveUserPhone(user.user_phone);
        }

        if (user.user_name != null) {
            sharedPreferencesUtil.saveUserName(user.user_name);
        }

        if (user.user_car != null) {
            sharedPreferencesUtil.saveUserCar(user.user_car);
        }

        if (user.user_avatar != null) {
            sharedPreferencesUtil.saveUserAvatar(user.user_avatar);
        }

        if (user.token != null) {
            sharedPreferencesUtil.saveToken(user.token);
        }

        if (user.user_nickname != null) {
        	sharedPreferencesUtil.saveUserNickName(user.user_nickname);
        }

        if (user.user_gender != null) {
        	sharedPreferencesUtil.saveUserGender(user.user_gender);
        }

        if (user.user_birthday != null) {
        	sharedPreferencesUtil.saveUserBirthday(user.user_birthday);
        }
        
        if (user.user_pwd != null) {
        	sharedPreferencesUtil.saveUserPwd(user.user_pwd);
        }

        // Addresses with addressType 0 go to the home slot and every other type to the company
        // slot; entries are saved in list order, so with two of one type the later call comes
        // last.
        if(user.myAddress != null && user.myAddress.size() > 0){
        	for(int i = 0;i < user.myAddress.size();i++){
        		if(user.myAddress.get(i).addressType == 0){//家
        			sharedPreferencesUtil.saveHomeAddress(user.myAddress.get(i));
        		}else{//单位
        			sharedPreferencesUtil.saveCompanyAddress(user.myAddress.get(i));
        		}
        	}
        }
        

    }

    /**
     * Login state rests only on the stored user id; other fields such as the token are not
     * checked.
     */
    public boolean isLoggedIn(Context context) {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(context);
        return sharedPreferencesUtil.getUserId() != null;
    }

    /**
     * Returns a fresh UserBean with the scalar fields read back; the saved home and company
     * addresses are not loaded into it.
     */
    public UserBean loadUser(Context context) {
        UserBean user = new UserBean();

        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(context);
        user.user_id = sharedPreferencesUtil.getUserId();
        user.user_phone = sharedPreferencesUtil.getUserPhone();
        user.user_name = sharedPreferencesUtil.getUserName();
        user.user_car = sharedPreferencesUtil.getUserCar();
        user.user_avatar = sharedPreferencesUtil.getUserAvatar();
        user.token = sharedPreferencesUtil.getToken();
        user.user_nickname = sharedPreferencesUtil.getUserNickName();
        user.user_gender = sharedPreferencesUtil.getUserGender();
        user.user_birthday = sharedPreferencesUtil.getUserBirthday();
        user.user_pwd = sharedPreferencesUtil.getUserPwd();

        return user;
    }

    /**
     * Because saveUser skips nulls, this method is where stored values are erased: each key gets
     * null except gender, which is set to "-1", and the cleared user id is what isLoggedIn reads.
     */
    public void clearUser(Context context) {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(context);
        sharedPreferencesUtil.saveUserId(null);
        sharedPreferencesUtil.saveUserPhone(null);
        sharedPreferencesUtil.saveUserName(null);
        sharedPreferencesUtil.saveUserCar(null);
        sharedPreferencesUtil.saveUserAvatar(null);
        sharedPreferencesUtil.saveToken(null);
        sharedPreferencesUtil.saveUserNickName(null);
        sharedPreferencesUtil.saveUserGender("-1");
        sharedPreferencesUtil.saveUserBirthday(null);
        sharedPreferencesUtil.saveUserPwd(null);
        sharedPreferencesUtil.saveHomeAddress(null);
        sharedPreferencesUtil.saveCompanyAddress(null);
    }

}
