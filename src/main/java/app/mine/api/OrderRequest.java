package app.mine.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdeto.lalabear.model.mine.Underline;

import app.api.ApiEndpoints;
import app.data.ParamSigner;
import app.data.CodeSignUtil;
import app.prefs.user.UserPrefs;

import d.r.a.b_2;
import d.r.a.f.e_2;
import d.r.a.m.f_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRequest extends ApiEndpoints {
    public static final String STATUS_PENDING = "0";

    public OrderRequest(Handler handler) {
        super(handler);
    }

    public void fetchOrders() {
        String userid = UserPrefs.getInstance().getUser().getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userid);
        params.put("status", STATUS_PENDING);

        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        b_2.<String>f("http://server.example/index.php/garbage/User/orderList")
                .a(this)
                .a("user_id", userid)
                .a("status", STATUS_PENDING)
                .a("code_sign", sign)
                .a(new e_2() {

                    @Override
                    public void a(f_2<String> response) {
                        Message message = new Message();
                        message.arg1 = -1;
                        message.what = 46;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", "请求失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void b(f_2<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.a());
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("msg");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (success) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                ArrayList<Underline> arrayList = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = (JSONObject) data.get(i);
                                    Underline underline = new Underline();
                                    underline.fillFromJson(item);
                                    arrayList.add(underline);
                                }
                                message.arg1 = 1;
                                bundle.putParcelableArrayList("list", arrayList);

                            } else {
                                message.arg1 = -1;

                            }
                            message.what = 46;
                            bundle.putCharSequence("msg", msg);
                            message.obj = bundle;
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void cancelOrder(String orderid) {
        String userid = UserPrefs.getInstance().getUser().getUserId();


        Map<String, String> cancelParams = new TreeMap<>();
        cancelParams.put("user_id", userid);
        cancelParams.put("order_id", orderid);

        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(cancelParams));
        b_2.<String>f("http://server.example/index.php/garbage/User/orderCancel")
                .a(this)
                .a("user_id", userid)
                .a("order_id", orderid)
                .a("code_sign", sign)
                .a(new e_2() {

                    @Override
                    public void a(f_2<String> response) {
                        Message message = new Message();
                        message.arg1 = -1;
                        message.what = 460;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", "请求失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void b(f_2<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.a());
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("msg");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (success) {
                                message.arg1 = 1;
                            } else {
                                message.arg1 = -1;
                            }
                            message.what = 460;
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
