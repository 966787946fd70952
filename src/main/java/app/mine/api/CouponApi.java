package app.mine.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdeto.lalabear.model.mine.Coupon;

import app.api.ApiEndpoints;
import app.data.CodeSignUtil;
import app.data.ParamSigner;
import app.prefs.user.UserPrefs;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponApi extends ApiEndpoints {

    public CouponApi(Handler handler) {
        super(handler);
    }

    /**
     * 获取优惠券列表
     *
     * @param type 类型
     */
    public void fetchCouponList(String type) {
        String userId = UserPrefs.getInstance().getUser().getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userId);
        params.put("type", type);

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        d.r.a.n.f_2<String> httpRequest = d.r.a.b_2.<String>f("http://api.example/index.php/activity/Activity/couponlist")
                .a(this)
                .a("user_id", userId)
                .a("type", type)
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
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<Coupon> couponList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Coupon coupon = new Coupon();
                            coupon.fillFromJson(jsonObject);
                            couponList.add(coupon);
                        }
                        bundle.putParcelableArrayList("coupon", couponList);
                        message.arg1 = 1;
                    } else {
                        message.arg1 = -1;
                    }

                    message.what = 43;
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    a(response);
                }
            }

            @Override
            public void a(d.r.a.m.f_2<String> response) {
                Message message = new Message();
                message.arg1 = -1;
                message.what = 43;
                Bundle bundle = new Bundle();
                bundle.putCharSequence("msg", "请求失败");
                message.obj = bundle;
                handler.sendMessage(message);
            }
        });
    }
}
