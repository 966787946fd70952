/*
 * Holds the server base URL, the relative endpoint paths, the JSON reply keys and the status codes
 * used by the request classes. Those classes extend it to use the constants directly and to
 * inherit the Handler their callbacks post to. Each request builds its URL as BASE_URL plus a path
 * and reads success, msg and data from the reply.
 */
package app.api;

import android.os.Handler;

/**
 * 定义API的路径和公用参数
 */
public class ApiEndpoints {
    /**
     * Receives the Message each subclass callback sends. The callbacks call sendMessage on it
     * without a null check, so it must be set through the Handler constructor before any request
     * is fired.
     */
    public Handler handler;

    /**
     * Leaves handler null, so it only suits instances whose requests never post a result.
     */
    public ApiEndpoints(){
    }

    public ApiEndpoints(Handler handler){
        this.handler = handler;
    }

    public static final String BASE_URL  = "https://server.example/index.php/";

    public static final String LOGIN_PATH     = "user/User/login";
    public static final String REGISTER_PATH  = "user/User/register";

    public static final String AGREEMENT_PATH = "activity/Activity/regxy";
    public static final String SEND_SMS_PATH  = "user/User/send_sms";

    public static final String SAVE_PASSWORD_PATH    = "user/User/savepass";
    public static final String BIND_MOBILE_PATH      = "user/User/bindmob";

    public static final String GARBAGE_INDEX_PATH    = "garbage/Index/index";
    public static final String ADDRESS_LIST_PATH     = "garbage/User/addrList";
    public static final String ADD_ADDRESS_PATH      = "garbage/User/addAddrPost";
    public static final String EDIT_ADDRESS_PATH      = "garbage/User/editAddrPost";

    public static final String DELETE_ADDRESS_PATH   = "garbage/User/delAddr";
    public static final String TIME_PERIOD_PATH      = "garbage/User/getTimePeriod";
    public static final String ORDER_ADD_PATH        = "garbage/User/orderAdd";
    public static final String ORDER_LIST_PATH       = "garbage/User/orderList";

    public static final String ORDER_CANCEL_PATH     = "garbage/User/orderCancel";
    public static final String IMAGE_TO_TEXT_PATH    = "garbage/Index/imgToTxt2";
    public static final String HOUSE_LIST_PATH       = "garbage/User/getHouseList";

    public static final String PORTAL_BANNER_PATH    = "websites/Portal/portalbanner";
    public static final String PORTAL_CATEGORY_PATH  = "websites/Portal/portalcategory";
    public static final String PORTAL_LIST_PATH      = "websites/Portal/portallist";

    public static final String USER_INFO_PATH        = "user/User/userInfo";
    public static final String COUPON_LIST_PATH      = "activity/Activity/couponlist";
    public static final String REGISTRATION_PATH     = "activity/Activity/registration";

    public static final String MALL_ORDER_LIST_PATH  = "mall/user/orderlist";
    public static final String FEEDBACK_PATH         = "affiche/Article/feedback";
    public static final String AFFICHE_LIST_PATH     = "affiche/Article/affichelist";

    public static final String SCORE_LIST_PATH       = "user/user/scorelist";
    public static final String SHARE_ART_PATH        = "activity/Activity/shareart";
    public static final String MALL_INDEX_PATH       = "mall/Index/index";

    public static final String MALL_DETAIL_PATH      = "mall/Index/detail";
    public static final String MALL_ADD_ORDER_PATH = "mall/User/addOrder";
    /**
     * Unlike the other paths, this one already carries a query string after the path.
     */
    public static final String HELP_INFO_PATH        = "affiche/Article/helpinfo?id=5";

    public static final String AN_CONFIG_PATH        = "activity/Activity/anConfig";

    /**
     * A complete URL with its own scheme and host, so prefixing it with BASE_URL would not give a
     * usable address.
     */
    public static final String QR_CODE_PATH          = "http://server.example/index.php/User/User/erweima";

    /**
     * Keys read from each JSON reply; msg is also the Bundle key under which every callback passes
     * the message text to the Handler.
     */
    public static final String SUCCESS_KEY  = "success";
    public static final String MSG_KEY      = "msg";
    public static final String DATA_KEY     = "data";
    public static final String STATUS_KEY   = "status";

    /**
     * Put in Message.arg1 by the callbacks: STATUS_OK when the reply's success flag is true, and
     * STATUS_ERROR on a false flag, a request failure or a body that can't be parsed.
     */
    public static final int STATUS_OK       = 1;
    public static final int STATUS_ERROR    = -1;
}
