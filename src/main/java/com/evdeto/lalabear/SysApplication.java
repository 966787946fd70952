/*
 * Application subclass that stores itself in a static field and initialises xUtils when the
 * process starts.
 */
package com.evdeto.lalabear;

import android.app.Application;

import org.xutils.x;

/**
 * The application: keeps the one instance that the prefs and file helpers reach, and starts
 * xUtils, whose database holds the garbage dictionary and the houses.
 */
public class SysApplication extends Application {
    public static SysApplication instance;

    public static SysApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before xUtils starts, and getInstance returns null until this line has run.
        instance = this;
        x.Ext.init(this);
    }
}
