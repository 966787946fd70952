/*
 * Formats and parses times in the device's default time zone, converting between Unix timestamps
 * in seconds (held as strings) and formatted dates.
 */
package app.data;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static SimpleDateFormat formatter;

    @SuppressLint("SimpleDateFormat")
    public static String formatNow() {
        Date curDate = new Date();
        // Yields a compact 14-digit stamp from year down to second, with no separators.
        formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(curDate);
    }

    //时间戳转换
    public static String formatTimestamp(String timestamp, String pattern){
        if(timestamp==null||timestamp.isEmpty()||timestamp.equals("null")){
            return "";
        }
        if(pattern==null||pattern.isEmpty()){
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdr = new SimpleDateFormat(pattern);
        // Appending three zeros turns seconds into milliseconds, for example "1700" becomes
        // 1700000 ms; non-numeric input throws NumberFormatException.
        long millis = Long.valueOf(timestamp+"000");
        return sdr.format(new Date(millis));
    }

    //解析时间返回Unix时间戳
    public static String parseToUnixTime(String date,String pattern){
        String unixTime;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(pattern);
            // Dividing by 1000 truncates to whole seconds; any failure, including a null date or
            // pattern, returns an empty string instead.
            unixTime = String.valueOf(sdf.parse(date).getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
            unixTime = "";
        }
        return unixTime;
    }

    public static String currentUnixTime(){
        return String.valueOf((System.currentTimeMillis()/1000));
    }
}
