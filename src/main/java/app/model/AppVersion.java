/*
 * Holds one app update record read from a JSONObject: the constructor copies each key that is
 * present into a field, and getDescription filters out placeholder text. Fields are public and
 * mutable. The class is Serializable, so a whole record can be stored or passed in serialized
 * form.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersion implements Serializable {
	
	public String versionCode;
	public String versionName;

	public boolean important;

	public String description;
	
	/**
	 * 更新包的URL地址
	 */
	public String versionUrl;
	
	/**
	 * 更新包的大小
	 */
	public int versionSize;

	/**
	 * Each key is tested with isNull, which is true for both a missing key and a JSON null, so
	 * absent data leaves the Java defaults: null strings, versionSize 0, important false. A value
	 * of the wrong type throws JSONException, which is caught. Fields read before that point stay
	 * set and the later ones keep their defaults, so the order of these reads matters.
	 */
	public AppVersion(JSONObject jso) {

		try {
			if(!jso.isNull("versionCode"))
			this.versionCode = jso.getString("versionCode");
			if(!jso.isNull("versionName"))
			this.versionName = jso.getString("versionName");
			if(!jso.isNull("versionUrl"))
			this.versionUrl = jso.getString("versionUrl");
			// Unlike the other keys this one is tested with has(), so a JSON null value gets
			// through to getString. The replace removes the two-character text backslash-n, not
			// real newline characters.
			if(jso.has("describe"))
			this.description = jso.getString("describe").replace("\\n","");
			if(!jso.isNull("versionSize"))
			this.versionSize = jso.getInt("versionSize");
			if(!jso.isNull("isImportant"))
			this.important = jso.getBoolean("isImportant");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setVersionSize(int versionSize) {
		this.versionSize = versionSize;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionSize() {
		return versionSize;
	}

	public String getVersionUrl() {
		return versionUrl;
	}

	public boolean isImportant() {
		return important;
	}

	@Override
	public String toString() {
		return "AppVersion [versionCode=" + versionCode + ", versionName=" + versionName + ", versionURL=" + versionUrl + ", versionSize=" + versionSize + "]";
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}

	/**
	 * Returns null for null, empty or the literal text "null", so callers only need a null check.
	 */
	public String getDescription() {
		if(description != null && !"null".equals(description) && !description.isEmpty()) {
			return description;
		}
		return null;
	}
}
