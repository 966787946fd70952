package app.data;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static SimpleDateFormat formatter;

    @SuppressLint("SimpleDateFormat")
    public static String formatNow() {
        Date curDate = new Date();
        formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(curDate);
    }

    //时间戳转换
    public static String formatTimestamp(String timestamp, String formt){
        if(timestamp==null||timestamp.isEmpty()||timestamp.equals("null")){
            return "";
        }
        if(formt==null||formt.isEmpty()){
            formt = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdr = new SimpleDateFormat(formt);
        // timestamp is in seconds; appending "000" turns it into milliseconds, so "90" becomes
        // 90000. The literal "null" gives "". Non-numeric input throws NumberFormatException.
        long lcc = Long.valueOf(timestamp+"000");
        Date d = new Date(lcc);
        return sdr.format(d);
    }

    //解析时间返回Unix时间戳
    public static String parseToUnixTime(String data,String formt){
        String re_time;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(formt);
            // Returns whole seconds, truncated. Any failure, including a null pattern, returns "".
            re_time = String.valueOf(sdf.parse(data).getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
            re_time = "";
        }
        return re_time;
    }

    public static String currentUnixTime(){
        return String.valueOf((System.currentTimeMillis()/1000));
    }
}
