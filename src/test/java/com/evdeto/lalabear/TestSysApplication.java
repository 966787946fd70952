/*
 * Nulls the static editor and both prefs instances before the real onCreate runs, so the startup
 * and every later getInstance build them afresh in this test's application rather than reusing an
 * earlier one's.
 */
package com.evdeto.lalabear;

import app.prefs.AddressPrefs;
import app.prefs.PreferenceStore;
import app.prefs.user.UserPrefs;

/**
 * Robolectric makes this application for each test in place of SysApplication. The prefs
 * singletons and their shared editor would outlive an earlier test's application: start afresh.
 */
public class TestSysApplication extends SysApplication {
    @Override
    public void onCreate() {
        PreferenceStore.editor = null;
        AddressPrefs.instance = null;
        UserPrefs.instance = null;
        super.onCreate();
    }
}
