package app.portal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;

import com.evdeto.lalabear.model.find.Article;

import app.data.CodeSignUtil;
import app.data.ParamSigner;
import d.r.a.f.e_2;
import d.r.a.m.f_2;
import d.r.a.b_2;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章轮播图接口任务类
 */
public class PortalBannerTask extends ApiEndpoints {

    public PortalBannerTask(Handler resultHandler) {
        super(resultHandler);
    }

    public void loadBanners() {
        TreeMap<String, String> heapMap = new TreeMap<>();
        // 参数签名
        String codeSign = ParamSigner.getInstance().sign(heapMap);
        codeSign = CodeSignUtil.encode(codeSign);
        d.r.a.n.f_2 httpRequest = b_2
                .f("http://server.example/index.php/websites/Portal/portalbanner")
                // 设置接口对应唯一tag，如有必要便于管理
                .a(this)
                .a("code_sign", codeSign);
        // 实际请求，并设置回调，以对不同的响应进行不同的处理
        httpRequest.a(new e_2() {
            @Override
            public void a(f_2<String> response) {
                Message msg = new Message();
                msg.arg1 = -1;
                msg.what = 21;
                Bundle bundle = new Bundle();
                bundle.putCharSequence("msg", "请求失败");
                msg.obj = bundle;
                handler.sendMessage(msg);
            }

            @Override
            public void b(f_2<String> response) {
                // 因为本实例的接口有约定JSON通信，所以这里应对响应体进行JSON解析等过程
                try {
                    JSONObject jsonObject = new JSONObject(response.a());
                    boolean success = jsonObject.getBoolean("success");
                    String msg = jsonObject.getString("msg");
                    if(success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        ArrayList<Article> articleList = new ArrayList<>();
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject arrayObj = (JSONObject)jsonArray.get(i);
                            Article article = new Article();
                            article.fromJson(arrayObj);
                            articleList.add(article);
                        }
                        bundle.putParcelableArrayList("article", articleList);
                        message.arg1 = 1;
                        message.what = 21;
                        bundle.putCharSequence("msg", msg);
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }
                    else {
                        Message msgObj = new Message();
                        msgObj.arg1 = -1;
                        msgObj.what = 21;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", msg);
                        msgObj.obj = bundle;
                        handler.sendMessage(msgObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    a(response);
                }
            }
        });
    }


}
