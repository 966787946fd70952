/*
 * Wraps the app's single private SharedPreferences file. Every subclass reads and writes the same
 * file, so their key constants share one namespace. Reads lazily load a per-instance preferences
 * reference. Writes go through one static editor shared by all instances, and each put or remove
 * commits synchronously at once. Getters return fixed defaults for missing keys: null, 0, 0f or
 * false.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdeto.lalabear.SysApplication;

/**
 * Sharedpreference的源生操作类
 *
 */
public class PreferenceStore {
	/**
	 * Every subclass stores into this one file, so key names across AddressPrefs, UserPrefs and
	 * VersionPrefs must stay distinct.
	 */
	public static final String DATABASE_NAME = "xluDatabase";

	public static SharedPreferences sharedPreferences;

	/**
	 * Created by whichever instance writes first, then reused by all of them. It still targets the
	 * same file, because getSharedPreferences returns the same object for the same name.
	 */
	public static SharedPreferences.Editor editor;

	public static final String SAVE_INFO_NAME = "saveInfo";

	public SharedPreferences preferences;

	/*
	 * 设置SharedPreferences.Editor
	 */
	private SharedPreferences.Editor getEditor() {
		// Fills the static editor only once; later calls return it without looking at this
		// instance's preferences.
		if (editor == null) {
			if (preferences == null) {
				getPreferences();
			}
			editor = preferences.edit();
			editor.commit();
		}
		return editor;
	}

	/**
	 * 获得SharedPreferences
	 */
	public SharedPreferences getPreferences() {
		// Requires SysApplication.getInstance() to return a live application, so no store may be
		// read or written before that instance exists.
		if (preferences == null) {
			preferences = SysApplication.getInstance().getSharedPreferences(
					DATABASE_NAME, Context.MODE_PRIVATE);
		}
		return preferences;
	}

	/**
	 * 将SharedPreferences.Editor提交到SharedPreferences文件
	 */
	private void commit() {
		editor.commit();
	}

	/**
	 * 获得int键值对中真实的值
	 */
	public long getLongValue(String key) {
		getPreferences();
		return preferences.getInt(key, 0);
	}

	/**
	 * 获取Key=key的值
	 */
	public String getString(String key) {
		getPreferences();
		// Unlike the numeric getters, a missing key yields null rather than a default value.
		return preferences.getString(key, null);
	}

	/**
	 * 获取Key=key的int型值
	 */
	public int getInt(String key) {
		getPreferences();
		return preferences.getInt(key, 0);
	}

	/**
	 * 获取long键值对中真实的值
	 */
	public long getLongOrDefault(String key, long defaultValue) {
		getPreferences();
		return preferences.getLong(key, defaultValue);
	}

	/**
	 * 获取int键值对中真实的值
	 */
	public int getIntOrDefault(String key, int defaultValue) {
		getPreferences();
		return preferences.getInt(key, defaultValue);
	}

	/**
	 * 获取Key=key的值
	 */
	public String getStringOrDefault(String key, String defaultValue) {
		getPreferences();
		return preferences.getString(key, defaultValue);
	}

	/**
	 * 获取Key=key的boolean型值
	 */
	public boolean getBoolean(String key) {
		getPreferences();
		return preferences.getBoolean(key, false);
	}

	/**
	 * 获取Key=key的boolean型值
	 */
	public boolean getBooleanOrDefault(String key, Boolean defaultValue) {
		getPreferences();
		return preferences.getBoolean(key, defaultValue);
	}

	/**
	 * 获取Key=key的float型值
	 */
	public Float getFloat(String key) {
		getPreferences();
		return preferences.getFloat(key, 0);
	}

	/**
	 * 获取Key=key的float型值
	 */
	public Float getFloatOrDefault(String key, Float defaultValue) {
		getPreferences();
		return preferences.getFloat(key, defaultValue);
	}

	/**
	 * 删除Key
	 */
	public void removeKey(String key) {
		// getEditor must run first because commit() uses the static editor field directly, and it
		// would be null on the first write. commit writes synchronously and blocks the calling
		// thread.
		getEditor();
		editor.remove(key);
		commit();
	}

	/**
	 * 修改存储单个值(String)的Preference
	 */
	public void putString(String key, String value) {
		getEditor();
		editor.putString(key, value);
		commit();
	}

	/**
	 * 修改存储单个值(int)的Preference
	 */
	public void putInt(String key, int value) {
		getEditor();
		editor.putInt(key, value);
		commit();
	}

	/**
	 * 修改存储单个值(boolean)的Preference
	 */
	public void putBoolean(String key, boolean value) {
		getEditor();
		editor.putBoolean(key, value);
		commit();
	}

	/**
	 * 将long值存入preference中
	 */
	public void putLong(String key, long value) {
		getEditor();
		editor.putLong(key, value);
		commit();
	}

	/**
	 * 修改存储单个值(float)的Preference
	 */
	public void putFloat(String key, Float value) {
		getEditor();
		editor.putFloat(key, value);
		commit();
	}

}
