/*
 * Binds a mobile number to the account. bindMobile signs the token, mobile, code and type, posts
 * them to the bind endpoint and, on a successful reply, stores the returned user and starts a
 * user-info refresh. Every outcome goes to the inherited Handler as a Message with what 5, arg1
 * set to STATUS_OK or STATUS_ERROR, and a Bundle holding msg.
 */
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileRequest extends ApiEndpoints{
    public BindMobileRequest(Handler handler) {
        super(handler);
    }

    public void bindMobile(String mobile, String code, String type, String token){
        // The TreeMap iterates keys in sorted order (code, mobile, token, type) whatever order
        // they are put in. Only these four values are signed; code_sign is added afterwards as a
        // separate form field.
        Map<String,String> params = new TreeMap<String,String>();
        params.put("token",token);
        params.put("mobile",mobile);
        params.put("code",code);
        params.put("type",type);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        // Tagged with this request object, so OkGo can cancel the call by that tag.
        OkGo.<String>post(BASE_URL + BIND_MOBILE_PATH).tag(this)
                .params("mobile", mobile)
                .params("code", code)
                .params("token", token)
                .params("type", type)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean isSuccess = false;
                            // A missing or null success field counts as failure instead of
                            // throwing, but a missing msg still throws and ends in onError.
                            if(!jsonObject.isNull(SUCCESS_KEY))  isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg   = jsonObject.getString(MSG_KEY);

                            Message result = new Message();
                            Bundle bundle  = new Bundle();
                            if(isSuccess){
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                UserInfo user = new UserInfo();
                                user.parseJson(dataObject);
                                // getUser() is evaluated before saveUser runs, so the token kept
                                // is the one stored before this call, while the password is saved
                                // as an empty string.
                                UserPrefs.getInstance().saveUser(user,"",UserPrefs.getInstance().getUser().getToken());

                                //发送刷新用户信息
                                UserInfoRequest userInfoRequest = new UserInfoRequest();
                                // Started only after the save, and built with no arguments, so
                                // nothing ties its reply to this request's Handler.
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
                            // A body that is not valid JSON, or that lacks msg or, on success,
                            // data, reaches the Handler as the generic failure text instead of any
                            // server message.
                            onError(response);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        message.what = 5;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg","请求失败");
                        message.obj  = bundle;
                        handler.sendMessage(message);
                    }
                });
    }
}
