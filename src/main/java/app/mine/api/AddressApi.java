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

public class AddressApi extends ApiEndpoints {

    public AddressApi(Handler handler) {
        super(handler);
    }

    /**
     * 获取地址列表
     */
    public void fetchAddressList() {
        String userId = UserPrefs.getInstance().getUser().getUserId();

        Map<String, String> params = new TreeMap<>();
        params.put("user_id", userId);

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        d.r.a.n.f_2<String> httpRequest = d.r.a.b_2.<String>f("https://api.example/index.php/garbage/User/addrList")
                .a(this)
                .a("user_id", userId)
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
                        ArrayList<Address> addressList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Address address = new Address();
                            address.fillFromJson(jsonObject);
                            addressList.add(address);
                        }
                        message.arg1 = 1;
                        bundle.putParcelableArrayList("addressList", addressList);
                    } else {
                        message.arg1 = -1;
                    }

                    message.what = 44;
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

        Map<String, String> params = new TreeMap<>();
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

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        d.r.a.n.f_2<String> httpRequest = d.r.a.b_2.<String>f("https://api.example/index.php/garbage/User/addAddrPost")
                .a(this)
                .a("user_id", userId)
                .a("name", name)
                .a("mobile", mobile)
                .a("company_name", companyName)
                .a("house_id", house.getId())
                .a("house_name", house.getName())
                .a("house_number", houseNumber)
                .a("province", province)
                .a("city", city)
                .a("district", district)
                .a("road", house.getAddr())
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
                        bundle.putString("addressId", object.getString("addr_id"));
                        message.arg1 = 1;
                    } else {
                        message.arg1 = -1;
                    }

                    message.what = 45;
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.r.a.m.f_2<String> response) {
                Message message = new Message();
                message.arg1 = -1;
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

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        d.r.a.n.f_2<String> httpRequest = d.r.a.b_2.<String>f("https://api.example/index.php/garbage/User/editAddrPost")
                .a(this)
                .a("id", id)
                .a("user_id", userId)
                .a("name", name)
                .a("mobile", mobile)
                .a("company_name", companyName)
                .a("house_id", house.getId())
                .a("house_name", house.getName())
                .a("house_number", houseNumber)
                .a("province", province)
                .a("city", city)
                .a("district", district)
                .a("road", house.getAddr())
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
                        message.arg1 = 1;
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

            @Override
            public void a(d.r.a.m.f_2<String> response) {
                Message message = new Message();
                message.arg1 = -1;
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
        params.put("id", id);
        params.put("user_id", userId);

        String sign = ParamSigner.getInstance().sign(params);

        sign = CodeSignUtil.encode(sign);

        d.r.a.n.f_2<String> httpRequest = d.r.a.b_2.<String>f("http://api.example/index.php/garbage/User/delAddr")
                .a(this)
                .a("id", id)
                .a("user_id", userId)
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
                        message.arg1 = 1;
                    } else {
                        message.arg1 = -1;
                    }

                    message.what = 47;
                    bundle.putCharSequence("msg", msg);
                    message.obj = bundle;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.r.a.m.f_2<String> response) {
                Message message = new Message();
                message.arg1 = -1;
                message.what = 47;
                Bundle bundle = new Bundle();
                bundle.putCharSequence("msg", "请求失败");
                message.obj = bundle;
                handler.sendMessage(message);
            }
        });
    }
}
