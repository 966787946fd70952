/*
 * Wraps four address operations (list, add, edit and delete) as asynchronous signed POST requests
 * and delivers each outcome to the Handler given at construction. Each method reads the current
 * user id and fills a TreeMap with the request fields. It signs that map with ParamSigner, encodes
 * the signature with CodeSignUtil, and posts the same fields plus code_sign through OkGo. On the
 * callback the reply is parsed into a Message whose arg1 is STATUS_OK or STATUS_ERROR, whose what
 * identifies the operation, and whose obj is a Bundle holding at least a "msg" text. Callers get
 * nothing back directly and must match on what, then on arg1.
 */
package app.mine.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdeto.lalabear.model.db.House;
import com.evdeto.lalabear.model.mine.Address;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class AddressApi extends ApiEndpoints {

    /**
     * The handler is stored by ApiEndpoints and is the only channel for results. Every method here
     * calls handler.sendMessage without a null check, so a non-null handler is required.
     */
    public AddressApi(Handler handler) {
        super(handler);
    }

    /**
     * 获取地址列表
     */
    public void fetchAddressList() {
        // The id is read through getUser() with no null check, so a stored user must exist before
        // any method of this class is called.
        String userId = UserPrefs.getInstance().getUser().getUserId();

        // TreeMap keeps its keys in ascending order, so the signer always sees the fields in the
        // same order, however they were put.
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userId);

        // code_sign is derived only from this map. Every field posted below must also be put here
        // with the same value, or it is left out of the signature.
        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        // Tagging the request with this instance lets OkGo cancel all of this object's pending
        // requests by that tag.
        PostRequest<String> httpRequest = OkGo.<String>post("https://api.example/index.php/garbage/User/addrList")
                .tag(this)
                .params("user_id", userId)
                .params("code_sign", sign);

        //发送异步请求
        httpRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body must be a JSON object with a boolean "success" and a string "msg".
                    // A missing key throws JSONException, which the catch routes to onError, so
                    // the caller still receives a what 44 error message.
                    JSONObject object = new JSONObject(response.body());
                    boolean success = object.getBoolean("success");
                    String msg = object.getString("msg");
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    if (success) {
                        // Each element of "data" is cast to JSONObject and filled into an Address.
                        // For example, a data array of three objects yields a list of three, and
                        // an empty array yields an empty list that is still reported as STATUS_OK.
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<Address> addressList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Address address = new Address();
                            address.fillFromJson(jsonObject);
                            addressList.add(address);
                        }
                        message.arg1 = STATUS_OK;
                        // The list is put in the bundle only on success, so a handler must read
                        // "addressList" only when arg1 is STATUS_OK.
                        bundle.putParcelableArrayList("addressList", addressList);
                    } else {
                        message.arg1 = STATUS_ERROR;
                    }

                    // The same what value is set on the success, failure and onError paths. A
                    // handler can therefore match any reply to this request by what and then
                    // branch on arg1.
                    message.what = 44;
                    // "msg" is set for both outcomes and carries the server's own text, whereas
                    // onError sends a fixed one.
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Reached on a transport failure and also from the JSON catch above. It sends only
                // the fixed failure text and no list.
                Message message = new Message();
                message.arg1 = STATUS_ERROR;
                message.what = 44;
                Bundle bundle = new Bundle();
                bundle.putCharSequence("msg", "请求失败");
                message.obj = bundle;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 添加地址
     *
     * @param province    省份
     * @param city        城市
     * @param district    区
     * @param houseNumber 门牌号
     * @param companyName 公司名称
     */
    public void addAddress(String name, String mobile, String province, String city,
                           String district, String houseNumber, String companyName, House house) {
        String userId = UserPrefs.getInstance().getUser().getUserId();

        // The same signing rule as the list request applies: these eleven fields must match the
        // posted params one for one.
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userId);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("company_name", companyName);
        // house is dereferenced three times, so it must not be null; its id, name and addr fill
        // house_id, house_name and road. The id is turned into a string because the map holds
        // strings only, while the request below gets the raw value.
        params.put("house_id", String.valueOf(house.getId()));
        params.put("house_name", house.getName());
        params.put("house_number", houseNumber);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("road", house.getAddr());

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        // The parameter order here need not follow the map, because the signature was already
        // computed from the sorted map.
        PostRequest<String> httpRequest = OkGo.<String>post("https://api.example/index.php/garbage/User/addAddrPost")
                .tag(this)
                .params("user_id", userId)
                .params("name", name)
                .params("mobile", mobile)
                .params("company_name", companyName)
                .params("house_id", house.getId())
                .params("house_name", house.getName())
                .params("house_number", houseNumber)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("road", house.getAddr())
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
                        // On success the reply must also carry "addr_id", which is passed on as
                        // "addressId" so the caller can refer to the new address. If it is absent,
                        // JSONException is thrown and caught below.
                        bundle.putString("addressId", object.getString("addr_id"));
                        message.arg1 = STATUS_OK;
                    } else {
                        message.arg1 = STATUS_ERROR;
                    }

                    // what 45 marks every reply to addAddress, on success, on failure and in
                    // onError alike.
                    message.what = 45;
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    // A JSONException here is only logged, so a malformed body produces no what 45
                    // message at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Message message = new Message();
                message.arg1 = STATUS_ERROR;
                message.what = 45;
                Bundle bundle = new Bundle();
                bundle.putCharSequence("msg", "请求失败");
                message.obj = bundle;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 编辑地址
     *
     * @param province    省份
     * @param city        城市
     * @param district    区
     * @param houseNumber 门牌号
     * @param companyName 公司名称
     */
    public void editAddress(String id, String name, String mobile, String province, String city,
                            String district, String houseNumber, String companyName, House house) {
        String userId = UserPrefs.getInstance().getUser().getUserId();

        Map<String, String> params = new TreeMap<>();
        // Carries the same fields as addAddress plus "id", which selects the address to change.
        // Both the signed map and the posted request must include it.
        params.put("id", id);
        params.put("user_id", userId);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("company_name", companyName);
        params.put("house_id", String.valueOf(house.getId()));
        params.put("house_name", house.getName());
        params.put("house_number", houseNumber);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("road", house.getAddr());

        // Signed exactly as in addAddress; the extra "id" key sorts before the others in the
        // TreeMap.
        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        PostRequest<String> httpRequest = OkGo.<String>post("https://api.example/index.php/garbage/User/editAddrPost")
                .tag(this)
                .params("id", id)
                .params("user_id", userId)
                .params("name", name)
                .params("mobile", mobile)
                .params("company_name", companyName)
                .params("house_id", house.getId())
                .params("house_name", house.getName())
                .params("house_number", houseNumber)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("road", house.getAddr())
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
                    // Only arg1 and the server "msg" are passed on; no data is read from this
                    // reply.
                    if (success) {
                        message.arg1 = STATUS_OK;
                    } else {
                        message.arg1 = STATUS_ERROR;
                    }

                    // what 46 is shared by the success, failure and onError paths of editAddress.
                    message.what = 46;
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    // Only logged, so a malformed body sends no what 46 message.
                    e.printStackTrace();
                }
            }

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
        });
    }

    /**
     * 删除地址
     */
    public void deleteAddress(String id) {
        String userId = UserPrefs.getInstance().getUser().getUserId();

        Map<String, String> params = new TreeMap<>();
        // id and user_id go into both the signature and the posted request, and the two must stay
        // identical.
        params.put("id", id);
        params.put("user_id", userId);

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        PostRequest<String> httpRequest = OkGo.<String>post("http://api.example/index.php/garbage/User/delAddr")
                .tag(this)
                .params("id", id)
                .params("user_id", userId)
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
                        message.arg1 = STATUS_OK;
                    } else {
                        message.arg1 = STATUS_ERROR;
                    }

                    // what 47 is used on every path of deleteAddress, and only arg1 and "msg" are
                    // returned.
                    message.what = 47;
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    // Only logged, so a malformed body sends no what 47 message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Message message = new Message();
                message.arg1 = STATUS_ERROR;
                message.what = 47;
                Bundle bundle = new Bundle();
                bundle.putCharSequence("msg", "请求失败");
                message.obj = bundle;
                handler.sendMessage(message);
            }
        });
    }
}
