/*
 * Refreshes the stored user profile from the server and optionally reports the result to a
 * Handler. fetchUserInfo signs the user id and posts it. On success it parses data into a UserInfo
 * that replaces the stored user while keeping the stored password and token. The class declares no
 * constructor taking a Handler, so both callbacks check handler for null before sending.
 */
package app.mine.api;

import android.os.Bundle;
import android.os.Message;

import app.api.ApiEndpoints;
import app.data.ParamSigner;
import app.data.CodeSignUtil;
import app.model.UserInfo;
import app.prefs.user.UserPrefs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends ApiEndpoints {

    public void fetchUserInfo() {
        String userid = UserPrefs.getInstance().getUser().getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userid);

        // The signature is computed over a map holding only user_id.
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        OkGo.<String>post("http://server.example/index.php/user/User/userInfo")
                .tag(this)
                .params("user_id", userid)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        message.what = 50;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", "请求失败");
                        message.obj = bundle;
                        // When handler is null, the failure is dropped without any report.
                        if (handler != null) handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("msg");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (success) {
                                // data is parsed only when success is true; a missing data object
                                // throws and is routed to onError below.
                                JSONObject data = jsonObject.getJSONObject("data");
                                UserInfo userInfo = new UserInfo();
                                userInfo.parseJson(data);

                                // The arguments are evaluated before saveUser runs, so password
                                // and token come from the record being replaced while the profile
                                // fields come from the server; this save happens whether or not a
                                // handler is set.
                                UserPrefs.getInstance().
                                        saveUser(userInfo,
                                                UserPrefs.getInstance().getUser().getPassword(),
                                                UserPrefs.getInstance().getUser().getToken());

                                message.arg1 = STATUS_OK;
                            } else {
                                message.arg1 = STATUS_ERROR;

                            }
                            message.what = 50;
                            bundle.putCharSequence("msg", msg);
                            message.obj = bundle;
                            if (handler != null) handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Routing parse failures to onError gives the handler the same
                            // fixed-text STATUS_ERROR reply as a network failure.
                            onError(response);
                        }
                    }
                });
    }
}
