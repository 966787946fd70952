/*
 * Loads the articles of one category and delivers them to the caller's handler with what = 23.
 * loadList signs a sorted map holding category_id, then posts that id with the encoded code_sign.
 * The reply's "data" array is parsed into Article objects under "article", the same key
 * PortalBannerTask uses. Each call produces one message, either STATUS_OK with the list and msg or
 * STATUS_ERROR with msg only.
 */
package app.portal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;

import com.evdeto.lalabear.model.find.Article;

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
 * 文章列表接口任务类
 */
public class PortalListTask extends ApiEndpoints {

    public PortalListTask(Handler resultHandler) {
        super(resultHandler);
    }

    public void loadList(String categoryId) {
        Map<String, String> params = new TreeMap<>();
        // categoryId is both signed here and posted below under category_id; since code_sign is
        // computed from the map, the two must stay identical.
        params.put("category_id", categoryId);
        // 参数签名
        String codeSign = ParamSigner.getInstance().sign(params);
        // Only the encoded form of the signature is sent.
        codeSign = CodeSignUtil.encode(codeSign);
        PostRequest httpRequest = OkGo
                .post("http://server.example/index.php/websites/Portal/portallist")
                // 设置接口对应唯一tag，如有必要便于管理
                .tag(this)
                .params("category_id", categoryId)
                .params("code_sign", codeSign);
        // 实际请求，并设置回调，以对不同的响应进行不同的处理
        httpRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                Message msg = new Message();
                msg.arg1 = STATUS_ERROR;
                // what = 23 is how the receiver tells this result from the carousel articles,
                // which share the "article" key.
                msg.what = 23;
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
                    if(success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        ArrayList<Article> articleList = new ArrayList<>();
                        // Each element must be a JSON object; an empty array still gives STATUS_OK
                        // with an empty list.
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject arrayObj = (JSONObject)jsonArray.get(i);
                            Article article = new Article();
                            article.fromJson(arrayObj);
                            articleList.add(article);
                        }
                        // This list is added only on success, so "article" is absent from error
                        // Bundles.
                        bundle.putParcelableArrayList("article", articleList);
                        message.arg1 = STATUS_OK;
                        message.what = 23;
                        bundle.putCharSequence("msg", msg);
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }
                    else {
                        Message msgObj = new Message();
                        msgObj.arg1 = STATUS_ERROR;
                        msgObj.what = 23;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", msg);
                        msgObj.obj = bundle;
                        // When success is false, the server's own msg reaches the receiver
                        // unchanged.
                        handler.sendMessage(msgObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or that lacks success, msg or data, becomes the
                    // fixed failure text.
                    onError(response);
                }
            }
        });
    }


}
