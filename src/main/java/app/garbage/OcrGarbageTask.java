/*
 * Sends a photo to the server for recognition and reports the recognized items to the caller's
 * handler with what = 15. recognizeGarbage reads the file at filePath into Base64, wraps it as
 * {"img_con": ...} and posts it as a raw JSON body, not as signed form parameters. The reply's
 * "data" array becomes OcrGarbage objects delivered under "OCRGarbage". Every outcome produces one
 * message with arg1 STATUS_OK or STATUS_ERROR and a "msg" entry.
 */
package app.garbage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;

import com.evdeto.lalabear.model.home.OcrGarbage;

import app.data.Base64Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OCR智能识别接口任务类
 */
public class OcrGarbageTask extends ApiEndpoints {

    public OcrGarbageTask(Handler resultHandler) {
        super(resultHandler);
    }

    public void recognizeGarbage(String filePath) {
        // 构造请求参数
        Map<String, String> postObj = new HashMap<>();
        // The whole image is held in memory as one Base64 string, about four characters for every
        // three bytes of the file, so the request grows with the photo.
        String imgBase64 = Base64Utils.fileToBase64(filePath);
        postObj.put("img_con", imgBase64);
        // Gson writes the one-entry map as a JSON object, so the body carries a single img_con
        // field and no code_sign.
        String postBody = new Gson().toJson(postObj);
        // 封装请求
        PostRequest httpRequest = OkGo
                .post("http://server.example/index.php/garbage/Index/imgToTxt2")
                // 设置接口对应唯一tag，如有必要便于管理
                .tag(this)
                .upJson(postBody);
        // 实际请求，并设置回调，以对不同的响应进行不同的处理
        httpRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                Message msg = new Message();
                msg.arg1 = STATUS_ERROR;
                msg.what = 15;
                Bundle bundle = new Bundle();
                // Parse failures from onSuccess also land here and show this same text.
                bundle.putCharSequence("msg", "识别请求失败");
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
                    if(success) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        JSONArray array = jsonObject.getJSONArray("data");
                        ArrayList<OcrGarbage> garbageList = new ArrayList<>();
                        // Each element must be a JSON object; an empty array still reports
                        // STATUS_OK with an empty list.
                        for(int i = 0; i < array.length(); i++) {
                            JSONObject arrayObj = (JSONObject)array.get(i);
                            OcrGarbage garbage = new OcrGarbage();
                            garbage.fillFromJson(arrayObj);
                            garbageList.add(garbage);
                        }
                        bundle.putParcelableArrayList("OCRGarbage", garbageList);
                        message.arg1 = STATUS_OK;
                        message.what = 15;
                        bundle.putCharSequence("msg", msg);
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }
                    else {
                        // When success is false, the Bundle holds only the server's msg and no
                        // list.
                        Message msgObj = new Message();
                        msgObj.arg1 = STATUS_ERROR;
                        msgObj.what = 15;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", msg);
                        msgObj.obj = bundle;
                        handler.sendMessage(msgObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or that lacks success, msg or data, still yields
                    // one what = 15 error message.
                    onError(response);
                }
            }
        });
    }


}
