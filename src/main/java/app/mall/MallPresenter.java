/*
 * Sends the shop's home, product-detail and order requests through OkGo and reports each reply or
 * failure to the handler given to the constructor, which is inherited from ApiEndpoints. Each
 * request signs its parameters with ParamSigner, encodes the result with CodeSignUtil, and posts
 * it as code_sign next to the same parameters. Requests are tagged with this presenter so OkGo can
 * cancel them by tag. Replies are JSON with success and msg fields. Each resulting Message has
 * what 30, 31 or 32 for home, detail or order, arg1 set to STATUS_OK or STATUS_ERROR, and obj set
 * to a Bundle holding msg.
 */
package app.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;
import app.mine.api.UserInfoRequest;
import app.data.CodeSignUtil;
import app.data.ParamSigner;
import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.model.shop.Good;
import com.evdeto.lalabear.model.shop.Goods;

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

public class MallPresenter extends ApiEndpoints {

    public MallPresenter(Handler handler) {
        super(handler);
    }


    /**
     * Signs an empty parameter map, so code_sign is the only posted field.
     */
    public void loadHome() {
        // A TreeMap iterates its keys in sorted order, so the signer sees the parameters in a
        // fixed order.
        Map<String, String> codeParam = new TreeMap<>();
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(codeParam));
        PostRequest request = OkGo.post("https://api.shop.example/index.php/mall/Index/index").tag(this)
                .params("code_sign", sign);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                Message msg = new Message();
                msg.arg1 = STATUS_ERROR;
                // Transport failures and unparsable replies both arrive here, carrying a fixed
                // failure text in place of the server's msg.
                msg.what = 30;

                Bundle data = new Bundle();
                data.putCharSequence("msg", "请求失败");
                msg.obj = data;

                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res;
                // If the body is not JSON, or lacks "success", "msg", "data" or "banners", the
                // JSONException is logged and reported through onError() as a failed request.
                try {
                    res = new JSONObject(response.body());
                    // getBoolean also accepts the strings "true" and "false", in any case.
                    boolean success = res.getBoolean("success");
                    String msg = res.getString("msg");
                    Message message = new Message();
                    Bundle data = new Bundle();
                    // Both arrays are parsed only when success is true; a false reply carries just
                    // the server's msg, with STATUS_ERROR.
                    if (success) {
                        //获取商品列表
                        JSONArray goods = res.getJSONArray("data");
                        ArrayList<Goods> goodsList = new ArrayList<>();
                        for (int i = 0; i < goods.length(); i++) {
                            // The cast requires each array element to be a JSON object, which
                            // Goods.fromJson then reads into the item.
                            JSONObject good = (JSONObject) goods.get(i);
                            Goods g = new Goods();
                            g.fromJson(good);
                            goodsList.add(g);
                        }
                        // The list travels in the Bundle as Parcelables under the key goods;
                        // banners below use the same Goods model under their own key.
                        data.putParcelableArrayList("goods", goodsList);
                        //获取banner列表
                        JSONArray banners = res.getJSONArray("banners");
                        ArrayList<Goods> bannerList = new ArrayList<>();
                        for (int i = 0; i < banners.length(); i++) {
                            JSONObject good = (JSONObject) banners.get(i);
                            Goods g = new Goods();
                            g.fromJson(good);
                            bannerList.add(g);
                        }
                        data.putParcelableArrayList("banners", bannerList);
                        message.arg1 = STATUS_OK;
                        message.what = 30;
                    } else {
                        message.arg1 = STATUS_ERROR;
                        message.what = 30;
                    }

                    // msg is added on both branches, so the handler always receives the server's
                    // text.
                    data.putCharSequence("msg", msg);
                    message.obj = data;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(response);
                }
            }
        });
    }

    /**
     * id is posted as a plain parameter and also placed in the signed map, so the signature covers
     * it.
     */
    public void loadDetail(String id) {
        Map<String, String> codeParam = new TreeMap<>();
        codeParam.put("id", id);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(codeParam));
        PostRequest request = OkGo.post("https://api.shop.example/index.php/mall/Index/detail").tag(this)
                .params("id", id)
                .params("code_sign", sign);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                Message msg = new Message();
                msg.arg1 = STATUS_ERROR;
                msg.what = 31;

                Bundle data = new Bundle();
                data.putCharSequence("msg", "请求失败");
                msg.obj = data;

                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res;
                try {
                    res = new JSONObject(response.body());
                    boolean success = res.getBoolean("success");
                    String msg = res.getString("msg");
                    Message message = new Message();
                    Bundle data = new Bundle();
                    if (success) {
                        // Here data is a single object, parsed into one Good and stored under the
                        // key good.
                        JSONObject goodsJson = res.getJSONObject("data");
                        Good good = new Good();
                        good.fromJson(goodsJson);
                        data.putParcelable("good", good);
                        message.arg1 = STATUS_OK;
                        message.what = 31;
                    } else {
                        message.arg1 = STATUS_ERROR;
                        message.what = 31;
                    }

                    data.putCharSequence("msg", msg);
                    message.obj = data;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is missing success or msg, or that is missing data when success
                    // is true, ends here and reports the fixed failure text with what 31.
                    onError(response);
                }
            }
        });
    }

    /**
     * Places an order for the logged-in user; UserPrefs must already hold a user, because its id
     * is read before signing.
     */
    public void submitOrder(String addr_id, String id_num) {
        String userId = UserPrefs.getInstance().getUser().getUserId();
        Map<String, String> codeParam = new TreeMap<>();
        codeParam.put("user_id", userId);
        codeParam.put("addr_id", addr_id);
        codeParam.put("id_num", id_num);
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(codeParam));
        PostRequest request = OkGo.post("https://api.shop.example/index.php/mall/User/addOrder").tag(this)
                .params("user_id", userId)
                .params("addr_id", addr_id)
                .params("id_num", id_num)
                .params("code_sign", sign);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                Message msg = new Message();
                msg.arg1 = STATUS_ERROR;
                msg.what = 32;

                Bundle data = new Bundle();
                data.putCharSequence("msg", "请求失败");
                msg.obj = data;

                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res;
                try {
                    res = new JSONObject(response.body());
                    boolean success = res.getBoolean("success");
                    String msg = res.getString("msg");
                    Message message = new Message();
                    Bundle data = new Bundle();
                    // On success a UserInfoRequest fetches the user's info again; the message
                    // built below does not use its result.
                    if (success) {
                        message.arg1 = STATUS_OK;

                        //请求用户信息
                        UserInfoRequest uir = new UserInfoRequest();
                        uir.fetchUserInfo();
                    } else {
                        message.arg1 = STATUS_ERROR;
                    }

                    // Unlike the other two calls, what is set once after the branch, and the reply
                    // carries nothing beyond msg.
                    message.what = 32;
                    data.putCharSequence("msg", msg);
                    message.obj = data;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply missing success or msg reports the fixed failure text with what 32.
                    onError(response);
                }
            }
        });
    }
}
