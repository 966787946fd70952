/*
 * Submits a feedback entry for the current user and reports the server's verdict through a
 * Handler. submitFeedback signs type, content, user_id and information through ParamSigner and
 * CodeSignUtil, then posts them with the resulting code_sign. The JSON reply becomes a Message
 * whose arg1 is STATUS_OK or STATUS_ERROR and whose Bundle holds the server's msg.
 */
package app.mine.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;
import app.data.ParamSigner;
import app.data.CodeSignUtil;
import app.prefs.user.UserPrefs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRequest extends ApiEndpoints {

    public FeedbackRequest(Handler handler) {
        super(handler);
    }

    /**
     * The caller's type, content and information are passed through as given, and the user id
     * comes from the stored user at call time; each value goes both into the signed map and into
     * the form.
     */
    public void submitFeedback(String type, String content,String information) {

        String userid = UserPrefs.getInstance().getUser().getUserId();
        // Keys sort as content, information, type, user_id in the TreeMap, so the signed text
        // follows that order rather than the order of the put calls or of the form params below.
        Map<String, String> joinParam = new TreeMap<>();
        joinParam.put("type", type);
        joinParam.put("content", content);
        joinParam.put("user_id", userid);
        joinParam.put("information",information);

        String signParams = ParamSigner.getInstance().sign(joinParam);
        String sign = CodeSignUtil.encode(signParams);
        OkGo.<String>post("http://server.example/index.php/affiche/Article/feedback")
                .tag(this)
                .params("type", type)
                .params("content", content)
                .params("user_id", userid)
                .params("information", information)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        // what is 1 on both the error and the success path, so the receiver tells
                        // them apart by arg1 alone.
                        message.what = 1;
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
                                message.arg1 = STATUS_OK;
                            } else {
                                message.arg1 = STATUS_ERROR;

                            }
                            message.what=1;
                            bundle.putCharSequence("msg", msg);
                            message.obj = bundle;
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
