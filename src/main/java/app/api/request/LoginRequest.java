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
import d.r.a.b_2;
import d.r.a.f.e_2;
import d.r.a.m.f_2;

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
        Map<String,String> params = new TreeMap<String,String>();
        params.put("token",token);
        params.put("type",type);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        b_2.<String>f(BASE_URL + LOGIN_PATH).a(this)
                .a("token",token,new boolean[0])
                .a("type",type,new boolean[0])
                .a("code_sign",sign,new boolean[0])
                .a(new e_2() {
                    @Override
                    public void b(f_2<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.a());
                            boolean isSuccess = false;
                            if(!jsonObject.isNull(SUCCESS_KEY))  isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg  = jsonObject.getString(MSG_KEY);

                            Message message = new Message();
                            Bundle bundle    = new Bundle();

                            if(isSuccess){
                                JSONObject jsonUser = jsonObject.getJSONObject("data");
                                UserInfo user = new UserInfo();
                                user.parseJson(jsonUser);
                                UserPrefs.getInstance().saveUser(user,"",token);
                                message.arg1 = STATUS_OK;

                                if(!TextUtils.isEmpty(user.getMobile())){
                                    //刷新用户信息
                                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                                    userInfoRequest.fetchUserInfo();
                                }

                            }else{
                                message.arg1 = STATUS_ERROR;
                            }
                            message.what = 3;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            a(response);
                        }
                    }

                    @Override
                    public void a(f_2<String> response) {
                        Message message = new Message();
                        message.arg1 = -1;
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
        Map<String,String> params = new TreeMap<String,String>();
        params.put("mobile",mobile);
        params.put("password",password);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        b_2.<String>f(BASE_URL + LOGIN_PATH).a(this)
                .a("mobile",mobile,new boolean[0])
                .a("password",password,new boolean[0])
                .a("code_sign",sign,new boolean[0])
                .a(new e_2() {
                            @Override
                            public void b(f_2<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.a());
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
                                        UserPrefs.getInstance().saveUser(user,password,"");

                                        //刷新用户信息
                                        UserInfoRequest userInfoRequest = new UserInfoRequest();
                                        userInfoRequest.fetchUserInfo();

                                    }else{
                                        message.arg1 = STATUS_ERROR;
                                    }
                                    message.what = 1;
                                    bundle.putCharSequence(MSG_KEY,msg);
                                    message.obj = bundle;
                                    handler.sendMessage(message);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    a(response);
                                }
                            }

                            @Override
                            public void a(f_2<String> response) {
                                Message message = new Message();
                                message.arg1 = -1;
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
        Map<String,String> params = new TreeMap<String,String>();
        params.put("mobile",mobile);
        params.put("code",code);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        b_2.<String>f(BASE_URL + LOGIN_PATH).a(this)
                .a("mobile",mobile,new boolean[0])
                .a("code",code,new boolean[0])
                .a("code_sign",sign,new boolean[0])
                .a(new e_2() {
                    @Override
                    public void b(f_2<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.a());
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
                                UserPrefs.getInstance().saveUser(user,UserPrefs.getInstance().getUser().getPassword(),"");

                                //刷新用户信息
                                UserInfoRequest userInfoRequest = new UserInfoRequest();
                                userInfoRequest.fetchUserInfo();

                            }else{
                                message.arg1 = STATUS_ERROR;
                            }
                            message.what = 2;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj  = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            a(response);
                        }
                    }

                    @Override
                    public void a(f_2<String> response) {
                        Message message = new Message();
                        message.arg1 = -1;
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
        Map<String,String> params = new TreeMap<String,String>();
        params.put("token",token);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        b_2.<String>f(BASE_URL + LOGIN_PATH).a(this)
                .a("token",token,new boolean[0])
                .a("code_sign",sign,new boolean[0])
                .a(new e_2() {
                    @Override
                    public void b(f_2<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.a());
                            boolean isSuccess = false;
                            if(!jsonObject.isNull(SUCCESS_KEY))  isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg   = jsonObject.getString(MSG_KEY);

                            Message message = new Message();
                            Bundle bundle   = new Bundle();
                            if(isSuccess){
                                JSONObject jsonUser = jsonObject.getJSONObject("data");
                                UserInfo user = new UserInfo();
                                user.parseJson(jsonUser);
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
                            message.what = 3;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            a(response);
                        }
                    }

                    @Override
                    public void a(f_2<String> response) {
                        Message message = new Message();
                        message.arg1 = -1;
                        message.what = 3;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg","请求失败");
                        message.obj  = bundle;
                        handler.sendMessage(message);
                    }
                });
    }

}
