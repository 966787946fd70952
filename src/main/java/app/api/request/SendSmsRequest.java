package app.api.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;
import app.data.CodeSignUtil;
import app.data.ParamSigner;
import d.r.a.b_2;
import d.r.a.f.e_2;
import d.r.a.m.f_2;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsRequest extends ApiEndpoints {
    public SendSmsRequest(Handler handler) {
        super(handler);
    }

    public final static String TYPE_ONE   = "1";
    public final static String TYPE_TWO   = "2";
    public final static String TYPE_THREE = "3";
    public final static String TYPE_FOUR  = "4";


    /**
     * 发送短信
     * @param mobile 手机号
     * @param type   短信类型
     */
    public void sendSms(String mobile, String type) {
        Map<String,String> params = new TreeMap<String,String>();
        params.put("mobile",mobile);
        params.put("type",type);

        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));
        b_2.<String>f(BASE_URL + SEND_SMS_PATH).a(this)
                .a("mobile",mobile,new boolean[0])
                .a("type",type,new boolean[0])
                .a("code_sign",sign,new boolean[0])
                .a(new e_2() {
                    @Override
                    public void b(f_2<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.a());
                            boolean isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg   = jsonObject.getString(MSG_KEY);

                            Message message = new Message();
                            Bundle bundle   = new Bundle();

                            if(isSuccess){
                                message.arg1    = STATUS_OK;

                            }else{
                                message.arg1    = STATUS_ERROR;
                            }
                            message.what    = 3;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            a(response);
                        }
                    }
                    @Override
                    public void a(f_2<String> response) {
                        Message message = new Message();
                        message.arg1    = -1;
                        message.what    = 3;

                        Bundle bundle   = new Bundle();
                        bundle.putCharSequence("msg","请求失败");
                        message.obj  = bundle;

                        handler.sendMessage(message);
                    }
                });
    }

}
