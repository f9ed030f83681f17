/*
 * Client for the parking service's HTTP API. Each public method builds name/value pairs for one
 * server command, posts them through a single HttpPoster and returns the raw response string. The
 * command name is sent either as a "command" pair in the body or as a query parameter on the
 * endpoint address, depending on the method. Every method except the avatar upload clears and
 * refills one shared params list before posting, so calls on one instance must not overlap. The
 * avatar upload instead sends a multipart request through its own commons-httpclient client.
 */
package com.elmeza.findparking.base.network;

import android.text.TextUtils;
import android.util.Log;

import com.elmeza.findparking.base.ui.FindParkingApplication;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParkingApi {
	
    /**
     * Constant whose value is null; passing it to newParam yields an empty value.
     */
    public final static String NULL_STRING = null;

    /**
     * Pair list that every request method reuses. Each method clears it first, so it only holds
     * the request in progress, and two threads sharing one instance would mix their parameters.
     */
    private List<NameValuePair> params = new ArrayList<NameValuePair>();
    private List<NameValuePair> extraParams = new ArrayList<NameValuePair>();

    /**
     * One poster serves every request of this instance. It receives the pair list and the endpoint
     * address, and the string it returns is what each method hands back.
     */
    private HttpPoster client = new HttpPoster();
    
    /**
     * Builds one request pair. The value is URL-encoded with the platform default charset (UTF-8
     * on Android), and null becomes an empty string, so a null argument is still sent as a present
     * but empty field. Keys are not encoded. Example: "A 12 3&4" becomes "A+12+3%264".
     */
    public static NameValuePair newParam(String key, String value){
        if (value != null)
            value = URLEncoder.encode(value);
        else
            value = "";
        return new BasicNameValuePair(key, value);
    }
    
    /**
     * Sends only the token, with the myMoney command in the endpoint query instead of a pair. The
     * reply is written to the error log before it is returned.
     */
    public String getMyMoney(String token) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
	    String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=myMoney");
	    Log.e("getMyMoney", httpRet);
	    return httpRet;
    }
    
    /**
     * 设置用户地址
     */
    public String setUserAddress(String token, int addressType, String address, String longitude, String latitude) throws IOException, HttpException {
        // The command goes in the body here. addressType becomes its decimal text, so 2 is sent as
        // "2", and a null address or coordinate is sent as an empty value through newParam.
        this.params.clear();
        this.params.add(newParam("command","setUserAddress"));
        this.params.add(newParam("token",token));
        this.params.add(newParam("addressType",addressType + ""));
        this.params.add(newParam("address",address));
        this.params.add(newParam("longitude",longitude));
        this.params.add(newParam("latitude",latitude));

        return this.client.post(this.params,"http://api.parking.example/api");
    }
    /**
     * 用户设置头像
     */
    public String setUserAvatar(String token, File file) throws IOException, HttpException {
    	FindParkingApplication.getVersionName();
    	FindParkingApplication.getTelephonyDeviceId();
    	 	
		// Builds a multipart body directly with commons-httpclient instead of HttpPoster, which
		// leaves the shared params list untouched. The token is a UTF-8 text part and the image is
		// a file part named userAvatar; file must be non-null, because its path is read here.
		List<Part> parts = new ArrayList<Part>();

		parts.add(new StringPart("token", token, "utf-8"));
		parts.add(new FilePart("userAvatar", new File(file.getPath())));

		Part[] partsArray = parts.toArray(new Part[0]);
		String uploadUrl = "http://api.parking.example/api?command=setUserInfo";

		PostMethod postMethod = new PostMethod(uploadUrl);

		MultipartRequestEntity entity = new MultipartRequestEntity(partsArray, postMethod.getParams());
		postMethod.setRequestEntity(entity);

		HttpClient httpClient = new HttpClient();
		// 30000 ms means 30 seconds to establish the connection. This limit covers only
		// connecting, not the wait for the response.
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(30000);

		// Transport failures surface from this call as IOException.
		int status = httpClient.executeMethod(postMethod);

		// Only status 200 returns the body. Any other code, such as 404 or 500, throws an
		// unchecked IllegalStateException with a server-status message, and the method does not
		// declare that exception.
		if (status == HttpStatus.SC_OK) {
			return new String(postMethod.getResponseBodyAsString());
		} else {
			throw new IllegalStateException("服务器状态异常");
		}
	}
    
    /**
     * 登陆
     * @param loginType 登陆类型
     */
    public String login(String phoneNum,String password, String loginType) throws IOException, HttpException {
        // The command is sent in the body, and loginType is passed through exactly as given.
        this.params.clear();
        this.params.add(newParam("command","login"));
        this.params.add(newParam("phoneNum",phoneNum));
        this.params.add(newParam("password",password));
        this.params.add(newParam("loginType",loginType));        
        String httpRet =this.client.post(this.params,"http://api.parking.example/api");
        
        return httpRet;
    }
    
    /*钱包支付*/
    public String payFromWx(String token,String payType,String orderId,String money) throws IOException, HttpException {
		// The command is in the query. money is sent as the caller's text, with no numeric
		// formatting here.
		this.params.clear();
		this.params.add(newParam("token", token));
		this.params.add(newParam("orderId", orderId));
		this.params.add(newParam("payType", payType));
		this.params.add(newParam("money", money));
	    String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=payFromWx");
	    return httpRet;
    }
    
    /*获取临时停车费用总额*/
    
    public String getHoursMoney(String token,String rentId,String startDate,String startTime,
    		String endTime,String carNo,String coupons) throws IOException, HttpException {
        // Asks the server to price one temporary stay. Every argument is sent even when null, as
        // an empty value, and the reply is logged before it is returned.
        this.params.clear();
        this.params.add(newParam("command", "getHoursMoney"));
        this.params.add(newParam("token", token));
        this.params.add(newParam("rentId", rentId));
        this.params.add(newParam("startDate", startDate));
        this.params.add(newParam("carNo", carNo));
        this.params.add(newParam("startTime", startTime));
        this.params.add(newParam("endTime", endTime));
        this.params.add(newParam("coupons", coupons));  
        String httpRet = this.client.post(this.params, "http://api.parking.example/api");
        Log.e("getHoursMoney", httpRet);
        return httpRet;
    }
    
    /**
     * 搜索周边停车位
     */
    public String searchRent(String token, String startTime, String endTime,
                             String dates, String longitude, String latitude, String dayOrNight, String lastId) throws IOException, HttpException {
    	 // The six required fields are always sent, with null ones as empty values.
    	 this.params.clear();
         this.params.add(newParam("command","searchRent"));
         this.params.add(newParam("token", token));
         this.params.add(newParam("startTime", startTime));
         this.params.add(newParam("endTime", endTime));
         this.params.add(newParam("dates", dates));
         this.params.add(newParam("longitude", longitude));
         this.params.add(newParam("latitude", latitude));
         // dayOrNight and lastId are added only when non-null. Passing null omits the field
         // entirely instead of sending it empty, while an empty string is still sent.
         if(dayOrNight != null){
        	 this.params.add(newParam("dayOrNight", dayOrNight)); 
         }
         if(lastId != null){
        	 // The page cursor goes out under the snake_case key last_id, unlike the camelCase
        	 // keys around it.
        	 this.params.add(newParam("last_id", lastId)); 
         }
         String httpRet = this.client.post(this.params, "http://api.parking.example/api");
         return httpRet;
    }
    
    
    /*创建短期(非全日租)订单*/
    public String createShOrder(String token, String rentId, String startDate, String carNo,
                          String weekendFlag, String restrictFlag,String couponId, String coupons, String cycle) throws IOException, HttpException {
        // Sends both couponId and coupons along with cycle, and logs the reply under the
        // getSHSubmit tag.
        this.params.clear();
        this.params.add(newParam("command","createShOrder"));
        this.params.add(newParam("token", token));
        this.params.add(newParam("rentId", rentId));
        this.params.add(newParam("startDate", startDate));
        this.params.add(newParam("carNo", carNo));
        this.params.add(newParam("weekendFlag", weekendFlag));
        this.params.add(newParam("restrictFlag", restrictFlag));
        this.params.add(newParam("couponId", couponId));
        this.params.add(newParam("coupons", coupons));
        this.params.add(newParam("cycle", cycle));
        String httpRet = this.client.post(this.params, "http://api.parking.example/api");
        Log.e("getSHSubmit",httpRet);
        return httpRet;
    }
    
    
    /*获取验证码*/
    public String getCaptcha(String phoneNum) throws IOException, HttpException {
    	// No token is needed here, only the phone number, with the command in the query string.
    	this.params.clear();
    	this.params.add(newParam("phoneNum", phoneNum));
    	String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=getCaptcha");
    	return httpRet;
    }
    
    /**
     * 小区下的优惠券
     */
    public String getMyCouponByCommunity(String token, String communityId) throws IOException, HttpException {
    	// Uses the same myCoupon command as getMyCouponList and adds communityId. Both the id and
    	// the reply are logged.
    	this.params.clear();
        this.params.add(newParam("token",token));
        this.params.add(newParam("communityId",communityId));
        Log.e("hai", "....."+communityId);
        String httpRet = client.post(params,"http://api.parking.example/api?command=myCoupon");
        Log.e("hai", httpRet);
        return httpRet;
    }
    
    
    /*设置密码*/
    public String setPassword (String phoneNum, String vcode,String password) throws IOException, HttpException {
    	// The command name sent in the body is setpwd, and the verification code travels with the
    	// new password.
    	this.params.clear();
    	this.params.add(newParam("command", "setpwd"));
    	this.params.add(newParam("phoneNum", phoneNum));
    	this.params.add(newParam("password", password));
    	this.params.add(newParam("vcode", vcode));
    	String httpRet = client.post(params,"http://api.parking.example/api"); 
		return httpRet;
    	
    }
    
    /*编辑车辆*/
    
    public String updateCar(String token, String carId, String carNo, String parksId) throws IOException, HttpException {
    	this.params.clear();
    	this.params.add(newParam("token", token));
    	this.params.add(newParam("carId", carId));
    	this.params.add(newParam("carNo", carNo));
    	// parksId is optional. It is added only when it is non-null and non-empty, whereas
    	// searchRent's optional fields are skipped only for null.
    	if(parksId != null && !parksId.equals("")){
    		this.params.add(newParam("parksId", parksId));
    	}
	    String httpRet = client.post(params,"http://api.parking.example/api?command=updateCar");
    	return httpRet;
    }
    
    //短期按天计算 （非全日租）
	public String getRdRentPrice(String token, String rentId, String startDate,
                                 String carNo, String weekendFlag, String restrictFlag, String coupons,String cycle) throws IOException, HttpException {
		// Price query under getRdRentPrice with the same fields as createRdOrder except couponId.
		// The two flags and the reply are each logged.
		this.params.clear();
		this.params.add(newParam("command", "getRdRentPrice"));
		this.params.add(newParam("token", token));
		this.params.add(newParam("rentId", rentId));
		this.params.add(newParam("startDate", startDate));
		this.params.add(newParam("carNo", carNo));
		this.params.add(newParam("weekendFlag", weekendFlag));
		this.params.add(newParam("restrictFlag", restrictFlag));
		this.params.add(newParam("cycle", cycle));
		this.params.add(newParam("coupons", coupons));
		String httpRet = this.client.post(this.params, "http://api.parking.example/api");
		Log.e("weekendFlag", weekendFlag);
        Log.e("restrictFlag", restrictFlag);
        Log.e("getSHPriceCount",httpRet);
		return httpRet;
	}
	
	//短期按天计算 形成订单（非全日租）
	public String createRdOrder(String token, String rentId, String startDate,
                                String carNo, String weekendFlag, String restrictFlag,String couponId, String coupons,String cycle) throws IOException, HttpException {
        // Sends the getRdRentPrice fields plus couponId under the createRdOrder command, then logs
        // the reply.
        this.params.clear();
        this.params.add(newParam("command","createRdOrder"));
        this.params.add(newParam("token", token));
        this.params.add(newParam("rentId", rentId));
        this.params.add(newParam("startDate", startDate));
        this.params.add(newParam("carNo", carNo));
        this.params.add(newParam("weekendFlag", weekendFlag));
        this.params.add(newParam("restrictFlag", restrictFlag));
        this.params.add(newParam("couponId",couponId));
        this.params.add(newParam("coupons", coupons));
        this.params.add(newParam("cycle", cycle));
        String httpRet = this.client.post(this.params, "http://api.parking.example/api");
        Log.e("getRDSubmit",httpRet);
        return httpRet;
    }

    /**
     * Sends only the phone number under the userRegist command. register uses the same command but
     * also sends password and vcode.
     */
    public String userRegist(String phoneNum) throws IOException, HttpException {
        this.params.clear();
        this.params.add(newParam("command","userRegist"));
        this.params.add(newParam("phoneNum",phoneNum));

        String httpRet = this.client.post(this.params,"http://api.parking.example/api");
        return httpRet;
    }
    
    
    /*订单支付*/
    public String payOrder(String token, String orderId) throws IOException, HttpException {
    	// The payOrder command is in the query, and the body carries only token and orderId.
    	this.params.clear();
        this.params.add(newParam("token", token));
        this.params.add(newParam("orderId", orderId));
        String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=payOrder");
        return httpRet;
    }
    

    /**
     * 设置用户信息
     */
    
    public String setUserInfo(String token, String userNickname,String userGender) throws IOException, HttpException {
    	this.params.clear();
    	this.params.add(newParam("token", token));
    	// TextUtils.isEmpty treats null and "" alike, so nickname and gender are each sent only
    	// when they hold text. The query command is setUserInfo, the same one the avatar upload
    	// uses.
    	if(!TextUtils.isEmpty(userNickname)) this.params.add(newParam("userNickname",userNickname));
    	if(!TextUtils.isEmpty(userGender)) this.params.add(newParam("userGender",userGender));
    	String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=setUserInfo");
    	return httpRet;
    }
    
    /**
     * 用户意见反馈
     */
    public String sendFeedback(String token, String phoneNum, String feedback, String typeId) throws IOException, HttpException {
    	// All four fields are always sent, with null ones as empty values, and the command
    	// feedBack is in the query.
    	this.params.clear();
    	this.params.add(newParam("token", token));
    	this.params.add(newParam("phoneNum", phoneNum));
    	this.params.add(newParam("feedback", feedback));
    	this.params.add(newParam("typeId", typeId));
    	String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=feedBack");
    	return httpRet;
    }
    
    
    //新建临时(单次)订单
    public String createTempOrder(String token, String rentId, String startDate,String startTime,String endTime,
                                  String carNo, String coupons,String couponId) throws IOException, HttpException {
        // Sends the same fields as getHoursMoney plus couponId under createTempOrder, and logs the
        // reply.
        this.params.clear();
        this.params.add(newParam("command","createTempOrder"));
        this.params.add(newParam("token",token));
        this.params.add(newParam("rentId",rentId));
        this.params.add(newParam("startDate",startDate));
        this.params.add(newParam("carNo",carNo));
        this.params.add(newParam("startTime",startTime));
        this.params.add(newParam("endTime",endTime));
        this.params.add(newParam("coupons",coupons));
        this.params.add(newParam("couponId",couponId));
        String httpRet = this.client.post(this.params,"http://api.parking.example/api");
        Log.e("createTempOrder",httpRet);
        return httpRet;
    }
    
    
    /**
     * 获取规则
     */
    public String getRestrict(String token) throws IOException, HttpException {
        this.params.clear();
        this.params.add(newParam("token",token));
        String httpRet = client.post(params,"http://api.parking.example/api?command=getRestrict");
        return httpRet;
    }
    
    /**
     * 获取通知
     */
    public String getMyNotice(String token, String startId) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		// startId is always sent; a null startId becomes an empty value through newParam.
		this.params.add(newParam("startId", startId));
		String httpRet = client.post(this.params, "http://api.parking.example/api?command=getMyNotice");
		return httpRet;
    }
    
    
    /*车辆绑定*/
    public String addCar(String token, String carNo, String parksId) throws IOException, HttpException {
    	this.params.clear();
    	this.params.add(newParam("token", token));
    	this.params.add(newParam("carNo", carNo));
    	// parksId follows the same rule as in updateCar: it is omitted when null or empty.
    	if(parksId != null && !parksId.equals("")){
    		this.params.add(newParam("parksId", parksId));
    	}
    	String httpRet = client.post(params,"http://api.parking.example/api?command=addCar");
		return httpRet;
    }
    
    /*设备标识号上传*/
    public String uploadDeviceToken(String token, String deviceToken, String longitude, String latitude) throws IOException, HttpException {
    	this.params.clear();
    	this.params.add(newParam("token", token));
    	this.params.add(newParam("deviceToken", deviceToken));
    	// type is always sent as the fixed value 1. The coordinates are sent as given, or empty
    	// when null.
    	this.params.add(newParam("type", "1"));
    	this.params.add(newParam("longitude", longitude));
    	this.params.add(newParam("latitude", latitude));
    	String httpRet = client.post(params,"http://api.parking.example/api?command=userDeviceToken");
		return httpRet;
    }
    
    /**
     * 获取我的所有车辆
     */
    public String getMyAllCars(String token) throws IOException, HttpException {
    	this.params.clear();
    	this.params.add(newParam("token", token));
    	String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=myAllCars");
    	return httpRet;
    }
    
    /**
     * 删除指定车辆
     */
    public String deleteCar(String token, String carId) throws IOException, HttpException {
    	this.params.clear();
    	this.params.add(newParam("token", token));
    	this.params.add(newParam("carId", carId));
    	// The query command is delCar, and the reply is logged under the result tag.
    	String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=delCar");
    	Log.e("result", httpRet);
    	return httpRet;
    }
    /**
     * 注册
     */
    public String register(String phoneNum, String password, String vcode) throws IOException, HttpException {
    	// Full registration with password and verification code, under the same userRegist command
    	// as userRegist.
    	this.params.clear();
    	this.params.add(newParam("command", "userRegist"));
    	this.params.add(newParam("phoneNum", phoneNum));
    	this.params.add(newParam("password", password));
    	this.params.add(newParam("vcode", vcode));
    	String httpRet = this.client.post(this.params, "http://api.parking.example/api");
    	return httpRet;
    }
    
    /*获取服务电话*/
    public String getServicePhone(String token) throws IOException, HttpException {
    	this.params.clear();
    	this.params.add(newParam("token", token));
    	String httpRet = this.client.post(this.params,"http://api.parking.example/api?command=getServicePhone");
    	return httpRet;
    }

    //查询停车信息
    public String searchTheRent(String token,String rentId) throws IOException, HttpException {
        // Both the command and rentId travel in the body, not in the query.
        this.params.clear();
        this.params.add(newParam("command", "searchTheRent"));
        this.params.add(newParam("rentId", rentId));
        this.params.add(newParam("token", token));

        String httpRet = this.client.post(this.params,"http://api.parking.example/api");
        return httpRet;
    }
    
    /**
     * 全日租新建订单
     */
    public String createTheDayOrder(String token, String orderId, String dates) throws IOException, HttpException {
    	// Takes an orderId rather than a rentId, plus the dates string, with the command in the
    	// body.
    	this.params.clear();
    	this.params.add(newParam("command", "createTheDayOrder"));
    	this.params.add(newParam("orderId", orderId));
    	this.params.add(newParam("token", token));
    	this.params.add(newParam("dates", dates));
        String httpRet = this.client.post(this.params,"http://api.parking.example/api");
        return httpRet;
    }
    
    
    /**
     * 获取微信分享链接
     */
    public String getWxShare(String token) throws IOException, HttpException {
    	this.params.clear();
    	this.params.add(newParam("token", token));
        // The query command is wxShareNew, and the reply is logged before it is returned.
        String httpRet = this.client.post(this.params,"http://api.parking.example/api?command=wxShareNew");
        Log.e("result", httpRet);
        return httpRet;
    }
    
    /**
     * 删除短期订单
     */
	public String deleteShOrder(String token, String orderId) throws IOException, HttpException {
    	this.params.clear();
    	// The body command is delShOrder, sent with the orderId and token.
    	this.params.add(newParam("command", "delShOrder"));
    	this.params.add(newParam("orderId", orderId));
    	this.params.add(newParam("token", token));

        String httpRet = this.client.post(this.params,"http://api.parking.example/api");
        return httpRet;
	}
	
	/**
	 * 查看当前的订单状态
	 */
	public String getUserTodayOrderStatus(String token) throws IOException, HttpException {
		this.params.clear();
		// The command is sent in the body as userTodayOrderStatus, with the token as its only
		// other field.
		this.params.add(newParam("command", "userTodayOrderStatus"));
		this.params.add(newParam("token", token));
        String httpRet = this.client.post(this.params,"http://api.parking.example/api");
        return httpRet;
	}
	
	/**
	 * 支付超时订单
	 */
	public String payPunishOrder(String token, String orderId) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		this.params.add(newParam("orderId", orderId));
		// The query command is payPunishOrder, and the reply is logged under the paywallet tag.
		String httpRet = this.client.post(this.params,"http://api.parking.example/api?command=payPunishOrder");
        Log.e("paywallet", httpRet);
        return httpRet;
	}
	
	/**
	 * 查看所有订单
	 */
	public String getMyUserOrderAll(String token) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("command", "myUserOrderAll"));
		this.params.add(newParam("token", token));
		String httpRet = this.client.post(this.params,"http://api.parking.example/api");
		return httpRet;
	}
	
	/**
	 * 查询单个订单详情
	 */
	public String getTheOrder(String token, String orderId) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		this.params.add(newParam("orderId", orderId));
		// The query command is theOrder.
		String httpRet = this.client.post(this.params,"http://api.parking.example/api?command=theOrder");
		return httpRet;
	}
	
	
	/**
	 * 获取我的二维码
	 */
	public String getMyQRCode(String token) throws IOException, HttpException {
		this.params.clear();
		// The command myQRCode is in the body, and the reply is logged.
		this.params.add(newParam("command", "myQRCode"));
		this.params.add(newParam("token", token));
		String httpRet = this.client.post(this.params,"http://api.parking.example/api");
        Log.e("result", httpRet);
        return httpRet;
	}
	
	
	/**
	 * 优惠劵列表
	 */
	public String getMyCouponList(String token) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		// Unlike getMyCouponByCommunity, this sends no communityId under the same myCoupon
		// command.
		String httpRet = this.client.post(this.params,"http://api.parking.example/api?command=myCoupon");
        Log.e("result", httpRet);
        return httpRet;
	}
	
	
	
	/**
	 * 查询优惠活动列表
	 */
	public String getCouponBenefits(String token) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		String httpRet = this.client.post(this.params,"http://api.parking.example/api?command=getCouponBenefits");
		return httpRet;
	}
	
	/**
	 * 获取意见反馈类型
	 */
	public String getFeedbackType(String token) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		String httpRet = this.client.post(this.params,"http://api.parking.example/api?command=getFeedbackType");
		return httpRet;
	}
	
	/**
	 * 获取支出和收益信息
	 */
	public String getMyCostAndEarn(String token) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		String httpRet = this.client.post(this.params,"http://api.parking.example/api?command=myCostAndEarn");
		return httpRet;
		
	}
	
	/**
	 * 查询超时支付订单
	 */
	public String getMyPunishOrder(String token) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		// The query command is myPunishOrder, and the reply is logged before it is returned.
		String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=myPunishOrder");
		Log.e("chaoshi", httpRet);
		return httpRet;
	}
	
	/**
	 * Sends only the token, with the userOrderInHome command in the query.
	 */
	public  String getUserOrderInHome(String token) throws IOException, HttpException {
		this.params.clear();
		this.params.add(newParam("token", token));
		String httpRet = this.client.post(this.params, "http://api.parking.example/api?command=userOrderInHome");
		return httpRet;
		
	}
    
}
