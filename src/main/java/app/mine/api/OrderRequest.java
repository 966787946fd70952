/*
 * Lists the current user's orders filtered by a fixed status and cancels a single order, reporting
 * each through the inherited Handler. Both methods follow the same steps: read the user id from
 * UserPrefs, put the outgoing fields into a TreeMap so they are signed in key order, post them
 * with the derived code_sign, and turn the JSON reply into a Message. fetchOrders replies with
 * what 46 and, on success, a list of Underline objects. cancelOrder replies with what 460 and only
 * the server's msg. The two calls share no state and may run in any order.
 */
package app.mine.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdeto.lalabear.model.mine.Underline;

import app.api.ApiEndpoints;
import app.data.ParamSigner;
import app.data.CodeSignUtil;
import app.prefs.user.UserPrefs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRequest extends ApiEndpoints {
    /**
     * Sent as the status filter by fetchOrders; it is both signed and posted, so changing it
     * changes the signature too.
     */
    public static final String STATUS_PENDING = "0";

    public OrderRequest(Handler handler) {
        super(handler);
    }

    public void fetchOrders() {
        String userid = UserPrefs.getInstance().getUser().getUserId();

        // Sorted keys give the signing order status, user_id.
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userid);
        params.put("status", STATUS_PENDING);

        // ParamSigner turns the sorted map into a string and CodeSignUtil encodes it; the result
        // is posted as code_sign alongside the same two fields.
        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));

        OkGo.<String>post("http://server.example/index.php/garbage/User/orderList")
                .tag(this)
                .params("user_id", userid)
                .params("status", STATUS_PENDING)
                .params("code_sign", sign)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        message.what = 46;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", "请求失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("msg");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (success) {
                                // data is read as an array only on success, and each element is
                                // cast to JSONObject and copied into a new Underline; an empty
                                // array yields an empty list with STATUS_OK.
                                JSONArray data = jsonObject.getJSONArray("data");
                                ArrayList<Underline> arrayList = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = (JSONObject) data.get(i);
                                    Underline underline = new Underline();
                                    underline.fillFromJson(item);
                                    arrayList.add(underline);
                                }
                                message.arg1 = STATUS_OK;
                                // putParcelableArrayList requires Underline to be Parcelable; the
                                // list sits under "list" and is present only when arg1 is
                                // STATUS_OK.
                                bundle.putParcelableArrayList("list", arrayList);

                            } else {
                                message.arg1 = STATUS_ERROR;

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

    /**
     * The order id is used as given. The reply uses what 460, distinct from the 46 of fetchOrders,
     * so one handler can receive both.
     */
    public void cancelOrder(String orderid) {
        String userid = UserPrefs.getInstance().getUser().getUserId();


        // Keys sort as order_id, user_id for signing.
        Map<String, String> cancelParams = new TreeMap<>();
        cancelParams.put("user_id", userid);
        cancelParams.put("order_id", orderid);

        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(cancelParams));
        OkGo.<String>post("http://server.example/index.php/garbage/User/orderCancel")
                .tag(this)
                .params("user_id", userid)
                .params("order_id", orderid)
                .params("code_sign", sign)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1 = STATUS_ERROR;
                        message.what = 460;
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("msg", "请求失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.getBoolean("success");
                            String msg = jsonObject.getString("msg");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (success) {
                                message.arg1 = STATUS_OK;
                            } else {
                                message.arg1 = STATUS_ERROR;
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
