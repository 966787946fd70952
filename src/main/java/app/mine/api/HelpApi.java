/*
 * Loads a list of articles of one type with a signed POST that carries only the type and no user
 * id. The parsed Help objects reach the Handler as a Message with what 1, in a Bundle under "help"
 * alongside the server "msg". The three constants are the values offered for the type argument.
 */
package app.mine.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdeto.lalabear.model.mine.Help;

import app.api.ApiEndpoints;
import app.data.CodeSignUtil;
import app.data.ParamSigner;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class HelpApi extends ApiEndpoints {
    /**
     * These are strings because type is put into the signed string map and posted as-is.
     */
    public static final String TYPE_PUBLIC_MESSAGE   = "1";
    public static final String TYPE_HELP             = "2";
    public static final String TYPE_PERSONAL_MESSAGE = "3";

    public HelpApi(Handler handler) {
        super(handler);
    }

    /**
     * 获取帮助列表
     *
     * @param type 类型
     */
    public void fetchHelpList(String type) {
        // Only "type" is signed. Unlike the other requests in this package, this one never reads
        // UserPrefs.
        Map<String, String> params = new TreeMap<>();
        params.put("type", type);

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        // Tagged with this instance so OkGo can cancel it by tag. The same type value is posted
        // and signed.
        PostRequest<String> httpRequest = OkGo.<String>post("http://api.example/index.php/affiche/Article/affichelist")
                .tag(this)
                .params("type", type)
                .params("code_sign", sign);

        //发送异步请求
        httpRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    boolean success = object.getBoolean("success");
                    String msg = object.getString("msg");
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    if (success) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<Help> helpList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is cast to JSONObject. For example, a data array of two
                            // objects gives a list of two, and an empty array gives an empty list
                            // reported as STATUS_OK.
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Help help = new Help();
                            help.fillFromJson(jsonObject);
                            helpList.add(help);
                        }
                        bundle.putParcelableArrayList("help", helpList);
                        message.arg1 = STATUS_OK;
                    } else {
                        message.arg1 = STATUS_ERROR;
                    }

                    // what 1 is shared by the success, failure and onError paths, so the handler
                    // matches the reply by what and then reads arg1.
                    message.what = 1;
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    // A JSONException is only logged here, so no what 1 message is sent for a
                    // malformed body.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Message message = new Message();
                message.arg1 = STATUS_ERROR;
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putCharSequence("msg", "请求失败");
                message.obj = bundle;
                handler.sendMessage(message);
            }
        });
    }
}
