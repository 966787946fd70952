/*
 * Asks the server to send an SMS code to a mobile number, signing mobile and type into code_sign.
 * The reply carries no data. The Handler only gets what 3, arg1 STATUS_OK or STATUS_ERROR, and
 * either the server msg or a generic failure text when the request fails or the body can't be
 * parsed.
 */
package app.api.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoints;
import app.data.CodeSignUtil;
import app.data.ParamSigner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsRequest extends ApiEndpoints {
    public SendSmsRequest(Handler handler) {
        super(handler);
    }

    /**
     * String codes for the SMS type. sendSms sends its type argument unchanged, both as a form
     * field and inside the signed map.
     */
    public final static String TYPE_LOGIN          = "1";
    public final static String TYPE_REGISTER       = "2";
    public final static String TYPE_RESET_PASSWORD = "3";
    public final static String TYPE_BIND_MOBILE    = "4";


    /**
     * 发送短信
     * @param mobile 手机号
     * @param type   短信类型
     */
    public void sendSms(String mobile, String type) {
        // The keys sort as mobile then type in the TreeMap used for signing.
        Map<String,String> params = new TreeMap<String,String>();
        params.put("mobile",mobile);
        params.put("type",type);

        String sign = CodeSignUtil.encode(ParamSigner.getInstance().sign(params));
        OkGo.<String>post(BASE_URL + SEND_SMS_PATH).tag(this)
                .params("mobile", mobile)
                .params("type", type)
                .params("code_sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // There is no default here: a reply without success throws and goes to
                            // onError.
                            boolean isSuccess = jsonObject.getBoolean(SUCCESS_KEY);
                            String msg   = jsonObject.getString(MSG_KEY);

                            Message message = new Message();
                            Bundle bundle   = new Bundle();

                            if(isSuccess){
                                message.arg1    = STATUS_OK;

                            }else{
                                message.arg1    = STATUS_ERROR;
                            }
                            // what 3 is also used by LoginRequest for token logins, so a Handler
                            // shared with it cannot separate the replies by what.
                            message.what    = 3;
                            bundle.putCharSequence(MSG_KEY,msg);
                            message.obj = bundle;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Re-enters onError, so malformed replies look the same to the Handler
                            // as request failures.
                            onError(response);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        Message message = new Message();
                        message.arg1    = STATUS_ERROR;
                        message.what    = 3;

                        Bundle bundle   = new Bundle();
                        bundle.putCharSequence("msg","请求失败");
                        message.obj  = bundle;

                        handler.sendMessage(message);
                    }
                });
    }

}
