/*
 * Logs the user in with one of four credential sets, all posted to the same login endpoint: token
 * with type, mobile with password, mobile with SMS code, or token alone. Each request carries a
 * code_sign built from its sorted parameters. Each success path parses the returned user, saves it
 * to UserPrefs with the credential that should be kept, and triggers a user-info refresh in some
 * cases. Results go to the inherited Handler with what 1 for password, 2 for code and 3 for both
 * token variants, arg1 set to STATUS_OK or STATUS_ERROR, and the text in a Bundle under msg.
 */
package app.api.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.api.ApiEndpoints;
import app.mine.api.UserInfoRequest;
import app.data.CodeSignUtil;
import app.data.ParamSigner;
import app.model.UserInfo;
import app.prefs.user.UserPrefs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends ApiEndpoints {
    public LoginRequest(Handler handler){
        super(handler);
    }
    public static final String TYPE_ZERO  = "0";
    public static final String TYPE_ONE   = "1";

    /**
     * 使用token和type登录
     */
    public void loginWithTokenAndType(final String token, String type){
        // Signs only token and type. The token is final because the callback saves it with the
        // user after the reply arrives.
        Map<String,String> params = new TreeMap<String,String>();
        params.put("token",token);
        params.put("type",type);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        // Tagged with this object so pending logins can be cancelled through OkGo by tag.
        OkGo.<String>post(BASE_URL + LOGIN_PATH).tag(this)
                .params("token", token)
                .params("type", type)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean isSuccess = false;
                            // A missing success field leaves isSuccess false, so the reply is
                            // reported as STATUS_ERROR with the server's msg. Only a missing msg
                            // or a malformed body falls through to onError.
                            if(!jsonObject.isNull(SUCCESS_KEY))  isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg  = jsonObject.getString(MSG_KEY);

                            // A new Message is built for each reply: arg1 carries the status, what
                            // identifies the login method, and obj holds the Bundle.
                            Message message = new Message();
                            Bundle bundle    = new Bundle();

                            if(isSuccess){
                                JSONObject jsonUser = jsonObject.getJSONObject("data");
                                UserInfo user = new UserInfo();
                                user.parseJson(jsonUser);
                                // Stores the token sent in this request together with an empty
                                // password.
                                UserPrefs.getInstance().saveUser(user,"",token);
                                message.arg1 = STATUS_OK;

                                // Skipped when the returned user's mobile is null or empty. arg1
                                // is already STATUS_OK, so the Handler sees success either way.
                                if(!TextUtils.isEmpty(user.getMobile())){
                                    //刷新用户信息
                                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                                    userInfoRequest.fetchUserInfo();
                                }

                            }else{
                                message.arg1 = STATUS_ERROR;
                            }
                            // what 3 is shared with loginWithToken, so a Handler that receives
                            // both cannot tell them apart by what alone.
                            message.what = 3;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Re-enters onError with the same response, so a parse failure reaches
                            // the Handler as the generic failure text with what 3.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        message.what = 3;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg","请求失败");
                        message.obj  = bundle;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 登录接口-密码登录
     */
    public void loginWithPassword(String mobile,final String password){
        // Signs mobile and password, which the TreeMap orders as mobile then password. password is
        // final so the callback can store it once the reply arrives.
        Map<String,String> params = new TreeMap<String,String>();
        params.put("mobile",mobile);
        params.put("password",password);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        OkGo.<String>post(BASE_URL + LOGIN_PATH).tag(this)
                .params("mobile", mobile)
                .params("password", password)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    boolean isSuccess = false;
                                    if(!jsonObject.isNull(SUCCESS_KEY))  isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                                    String msg  = jsonObject.getString(MSG_KEY);

                                    Message message = new Message();
                                    Bundle bundle   = new Bundle();
                                    if(isSuccess){
                                        JSONObject jsonUser = jsonObject.getJSONObject("data");
                                        message.arg1 = STATUS_OK;

                                        UserInfo user = new UserInfo();
                                        user.parseJson(jsonUser);
                                        // Saves the password the user typed together with an empty
                                        // token.
                                        UserPrefs.getInstance().saveUser(user,password,"");

                                        //刷新用户信息
                                        UserInfoRequest userInfoRequest = new UserInfoRequest();
                                        // Unlike the token logins, this refresh runs on every
                                        // successful password login, whether or not a mobile came
                                        // back.
                                        userInfoRequest.fetchUserInfo();

                                    }else{
                                        message.arg1 = STATUS_ERROR;
                                    }
                                    // what 1 marks the password login in both the success and
                                    // onError paths.
                                    message.what = 1;
                                    bundle.putCharSequence(MSG_KEY,msg);
                                    message.obj = bundle;
                                    handler.sendMessage(message);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed replies are reported like request failures: arg1
                                    // STATUS_ERROR, what 1 and the generic text.
                                    onError(response);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                Message message = new Message();
                                message.arg1 = STATUS_ERROR;
                                message.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putCharSequence("msg","请求失败");
                                message.obj  = bundle;
                                handler.sendMessage(message);
                            }
                        });
    }

    /**
     * 登录-验证码登录
     */
    public void loginWithCode(String mobile, String code){
        // Signs code and mobile, in that key order; no password is sent with an SMS-code login.
        Map<String,String> params = new TreeMap<String,String>();
        params.put("mobile",mobile);
        params.put("code",code);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        OkGo.<String>post(BASE_URL + LOGIN_PATH).tag(this)
                .params("mobile", mobile)
                .params("code", code)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean isSuccess = false;
                            if(!jsonObject.isNull(SUCCESS_KEY))  isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg     = jsonObject.getString(MSG_KEY);

                            Message message = new Message();

                            Bundle bundle  = new Bundle();
                            if(isSuccess){
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                message.arg1 = STATUS_OK;

                                UserInfo user = new UserInfo();
                                user.parseJson(dataObject);
                                // The stored password is read before saveUser replaces the user,
                                // so an SMS login keeps whatever password an earlier login saved.
                                // The token is saved as an empty string.
                                UserPrefs.getInstance().saveUser(user,UserPrefs.getInstance().getUser().getPassword(),"");

                                //刷新用户信息
                                UserInfoRequest userInfoRequest = new UserInfoRequest();
                                userInfoRequest.fetchUserInfo();

                            }else{
                                message.arg1 = STATUS_ERROR;
                            }
                            // what 2 marks the code login in both the success and onError paths.
                            message.what = 2;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj  = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        message.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg","请求失败");
                        message.obj  = bundle;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 登录接口-通过token登录
     */
    public void loginWithToken(final String token){
        // The token is the only signed parameter, so the signature covers a single entry.
        Map<String,String> params = new TreeMap<String,String>();
        params.put("token",token);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        OkGo.<String>post(BASE_URL + LOGIN_PATH).tag(this)
                .params("token", token)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean isSuccess = false;
                            if(!jsonObject.isNull(SUCCESS_KEY))  isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg   = jsonObject.getString(MSG_KEY);

                            Message message = new Message();
                            Bundle bundle   = new Bundle();
                            if(isSuccess){
                                JSONObject jsonUser = jsonObject.getJSONObject("data");
                                UserInfo user = new UserInfo();
                                user.parseJson(jsonUser);
                                // Same saving rule as loginWithTokenAndType: the request token
                                // with an empty password.
                                UserPrefs.getInstance().saveUser(user,"",token);
                                message.arg1 = STATUS_OK;

                                //刷新用户信息
                                if(!TextUtils.isEmpty(user.getMobile())){
                                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                                    userInfoRequest.fetchUserInfo();
                                }

                            }else{
                                message.arg1 = STATUS_ERROR;
                            }
                            // what 3 again, so a Handler sees this exactly as it sees
                            // loginWithTokenAndType; only the sent parameters differ.
                            message.what = 3;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The JSON error becomes the generic failure message with what 3.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        message.what = 3;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg","请求失败");
                        message.obj  = bundle;
                        handler.sendMessage(message);
                    }
                });
    }

}
