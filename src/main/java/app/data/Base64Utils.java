/*
 * Converts strings, file contents and bitmaps to and from Base64 text with android.util.Base64 and
 * DEFAULT flags, so the encoded text contains line breaks. Caught I/O and encoding exceptions are
 * printed and replaced by a fallback value: an empty string, or null for the bitmap.
 */
package app.data;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Base64加密解密的工具类 使用的android.util.Base64
 */

public class Base64Utils {

    /**
     * Base64加密
     */
    public static String encodeBase64(String target) {
        String ret = "";
        try {
            ret = Base64.encodeToString(target.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Base64解密
     */
    public static String decodeBase64(String target) {
        String ret = "";
        try {
            // The decoded bytes become a String in the platform default charset, which on Android
            // is UTF-8.
            ret = new String(Base64.decode(target.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String fileToBase64(String src) {
        // A file that cannot be read leaves the array empty, which encodes to "".
        byte[] data = new byte[0];
        //读取文件二进制数据
        try {
            InputStream in = new FileInputStream(src);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //对字节数组Base64编码
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 30 out of 100, so any transparency
                // is lost and the result is a smaller, lossy image; a null bitmap yields null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes after close.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
