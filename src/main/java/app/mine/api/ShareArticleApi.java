package app.mine.api;

import android.os.Bundle;
import android.os.Message;

import app.api.ApiEndpoints;
import app.data.CodeSignUtil;
import app.data.ParamSigner;
import app.prefs.user.UserPrefs;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareArticleApi extends ApiEndpoints {

    public ShareArticleApi() {
    }

    /**
     * 分享文章
     */
    public void shareArticle() {
        String userId = UserPrefs.getInstance().getUser().getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userId);

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        d.r.a.n.f_2<String> httpRequest = d.r.a.b_2.<String>f("http://api.example/index.php/activity/Activity/shareart")
                .a(this)
                .a("user_id", userId)
                .a("code_sign", sign);

        //发送异步请求
        httpRequest.a(new d.r.a.f.e_2() {
            @Override
            public void b(d.r.a.m.f_2<String> response) {
                try {
                    JSONObject object = new JSONObject(response.a());
                    boolean success = object.getBoolean("success");
                    String msg = object.getString("msg");
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    if (success) {
                        message.arg1 = 1;
                    } else {
                        message.arg1 = -1;
                    }
                    message.what = 47;
                    if (handler != null) handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    a(response);
                }
            }

            @Override
            public void a(d.r.a.m.f_2<String> response) {
                Message message = new Message();
                message.arg1 = -1;
                message.what = 47;
                if (handler != null) handler.sendMessage(message);
            }
        });
    }
}
