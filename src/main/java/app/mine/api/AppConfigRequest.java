package app.mine.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;
import app.model.AppVersion;

import d.r.a.b_2;
import d.r.a.f.e_2;
import d.r.a.m.f_2;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigRequest extends ApiEndpoints {

    public AppConfigRequest(Handler handler) {
        super(handler);
    }

    public void fetchAppConfig() {
        b_2.<String>f("http://server.example/index.php/activity/Activity/anConfig")
                .a(this)
                .a(new e_2() {
                    @Override
                    public void a(f_2<String> response) {
                        Message message = new Message();
                        message.arg1 = -1;
                        message.what = 8;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", "请求失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void b(f_2<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.a());
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("msg");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (success) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                AppVersion appVersion = new AppVersion(data);
                                message.arg1 = 1;
                                bundle.putSerializable("appversion", appVersion);
                            } else {
                                message.arg1 = -1;

                            }
                            message.what = 8;
                            bundle.putCharSequence("msg", msg);
                            message.obj = bundle;
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            a(response);
                        }
                    }
                });


    }
}
