/*
 * Places a pickup order for the signed-in user and reports only the outcome to the caller's
 * handler with what = 13. placeOrder reads the user id from UserPrefs and puts the five order
 * fields into a sorted map, which it signs and encodes. It then posts the same five values plus
 * code_sign as form parameters. The reply carries no data, so success and refusal share one
 * message shape: only arg1 tells them apart, and the Bundle holds the server's msg.
 */
package app.garbage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;
import app.prefs.user.UserPrefs;

import app.data.CodeSignUtil;
import app.data.ParamSigner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线下单任务类
 */
public class OrderAddTask extends ApiEndpoints {

    public OrderAddTask(Handler resultHandler) {
        super(resultHandler);
    }

    public void placeOrder(String addr_id, String time_id, String at_elevator, String remark) {
        // The id is read at call time, so the order goes out for whichever user UserPrefs holds at
        // that moment.
        String userId = UserPrefs.getInstance().getUser().getUserId();
        // 构造请求参数
        Map<String, String> postObj = new TreeMap<>();
        postObj.put("user_id", userId);
        postObj.put("addr_id", addr_id);
        // time_id and at_elevator are sent under the keys time_period and is_elevator, and the
        // signed map and the posted params use these same keys.
        postObj.put("time_period", time_id);
        postObj.put("is_elevator", at_elevator);
        postObj.put("remark", remark);
        // 参数签名
        String codeSign = ParamSigner.getInstance().sign(postObj);
        codeSign = CodeSignUtil.encode(codeSign);
        // 封装请求
        PostRequest httpRequest = OkGo
                .post("http://server.example/index.php/garbage/User/orderAdd")
                // 设置接口对应唯一tag，如有必要便于管理
                .tag(this)
                .params("user_id", userId)
                .params("addr_id", addr_id)
                .params("time_period", time_id)
                .params("is_elevator", at_elevator)
                .params("remark", remark)
                .params("code_sign", codeSign);
        // 实际请求，并设置回调，以对不同的响应进行不同的处理
        httpRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                Message msg = new Message();
                msg.arg1 = STATUS_ERROR;
                msg.what = 13;
                Bundle bundle = new Bundle();
                bundle.putCharSequence("msg", "请求失败");
                msg.obj = bundle;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // 因为本实例的接口有约定JSON通信，所以这里应对响应体进行JSON解析等过程
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean success = jsonObject.getBoolean("success");
                    String msg = jsonObject.getString("msg");
                    // The message is built before the branch because both outcomes send the same
                    // shape.
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    if(success) {
                        message.arg1 = STATUS_OK;
                    }
                    else {
                        message.arg1 = STATUS_ERROR;
                    }
                    message.what = 13;
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply becomes the fixed-text error rather than a STATUS_ERROR
                    // carrying the server's msg.
                    onError(response);
                }
            }
        });
    }


}
