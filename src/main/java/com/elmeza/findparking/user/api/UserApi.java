/*
 * Turns each user-side server request into a typed Result. Each method builds a fresh ParkingApi,
 * gets the reply as a JSON string, and passes it to JsonUtils.fromJson with a TypeToken subclass
 * that fixes the Result's payload type. The only state kept between calls is the Context, used for
 * the network check and for the no-network message, so calls need no particular order. Any method
 * turns a thrown IOException or HttpException into a printed stack trace and a null return, so
 * callers must null-check every result. Methods that check the network first return code 1 when
 * offline, with an empty bean or no payload.
 */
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
	 * Read by the network check and by getString for the no-network text; no other field carries
	 * state between calls.
	 */
	private Context context;

	/**
	 * Stores the Context for later calls; nothing is fetched or checked at construction.
	 */
	public UserApi(Context c) {
		context = c;
	}

	/**
	 * Returns null on IOException or HttpException.
	 */
	public Result<Object> getServicePhone(String token) {
		// Starts as null so that a caught exception leaves null as the return value; there is no
		// network check, so offline the outcome depends on how the ParkingApi request fails.
		Result<Object> result = null;
		try {
			String json = new ParkingApi().getServicePhone(token);
			result = JsonUtils.fromJson(json, new ServicePhoneResultToken(this));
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
	public Result<UserHomeOrdersResponse> getUserOrderInHome(String token) {
		// The empty response bean gives offline callers a non-null payload to read while the code
		// is 1.
		Result<UserHomeOrdersResponse> result = new Result<UserHomeOrdersResponse>(
				new UserHomeOrdersResponse());
		// The Result built above is kept only on this no-network branch. On success the parsed
		// Result replaces it.
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getUserOrderInHome(token);
				// Logs the raw JSON at error level before parsing, so the reply is in the log even
				// when fromJson cannot map it.
				Log.e("12.9", json);
				result = JsonUtils.fromJson(json, new UserHomeOrdersResultToken(this));
			} catch (IOException e) {
				e.printStackTrace();
				// Setting null discards the offline placeholder, so a caller can tell a failed
				// request (null) apart from no network (code 1).
				result = null;
			} catch (HttpException e) {
				e.printStackTrace();
				result = null;
			}
		} else {
			// Code 1 plus the localized message is the offline answer of every network-checking
			// method here; the placeholder payload stays attached to it.
			result.setCode(1);
			result.setMsg(context.getString(R.string.message_no_network));
		}
		return result;
	}

	/**
	 * Has no payload type; callers read only the code and message. Returns a Result even when
	 * offline, and null when the request throws.
	 */
	public Result<Object> saveUserSetting(String token, String nickname,
			String gender) {
		// A Result with no payload set; offline it carries only the code and the message.
		Result<Object> result = new Result<Object>();
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				// Uses the same ParkingApi.setUserInfo and UserInfoResultToken as setUserInfo
				// below, so the two methods differ only in the network check and the offline
				// answer.
				String json = new ParkingApi().setUserInfo(token, nickname,
						gender);
				result = JsonUtils.fromJson(json, new UserInfoResultToken(this));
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
	 * Goes straight to ParkingApi.setPassword without a network check; the account is named by
	 * phone and verification code, not by a token.
	 */
	public Result<Object> changePassword(String phone, String vcode, String password) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().setPassword(phone, vcode, password);
			result = JsonUtils.fromJson(json, new ChangePasswordResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Example: with the network up, the JSON from getHoursMoney replaces the placeholder; offline
	 * the caller gets code 1, the no-network text and an empty OrderPriceBean. startDate,
	 * startTime and endTime are passed in that order.
	 */
	public Result<OrderPriceBean> getOrderPrice(String token, String rentId, String startDate, String startTime, String endTime,
			String carNo, String coupons) {
		Result<OrderPriceBean> result = new Result<OrderPriceBean>(new OrderPriceBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getHoursMoney(token,rentId,startDate,startTime,endTime,carNo,coupons);
				// OrderPriceResultTypeToken and OrderPriceTypeToken capture the same
				// Result<OrderPriceBean> type, so either would map this reply.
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
	public Result<OrderPriceBean> calculateOrderPrice(String token,
			String rentId, String startDate, String carNo, String weekendFlag,
			String restrictFlag, String coupons, String cycle) {
		Result<OrderPriceBean> result = new Result<OrderPriceBean>(
				new OrderPriceBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getRdRentPrice(token, rentId,
						startDate, carNo, weekendFlag, restrictFlag, coupons, cycle);
				// Logs the raw price JSON at debug level under the tag tkr before it is parsed.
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
	 * Calls getTheOrder. searchTheRent below has the same signature.
	 */
	public Result<UserOrderBean> getTheOrder(String token, String orderId) {
		// The placeholder UserOrderBean is returned only on the offline branch.
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getTheOrder(token, orderId);
				result = JsonUtils.fromJson(json, new TheOrderResultToken(this));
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

	public Result<UserOrderBean> searchTheRent(String token, String rentId) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().searchTheRent(token, rentId);
				// Parsed with TheRentResultToken rather than TheOrderResultToken, though both
				// methods return Result<UserOrderBean>.
				result = JsonUtils.fromJson(json, new TheRentResultToken(this));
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
	 * Calls createRdOrder with the arguments in the same order.
	 */
	public Result<UserOrderBean> createOrder(String token, String rentId,
			String startDate, String carNo, String weekendFlag, String restrictFlag,
			String couponId, String coupons, String cycle) {
		// Nine strings reach createRdOrder; couponId comes before coupons, the reverse of
		// createTempOrder.
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().createRdOrder(token, rentId,
						startDate, carNo, weekendFlag, restrictFlag, couponId, coupons, cycle);
				result = JsonUtils.fromJson(json, new RdOrderResultToken(this));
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
	 * Argument order matters: coupons is passed before couponId here, the opposite of createOrder
	 * and createUserOrder.
	 */
	public Result<UserOrderBean> createTempOrder(String token, String rentId,
			String startDate, String startTime, String endTime, String carNo,
			String coupons, String couponId) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().createTempOrder(token, rentId,
						startDate, startTime, endTime, carNo, coupons, couponId);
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
	 * Calls createShOrder. The arguments are passed through as they are.
	 */
	public Result<UserOrderBean> createUserOrder(String token, String rentId,
			String startDate, String carNo, String weekendFlag, String restrictFlag,
			String couponId, String coupons, String cycle) {
		// Same arguments and order as createOrder, but sent to createShOrder and parsed with
		// ShOrderResultToken.
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().createShOrder(token, rentId,
						startDate, carNo, weekendFlag, restrictFlag, couponId, coupons, cycle);
				result = JsonUtils.fromJson(json, new ShOrderResultToken(this));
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
	public Result<Object> addCar(String token, String carNo,
			String parksId) {
		// Offline this returns code 1 with no payload; carNo and parksId go to addCar unchanged.
		Result<Object> result = new Result<Object>();
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().addCar(token, carNo,
						parksId);
				result = JsonUtils.fromJson(json, new AddCarResultToken(this));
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
	 * Unlike addCar there is no network check, so an offline caller never gets the code-1 Result,
	 * only null when the request throws.
	 */
	public Result<Object> updateCar(String token, String carId,
			String carNo, String parksId) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().updateCar(token, carId,
					carNo, parksId);
			result = JsonUtils.fromJson(json, new UpdateCarResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Names the car by carId alone; no network check, and null when the request throws.
	 */
	public Result<Object> deleteCar(String token, String carId) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().deleteCar(token, carId);
			result = JsonUtils.fromJson(json, new DeleteCarResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fetches coupons for one community via getMyCouponByCommunity and logs the raw JSON first;
	 * getCouponInfo fills the same CouponInfo type from the full coupon list.
	 */
	public Result<CouponInfo> getAllCoupon(String token, String communityId) {
		Result<CouponInfo> result = null;
		try {
			String json = new ParkingApi().getMyCouponByCommunity(token,
					communityId);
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
	 * Parsed with HomeDataResponseToken into a TodayOrderStatusResponse; offline the caller gets
	 * an empty TodayOrderStatusResponse with code 1.
	 */
	public Result<TodayOrderStatusResponse> getUserTodayOrderStatus(String token) {
		Result<TodayOrderStatusResponse> result = new Result<TodayOrderStatusResponse>(
				new TodayOrderStatusResponse());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getUserTodayOrderStatus(token);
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
	 * No network check; the payload type is Object, so the caller reads whatever
	 * WxShareResultToken maps.
	 */
	public Result<Object> getWxShare(String token) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().getWxShare(token);
			result = JsonUtils.fromJson(json, new WxShareResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The catch for Exception must follow the two specific catches, since Java rejects a catch
	 * made unreachable by a broader one before it; it also turns any runtime exception from the
	 * upload or the parse into null.
	 */
	public Result<UserBean> uploadAvatar(String token, File avatarFile) {
		Result<UserBean> result = null;
		try {
			String json = new ParkingApi().setUserAvatar(token, avatarFile);
			result = JsonUtils.fromJson(json, new AvatarResultToken(this));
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
	public Result<Object> deleteShOrder(String token, String orderId) {
		// Offline returns code 1 without contacting the server; the order is named by orderId
		// only.
		Result<Object> result = new Result<Object>();
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().deleteShOrder(token, orderId);
				result = JsonUtils.fromJson(json, new DeleteShOrderResultToken(this));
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
	 * Sends the device token with longitude and latitude as strings; no network check, and null on
	 * failure.
	 */
	public Result<Object> uploadDeviceToken(String token, String deviceToken,
			String longitude, String latitude) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().uploadDeviceToken(token,
					deviceToken, longitude, latitude);
			result = JsonUtils.fromJson(json, new DeviceTokenResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Pays the order named by orderId; there is no typed payload and no network check.
	 */
	public Result<Object> payPunishOrder(String token, String orderId) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().payPunishOrder(token, orderId);
			result = JsonUtils.fromJson(json, new PayPunishOrderResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses the reply as FeedbackTypeInfo. Returns null on failure.
	 */
	public Result<FeedbackTypeInfo> sendFeedback(String token,
			String phoneNum, String feedback, String typeId) {
		// Uses FeedbackTypeInfo as the payload type, the same type getFeedbackType returns.
		Result<FeedbackTypeInfo> result = null;
		try {
			String json = new ParkingApi().sendFeedback(token, phoneNum,
					feedback, typeId);
			result = JsonUtils.fromJson(json, new SendFeedbackResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls register with the password and the captcha. Returns null when the request throws.
	 */
	public Result<UserBean> register(String phone, String password,
			String vcode) {
		// The offline placeholder is an empty UserBean, so callers must check the code before
		// reading user fields.
		Result<UserBean> result = new Result<UserBean>(new UserBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().register(phone, password, vcode);
				result = JsonUtils.fromJson(json, new RegisterResultToken(this));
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
	 * Parses the reply as UserBean. Returns null on failure.
	 */
	public Result<UserBean> getMyMoney(String token) {
		Result<UserBean> result = null;
		try {
			String json = new ParkingApi().getMyMoney(token);
			result = JsonUtils.fromJson(json, new UserResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * orderId and dates go to createTheDayOrder as given; the reply is parsed with
	 * TheDayOrderResultToken into a UserOrderBean.
	 */
	public Result<UserOrderBean> createTheDayOrder(String token, String orderId,
			String dates) {
		Result<UserOrderBean> result = new Result<UserOrderBean>(
				new UserOrderBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().createTheDayOrder(token,
						orderId, dates);
				result = JsonUtils.fromJson(json, new TheDayOrderResultToken(this));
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
	 * The request made is ParkingApi.getMyQRCode; its reply is parsed as CertBean, with no network
	 * check.
	 */
	public Result<CertBean> getCertification(String token) {
		Result<CertBean> result = null;
		try {
			String json = new ParkingApi().getMyQRCode(token);
			result = JsonUtils.fromJson(json, new CertResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses the getMyAllCars reply into CarsInfo; no network check, and null when the request
	 * throws.
	 */
	public Result<CarsInfo> getCarsList(String token) {
		Result<CarsInfo> result = null;
		try {
			String json = new ParkingApi().getMyAllCars(token);
			result = JsonUtils.fromJson(json, new CarsResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Uses getMyCouponList with no community filter, unlike getAllCoupon, and parses into the same
	 * CouponInfo type.
	 */
	public Result<CouponInfo> getCouponInfo(String token) {
		Result<CouponInfo> result = null;
		try {
			String json = new ParkingApi().getMyCouponList(token);
			result = JsonUtils.fromJson(json, new CouponInfoResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The getCouponBenefits reply is mapped to CouponBenefitBean; no network check.
	 */
	public Result<CouponBenefitBean> getCouponBenefit(String token) {
		Result<CouponBenefitBean> result = null;
		try {
			String json = new ParkingApi().getCouponBenefits(token);
			result = JsonUtils.fromJson(json, new CouponBenefitResponseToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * saveUserSetting without the network check. Returns null on failure.
	 */
	public Result<Object> setUserInfo(String token, String nickname,
			String gender) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().setUserInfo(token, nickname, gender);
			result = JsonUtils.fromJson(json, new UserInfoResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	public Result<FeedbackTypeInfo> getFeedbackType(String token) {
		Result<FeedbackTypeInfo> result = null;
		try {
			String json = new ParkingApi().getFeedbackType(token);
			result = JsonUtils.fromJson(json, new FeedbackTypeResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls getMyCostAndEarn and parses the reply as DealInfo; null when the request throws.
	 */
	public Result<DealInfo> getDealInfo(String token) {
		Result<DealInfo> result = null;
		try {
			String json = new ParkingApi().getMyCostAndEarn(token);
			result = JsonUtils.fromJson(json, new DealResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Logs the response. Returns null when the request throws.
	 */
	public Result<UserOrdersResponse> getMyUserOrderAll(String token) {
		// Offline gives an empty UserOrdersResponse with code 1; online the reply is parsed with
		// HomeListResponseToken.
		Result<UserOrdersResponse> result = new Result<UserOrdersResponse>(new UserOrdersResponse());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getMyUserOrderAll(token);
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
	 * No network check; the reply is mapped to MyPunishOrdersResponse, or null when the request
	 * throws.
	 */
	public Result<MyPunishOrdersResponse> getMyPunishOrder(String token) {
		Result<MyPunishOrdersResponse> result = null;
		try {
			String json = new ParkingApi().getMyPunishOrder(token);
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
	public Result<RentSearchResponse> getRentResult(String token,
			String startTime, String endTime, String dates, String longitude,
			String latitude, String dayOrNight, String lastId) {
		// lastId is passed through untouched; the method keeps nothing between calls, so the
		// caller supplies every value on each call.
		Result<RentSearchResponse> result = new Result<RentSearchResponse>(new RentSearchResponse());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().searchRent(token, startTime,
						endTime, dates, longitude, latitude, dayOrNight,
						lastId);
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

	public Result<WeiXinBean> createWeixinPayment(String token,
			String payType, String orderId, String money) {
		Result<WeiXinBean> result = null;
		try {
			String json = new ParkingApi().payFromWx(token, payType,
					orderId, money);
			result = JsonUtils.fromJson(json, new WeiXinResponseToken(this));
			// Logging runs after parsing, so when the request throws nothing is logged here;
			// payType, orderId and money reach payFromWx as strings.
			Log.e("json,,,,json微信支付，，我的订单，，====", json);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * EmptyResponseToken fixes the payload type; there is no network check, and the result is null
	 * when the request throws.
	 */
	public Result<Object> payOrder(String token, String orderId) {
		Result<Object> result = null;
		try {
			String json = new ParkingApi().payOrder(token, orderId);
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
	public Result<UserBean> login(String phone, String password,String loginType) {
		// loginType is passed to ParkingApi.login unchanged, and UserBeanTypeToken maps the reply
		// into a UserBean.
		Result<UserBean> result = new Result<UserBean>(new UserBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().login(phone, password,loginType);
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
		// Offline returns code 1 without sending any request for the phone number.
		Result<Object> result = new Result<Object>();
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().getCaptcha(phone);
				result = JsonUtils.fromJson(json, new CaptchaResultToken(this));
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
	 * Calls userRegist with the phone alone. Returns null when the request throws.
	 */
	public Result<UserBean> checkPhone(String phone) {
		// Parsed with CheckPhoneResultToken; offline the caller gets code 1 and an empty UserBean.
		Result<UserBean> result = new Result<UserBean>(new UserBean());
		if (NetworkUtil.getInstance(context).isNetworkAvailable()) {
			try {
				String json = new ParkingApi().userRegist(phone);
				result = JsonUtils.fromJson(json, new CheckPhoneResultToken(this));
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
	public Result<Object> setUserAddress(String token, int addressType, String address,
			String longitude, String latitude) {
		// addressType is an int passed to ParkingApi.setUserAddress as it is; nothing here limits
		// it to any range.
		Result<Object> result = null;
		try {
			String json = new ParkingApi().setUserAddress(token, addressType, address,
					longitude, latitude);
			result = JsonUtils.fromJson(json, new UserAddressResultToken(this));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return result;
	}
}
