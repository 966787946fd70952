/*
 * Asks the server which time periods the current user may choose and delivers them to the caller's
 * handler with what = 12. loadTimePeriods signs a sorted map holding only user_id, posts user_id
 * with the encoded code_sign, and OkGo calls back with the reply. On success the "data" array
 * becomes LeftDays objects stored under "time". Any failure sends STATUS_ERROR with a "msg" text
 * instead, so each call delivers one message.
 */
package app.garbage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;
import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.model.home.LeftDays;

import app.data.CodeSignUtil;
import app.data.ParamSigner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可选时间段接口
 */
public class TimePeriodTask extends ApiEndpoints {

    public TimePeriodTask(Handler resultHandler) {
        super(resultHandler);
    }

    public void loadTimePeriods() {
        // The id comes from UserPrefs at call time and goes into both the signed map and the
        // posted params, which must carry the same value.
        String userId = UserPrefs.getInstance().getUser().getUserId();
        // 构造请求参数
        Map<String, String> postObj = new TreeMap<>();
        postObj.put("user_id", userId);
        // 参数签名
        String codeSign = ParamSigner.getInstance().sign(postObj);
        // Only this encoded signature is posted, never the raw signer output.
        codeSign = CodeSignUtil.encode(codeSign);
        // 封装请求
        PostRequest httpRequest = OkGo
                .post("http://server.example/index.php/garbage/User/getTimePeriod")
                // 设置接口对应唯一tag，如有必要便于管理
                .tag(this)
                .params("user_id", userId)
                .params("code_sign", codeSign);
        // 实际请求，并设置回调，以对不同的响应进行不同的处理
        httpRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                Message msg = new Message();
                msg.arg1 = STATUS_ERROR;
                // Network failures and unparsable replies both end here and show this fixed text.
                msg.what = 12;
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
                    // Receivers should read "time" only when arg1 is STATUS_OK, because the
                    // failure Bundle holds "msg" alone.
                    if(success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        ArrayList<LeftDays> daysList = new ArrayList<>();
                        // For example, a data array of three objects yields a three-item list,
                        // while an empty array still reports success with no periods.
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject arrayObj = (JSONObject)jsonArray.get(i);
                            LeftDays days = new LeftDays();
                            days.fillFromJson(arrayObj);
                            daysList.add(days);
                        }
                        bundle.putParcelableArrayList("time", daysList);
                        message.arg1 = STATUS_OK;
                        message.what = 12;
                        bundle.putCharSequence("msg", msg);
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }
                    else {
                        Message msgObj = new Message();
                        msgObj.arg1 = STATUS_ERROR;
                        msgObj.what = 12;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", msg);
                        msgObj.obj = bundle;
                        handler.sendMessage(msgObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or a non-array "data" ends here and turns the reply into the
                    // generic error.
                    onError(response);
                }
            }
        });
    }


}
