package app.api.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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

public class BindMobileRequest extends ApiEndpoints{
    public BindMobileRequest(Handler handler) {
        super(handler);
    }

    public void bindMobile(String mobile, String code, String type, String token){
        Map<String,String> params = new TreeMap<String,String>();
        params.put("token",token);
        params.put("mobile",mobile);
        params.put("code",code);
        params.put("type",type);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        b_2.<String>f(BASE_URL + BIND_MOBILE_PATH).a(this)
                .a("mobile",mobile,new boolean[0])
                .a("code",code,new boolean[0])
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
                            String msg   = jsonObject.getString(MSG_KEY);

                            Message result = new Message();
                            Bundle bundle  = new Bundle();
                            if(isSuccess){
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                UserInfo user = new UserInfo();
                                user.parseJson(dataObject);
                                UserPrefs.getInstance().saveUser(user,"",UserPrefs.getInstance().getUser().getToken());

                                //发送刷新用户信息
                                UserInfoRequest userInfoRequest = new UserInfoRequest();
                                userInfoRequest.fetchUserInfo();

                                result.arg1 = STATUS_OK;
                            }else{
                                result.arg1 = STATUS_ERROR;
                            }
                            result.what = 5;
                            bundle.putCharSequence(MSG_KEY,msg);
                            result.obj  = bundle;
                            handler.sendMessage(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            a(response);
                        }
                    }
                    @Override
                    public void a(f_2<String> response) {
                        Message message = new Message();
                        message.arg1 = -1;
                        message.what = 5;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg","请求失败");
                        message.obj  = bundle;
                        handler.sendMessage(message);
                    }
                });
    }
}
