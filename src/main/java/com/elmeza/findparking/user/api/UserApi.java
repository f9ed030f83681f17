package com.elmeza.findparking.user.api;

import android.content.Context;
import android.util.Log;

import com.syvetro.net.NetworkUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.JsonUtils;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.OrderPriceBean;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.home.bean.WeiXinBean;
import com.elmeza.findparking.home.response.MyPunishOrdersResponse;
import com.elmeza.findparking.home.response.RentSearchResponse;
import com.elmeza.findparking.home.response.TodayOrderStatusResponse;
import com.elmeza.findparking.home.response.UserHomeOrdersResponse;
import com.elmeza.findparking.home.response.UserOrdersResponse;
import com.elmeza.findparking.user.bean.CertBean;
import com.elmeza.findparking.user.bean.CouponBenefitBean;
import com.elmeza.findparking.user.bean.FeedbackTypeInfo;
import com.elmeza.findparking.user.bean.UserBean;
import com.elmeza.findparking.user.info.CarsInfo;
import com.elmeza.findparking.user.info.CouponInfo;
import com.elmeza.findparking.user.info.DealInfo;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Wraps each ParkingApi call in a Result. Two return patterns exist: methods that check the
 * network first return a Result with code 1 when there is none, and methods that skip the check
 * do not; both return null when the call throws.
 */
public class UserApi {

	/**
	 * Used only to reach NetworkUtil and to read the no-network message string.
	 */
	private Context context;

	public UserApi(Context c) {
		context = c;
	}

	/**
	 * Calls getServicePhone even though the method is named for coupons. The method name and the
	 * endpoint it calls do not match, so go by the call. Returns null on IOException or
	 * HttpException.
	 */
	public Result<Object> getCouponList(String buildingNo) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().getServicePhone(buildingNo);
			// The TypeToken subclass tells JsonUtils the generic Result type to parse, because
			// Java erases generics at runtime.
			result = JsonUtils.fromJson(json, new ObjectResultTokenE(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null when the request throws. With no network it returns code 1 and the no-network
	 * message around an empty UserHomeOrdersResponse.
	 */
	public Result<UserHomeOrdersResponse> getHomeConfig(String phone) {
		Result<UserHomeOrdersResponse> result = new Result<UserHomeOrdersResponse>(
				new UserHomeOrdersResponse());
		// The Result built above is kept only on this no-network branch. On success the parsed
		// Result replaces it.
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getUserOrderInHome(phone);
				// Logs the whole response body at error level.
				Log.e("12.9", json);
				result = JsonUtils.fromJson(json, new UserHomeOrdersResultToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			// Code 1 marks no network here. Callers that test the code cannot tell this apart from
			// a server reply that also uses 1.
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Has no payload type; callers read only the code and message. Returns a Result even when
	 * offline, and null when the request throws.
	 */
	public Result<Object> saveUserSetting(String phone, String userName,
			String userSex) {
		Result<Object> result = new Result<Object>();
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().setUserInfo(phone, userName,
						userSex);
				result = JsonUtils.fromJson(json, new EmptyResponseToken3(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Has no network check and returns null if the request throws, so callers must check for null.
	 */
	public Result<Object> changePassword(String phone, String oldPwd, String newPwd) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().setPassword(phone, oldPwd, newPwd);
			result = JsonUtils.fromJson(json, new EmptyResponseToken4(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls getHoursMoney. All arguments are strings and are passed through in order without
	 * validation.
	 */
	public Result<OrderPriceBean> getOrderPrice(String parkno, String buildingno, String parktype, String hours, String starttime,
			String day, String isHoliday) {
		Result<OrderPriceBean> result = new Result<OrderPriceBean>(new OrderPriceBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getHoursMoney(parkno,buildingno,parktype,hours,starttime,day,isHoliday);
				result = JsonUtils.fromJson(json, new OrderPriceResultTypeToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls getRdRentPrice and follows the same code-1-when-offline, null-when-it-throws contract as
	 * getOrderPrice.
	 */
	public Result<OrderPriceBean> calculateOrderPrice(String parkno,
			String buildingno, String parktype, String time, String isReserve,
			String isHalf, String day, String code) {
		Result<OrderPriceBean> result = new Result<OrderPriceBean>(
				new OrderPriceBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getRdRentPrice(parkno, buildingno,
						parktype, time, isReserve, isHalf, day, code);
				Log.d("tkr", json);
				result = JsonUtils.fromJson(json, new OrderPriceTypeToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls getTheOrder. getUserOrderList below has the same signature but calls searchTheRent
	 * instead.
	 */
	public Result<UserOrderBean> getOrderList(String phone, String order_id) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getTheOrder(phone, order_id);
				result = JsonUtils.fromJson(json, new UserOrderResultTokenB(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	public Result<UserOrderBean> getUserOrderList(String phone, String order_id) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().searchTheRent(phone, order_id);
				result = JsonUtils.fromJson(json, new UserOrderResponseToken4(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls createRdOrder. The argument order here differs from the endpoint's (buildingno comes
	 * before code), so keep the two in step when editing.
	 */
	public Result<UserOrderBean> createOrder(String phone, String parkno,
			String huweihao, String time, String isReserve, String isHalf,
			String day, String buildingno, String code) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().createRdOrder(phone, parkno,
						huweihao, time, isReserve, isHalf, day, buildingno, code);
				result = JsonUtils.fromJson(json, new UserOrderResponseToken3(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls createTempOrder, not a payment endpoint. Returns null when the request throws.
	 */
	public Result<UserOrderBean> payOrder(String phone, String order_id,
			String time, String huweihao, String parkno, String buildingno,
			String cost, String type) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().createTempOrder(phone, order_id,
						time, huweihao, parkno, buildingno, cost, type);
				result = JsonUtils.fromJson(json, new UserOrderResponseToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls createShOrder. The param argument is passed through as is.
	 */
	public Result<UserOrderBean> createUserOrder(String phone, String time,
			String huweihao, String communityno, String code, String param,
			String day, String cost, String parkno) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().createShOrder(phone, time,
						huweihao, communityno, code, param, day, cost, parkno);
				result = JsonUtils.fromJson(json, new UserOrderResponseToken2(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls addCar with the plate and the parking id. Returns null when the request throws.
	 */
	public Result<Object> addCar(String phone, String carno,
			String info) {
		Result<Object> result = new Result<Object>();
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().addCar(phone, carno,
						info);
				result = JsonUtils.fromJson(json, new EmptyResponseToken5(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Has no network check and returns null when the request throws.
	 */
	public Result<Object> updateCar(String phone, String carno,
			String state_cartype, String monCode) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().updateCar(phone, carno,
					state_cartype, monCode);
			result = JsonUtils.fromJson(json, new EmptyResponseToken7(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null when the request throws.
	 */
	public Result<Object> deleteCar(String phone, String carNo) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().deleteCar(phone, carNo);
			result = JsonUtils.fromJson(json, new EmptyResponseToken6(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls getMyCouponByCommunity and logs the raw response. Returns null on failure.
	 */
	public Result<CouponInfo> getAllCoupon(String orderNo, String userNo) {
		Result<CouponInfo> result = null;
		try {
			String json = new ParkingApi().getMyCouponByCommunity(orderNo,
					userNo);
			Log.e("getAllCoupon", json);
			result = JsonUtils.fromJson(json, new CouponResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls getUserTodayOrderStatus. Returns null when the request throws.
	 */
	public Result<TodayOrderStatusResponse> getHomeData(String phone) {
		Result<TodayOrderStatusResponse> result = new Result<TodayOrderStatusResponse>(
				new TodayOrderStatusResponse());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getUserTodayOrderStatus(phone);
				Log.e("tkr", json);
				result = JsonUtils.fromJson(json, new HomeDataResponseToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls getWxShare, so the method name does not describe the endpoint. Returns null on
	 * failure.
	 */
	public Result<Object> getUserMessages(String user_id) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().getWxShare(user_id);
			result = JsonUtils.fromJson(json, new ObjectResultTokenF(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Also catches any other Exception, such as a runtime error during upload or parsing, so any
	 * failure ends up as a null return.
	 */
	public Result<UserBean> uploadAvatar(String uid, File attachmentImg) {
		Result<UserBean> result = null;
		try {
			String json = new ParkingApi().setUserAvatar(uid, attachmentImg);
			result = JsonUtils.fromJson(json, new UserResponseToken2(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Checks the network first; returns null when the request throws.
	 */
	public Result<Object> deleteShOrder(String phone, String code) {
		Result<Object> result = new Result<Object>();
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().deleteShOrder(phone, code);
				result = JsonUtils.fromJson(json, new ObjectResultTokenA(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Returns null when the request throws.
	 */
	public Result<Object> uploadDeviceToken(String device_id, String pushtoken,
			String device_type, String user_id) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().uploadDeviceToken(device_id,
					pushtoken, device_type, user_id);
			result = JsonUtils.fromJson(json, new ObjectResultTokenD(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls payPunishOrder with the user id and password. Returns null on failure.
	 */
	public Result<Object> resetPassword(String user_id, String user_pwd) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().payPunishOrder(user_id, user_pwd);
			result = JsonUtils.fromJson(json, new ObjectResultTokenB(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls sendFeedback and parses the reply as FeedbackTypeInfo. Returns null on failure.
	 */
	public Result<FeedbackTypeInfo> getFeedbackTypes(String channel_type,
			String user_id, String version, String device_id) {
		Result<FeedbackTypeInfo> result = null;
		try {
			String json = new ParkingApi().sendFeedback(channel_type, user_id,
					version, device_id);
			result = JsonUtils.fromJson(json, new FeedbackTypeTokenA(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls register with the name and card id. Returns null when the request throws.
	 */
	public Result<UserBean> checkCertification(String user_id, String name,
			String cardId) {
		Result<UserBean> result = new Result<UserBean>(new UserBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().register(user_id, name, cardId);
				result = JsonUtils.fromJson(json, new UserResultTokenA(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls getMyMoney and parses the reply as UserBean. Returns null on failure.
	 */
	public Result<UserBean> getUserDetail(String user_id) {
		Result<UserBean> result = null;
		try {
			String json = new ParkingApi().getMyMoney(user_id);
			result = JsonUtils.fromJson(json, new UserResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls createTheDayOrder even though the method is named for cancelling. Returns null when the
	 * request throws.
	 */
	public Result<UserOrderBean> cancelUserOrder(String user_id, String order_id,
			String time) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().createTheDayOrder(user_id,
						order_id, time);
				result = JsonUtils.fromJson(json, new UserOrderResultTokenA(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls getMyQRCode and parses the reply as CertBean. Returns null on failure.
	 */
	public Result<CertBean> getCertification(String uid) {
		Result<CertBean> result = null;
		try {
			String json = new ParkingApi().getMyQRCode(uid);
			result = JsonUtils.fromJson(json, new CertResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null on failure.
	 */
	public Result<CarsInfo> getCarsList(String uid) {
		Result<CarsInfo> result = null;
		try {
			String json = new ParkingApi().getMyAllCars(uid);
			result = JsonUtils.fromJson(json, new CarsResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null on failure.
	 */
	public Result<CouponInfo> getCouponInfo(String uid) {
		Result<CouponInfo> result = null;
		try {
			String json = new ParkingApi().getMyCouponList(uid);
			result = JsonUtils.fromJson(json, new CouponInfoResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null on failure.
	 */
	public Result<CouponBenefitBean> getCouponBenefit(String param) {
		Result<CouponBenefitBean> result = null;
		try {
			String json = new ParkingApi().getCouponBenefits(param);
			result = JsonUtils.fromJson(json, new CouponBenefitResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null on failure.
	 */
	public Result<Object> submitFeedback(String phone, String parkno,
			String tycode) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().setUserInfo(phone, parkno, tycode);
			result = JsonUtils.fromJson(json, new EmptyResponseToken3(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null on failure.
	 */
	public Result<FeedbackTypeInfo> getFeedbackType(String phone) {
		Result<FeedbackTypeInfo> result = null;
		try {
			String json = new ParkingApi().getFeedbackType(phone);
			result = JsonUtils.fromJson(json, new FeedbackTypeTokenB(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls getMyCostAndEarn. Returns null on failure.
	 */
	public Result<DealInfo> getDealInfo(String phone) {
		Result<DealInfo> result = null;
		try {
			String json = new ParkingApi().getMyCostAndEarn(phone);
			result = JsonUtils.fromJson(json, new DealResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls getMyUserOrderAll and logs the response. Returns null when the request throws.
	 */
	public Result<UserOrdersResponse> getParkingInfo(String phone) {
		Result<UserOrdersResponse> result = new Result<UserOrdersResponse>(new UserOrdersResponse());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getMyUserOrderAll(phone);
				Log.e("xinyu", json);
				result = JsonUtils.fromJson(json, new HomeListResponseToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls getMyPunishOrder and returns MyPunishOrdersResponse even though the method is named
	 * for banners. Returns null on failure.
	 */
	public Result<MyPunishOrdersResponse> getHomeBanner(String userPhone) {
		Result<MyPunishOrdersResponse> result = null;
		try {
			String json = new ParkingApi().getMyPunishOrder(userPhone);
			result = JsonUtils.fromJson(json, new PunishOrdersResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls searchRent with all eight values in order. Returns null when the request throws.
	 */
	public Result<RentSearchResponse> getRentResult(String userNo,
			String superNo, String budingNo, String parkNo, String isHalf,
			String isHoliday, String startTime, String timeRange) {
		Result<RentSearchResponse> result = new Result<RentSearchResponse>(new RentSearchResponse());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().searchRent(userNo, superNo,
						budingNo, parkNo, isHalf, isHoliday, startTime,
						timeRange);
				Log.e("jdoe", "getRentResult=" + json);
				result = JsonUtils.fromJson(json, new RentSearchResultToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Returns null on failure. The log line comes after parsing, so it is skipped if parsing
	 * throws.
	 */
	public Result<WeiXinBean> createWeixinPayment(String userPhone,
			String orderNo, String totalPrice, String type) {
		Result<WeiXinBean> result = null;
		try {
			String json = new ParkingApi().payFromWx(userPhone, orderNo,
					totalPrice, type);
			result = JsonUtils.fromJson(json, new WeiXinResponseToken(this));
			Log.e("json,,,,json微信支付，，我的订单，，====", json);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls payOrder even though the method is named for cancelling. Returns null on failure.
	 */
	public Result<Object> cancelOrder(String user_id, String order_id) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().payOrder(user_id, order_id);
			result = JsonUtils.fromJson(json, new EmptyResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null when the request throws. With no network it returns code 1 and an empty UserBean.
	 */
	public Result<UserBean> login(String phone, String password,String type) {
		Result<UserBean> result = new Result<UserBean>(new UserBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().login(phone, password,type);
				result = JsonUtils.fromJson(json, new UserBeanTypeToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Returns null when the request throws and has no payload.
	 */
	public Result<Object> getCaptcha(String phone) {
		Result<Object> result = new Result<Object>();
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getCaptcha(phone);
				result = JsonUtils.fromJson(json, new EmptyResponseToken2(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls userRegist. Returns null when the request throws.
	 */
	public Result<UserBean> getUserInfo(String phone) {
		Result<UserBean> result = new Result<UserBean>(new UserBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().userRegist(phone);
				result = JsonUtils.fromJson(json, new UserResultTokenB(this));
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Calls setUserAddress; addressType 0 is home, anything else is company. Returns null on
	 * failure.
	 */
	public Result<Object> submitRequest(String token, int addressType, String address,
			String longitude, String latitude) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().setUserAddress(token, addressType, address,
					longitude, latitude);
			result = JsonUtils.fromJson(json, new ObjectResultTokenC(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}
}
