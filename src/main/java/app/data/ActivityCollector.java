/*
 * Keeps a shared list of activities that callers register with add and drop with removeActivity,
 * so that finishAllAndExit can finish each one and then end the process. getInstance creates the
 * single instance on its first call, under the class lock.
 */
package app.data;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class ActivityCollector {
    public List<Activity> activities = new ArrayList<>();
    public static ActivityCollector instance;

    public static synchronized ActivityCollector getInstance() {
        if (null == instance) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void add(Activity activity) {
        //判断Activity列表是否是空的，如果是空的,则初始化
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (null != activities) activities.remove(activity);
    }

    /**
     * Null entries are skipped, and the finally block kills the process and exits even when
     * iterating throws, so this method does not return normally.
     */
    public void finishAllAndExit() {
        try {
            for (Activity activity : activities) {
                if (activity != null)
                    activity.finish();
            }
        } catch (ConcurrentModificationException e) {
            Log.d("====", "退出异常");
        } finally {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
