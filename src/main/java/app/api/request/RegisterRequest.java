/*
 * Handles sign-up. fetchAgreement loads the agreement text, and register posts mobile, code and
 * password to an endpoint the caller picks, then on success saves the returned user and starts a
 * user-info refresh. Both sign their fields into code_sign and report to the inherited Handler:
 * agreement replies use what 8 and submissions what 4, with arg1 STATUS_OK or STATUS_ERROR and msg
 * in the Bundle. Unlike the login requests, a reply without a success field throws and ends as the
 * generic failure message.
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

public class RegisterRequest extends ApiEndpoints {
    public RegisterRequest(Handler handler) {
        super(handler);
    }

    public void fetchAgreement() {
        // An empty map is still signed, so code_sign is the only form field sent.
        TreeMap<String, String> params = new TreeMap<>();
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        OkGo.<String>post(BASE_URL + AGREEMENT_PATH).tag(this)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getBoolean throws when success is missing, so such a reply goes
                            // through onError instead of being treated as a plain failure.
                            boolean isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg = jsonObject.getString(MSG_KEY);
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if(isSuccess){
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // A success reply without data.content also throws, so the Handler
                                // gets the generic failure rather than STATUS_OK with no text.
                                String content = dataObject.getString("content");
                                message.arg1 = STATUS_OK;
                                // The agreement text goes under xieyi only on success; a failure
                                // Bundle carries just msg.
                                bundle.putString("xieyi",content);
                            }else{
                                message.arg1 = STATUS_ERROR;
                            }
                            message.what = 8;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj = bundle;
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
                        message.what = 8;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", "请求失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 向指定接口提交手机号、验证码和密码
     *
     * @param path     接口路径
     * @param mobile   手机号
     * @param code     验证码
     * @param password 密码
     */
    public void register(final String path,String mobile, String code, final String password) {
        // path is final because the callback echoes it back, and password is final because it is
        // stored with the user.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        OkGo.<String>post(BASE_URL + path).tag(this)
                .params("mobile", mobile)
                .params("code", code)
                .params("password", password)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg = jsonObject.getString(MSG_KEY);
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if(isSuccess){
                                JSONObject jsonUser = jsonObject.getJSONObject("data");
                                UserInfo userInfo = new UserInfo();
                                // The user is parsed, then saved with the submitted password and
                                // an empty token, before the refresh below is started.
                                userInfo.parseJson(jsonUser);
                                //保存用户数据
                                UserPrefs.getInstance().saveUser(userInfo, password, "");
                                //获取用户信息
                                UserInfoRequest userInfoRequest = new UserInfoRequest();
                                userInfoRequest.fetchUserInfo();

                                message.arg1 = STATUS_OK;
                                // Echoes the endpoint path back so the Handler can tell which
                                // submission succeeded; failure Bundles never carry url.
                                bundle.putString("url", path);
                            }else{
                               message.arg1 = STATUS_ERROR;
                            }
                            // what 4 is used on both the reply and onError paths.
                            message.what = 4;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures, including a missing success or msg, reach the
                            // Handler as the generic failure text with what 4.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        message.what = 4;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", "请求失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }
                });
    }

}
