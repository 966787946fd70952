/*
 * Joins parameters into key=value pairs separated by "&", following the map's own iteration order.
 * For example, {a=1, b=null} yields "a=1&b=".
 */
package app.data;

import java.util.Map;

/**
 * 请求参数签名：按键的顺序把参数写成 key=value，用 & 连接（空值写成空串），
 * 结果交给 CodeSignUtil.encode 得到 code_sign。
 */
public class ParamSigner {
    private static final ParamSigner INSTANCE = new ParamSigner();

    public static ParamSigner getInstance() {
        return INSTANCE;
    }

    public String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The output follows the map's iteration order, so a caller that needs a fixed order must
        // pass an ordered map.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=');
            if (entry.getValue() != null) {
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }
}
