/*
 * Fetches app configuration from the server and hands it to a Handler. fetchAppConfig posts with
 * no parameters and no signature. On success the data object is wrapped in an AppVersion and
 * placed in a Bundle beside the server's msg. Every failure path, including unparseable replies,
 * reports STATUS_ERROR with what 8.
 */
package app.mine.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;
import app.model.AppVersion;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigRequest extends ApiEndpoints {

    public AppConfigRequest(Handler handler) {
        super(handler);
    }

    public void fetchAppConfig() {
        // Tagged with this instance so OkGo can cancel the call by tag.
        OkGo.<String>post("http://server.example/index.php/activity/Activity/anConfig")
                .tag(this)
                .execute(new StringCallback() {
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

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("msg");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (success) {
                                // The data object is read only when success is true; if it is
                                // absent, getJSONObject throws and the catch below turns the reply
                                // into an error message.
                                JSONObject data = jsonObject.getJSONObject("data");
                                AppVersion appVersion = new AppVersion(data);
                                message.arg1 = STATUS_OK;
                                // AppVersion is stored as a Serializable under "appversion", so
                                // receivers find it only when arg1 is STATUS_OK.
                                bundle.putSerializable("appversion", appVersion);
                            } else {
                                message.arg1 = STATUS_ERROR;

                            }
                            message.what = 8;
                            bundle.putCharSequence("msg", msg);
                            message.obj = bundle;
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reusing onError means a malformed body still yields exactly one
                            // message to the handler, carrying the fixed failure text instead of
                            // the server's msg.
                            onError(response);
                        }
                    }
                });


    }
}
