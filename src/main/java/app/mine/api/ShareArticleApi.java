/*
 * Reports an article share for the current user with a signed POST of the user id, reading back
 * only whether it succeeded. The result, when a handler is present, is a bare Message with what 47
 * and arg1 STATUS_OK or STATUS_ERROR, carrying no bundle and no "msg" text.
 */
package app.mine.api;

import android.os.Message;

import app.api.ApiEndpoints;
import app.data.CodeSignUtil;
import app.data.ParamSigner;
import app.prefs.user.UserPrefs;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ShareArticleApi extends ApiEndpoints {

    /**
     * This constructor takes no handler, which is why each send below checks handler for null and
     * drops the result when it is null.
     */
    public ShareArticleApi() {
    }

    /**
     * 分享文章
     */
    public void shareArticle() {
        // getUser() is dereferenced directly, so a stored user is required.
        String userId = UserPrefs.getInstance().getUser().getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userId);

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        PostRequest<String> httpRequest = OkGo.<String>post("http://api.example/index.php/activity/Activity/shareart")
                .tag(this)
                .params("user_id", userId)
                .params("code_sign", sign);

        //发送异步请求
        httpRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    boolean success = object.getBoolean("success");
                    String msg = object.getString("msg");
                    // No Bundle is attached, so a receiving handler finds obj empty and must rely
                    // on arg1 alone.
                    Message message = new Message();
                    if (success) {
                        message.arg1 = STATUS_OK;
                    } else {
                        message.arg1 = STATUS_ERROR;
                    }
                    message.what = 47;
                    if (handler != null) handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure falls through to onError and yields the same STATUS_ERROR
                    // message as a network failure.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                Message message = new Message();
                message.arg1 = STATUS_ERROR;
                message.what = 47;
                if (handler != null) handler.sendMessage(message);
            }
        });
    }
}
