/*
 * Remembers the last version code and name as strings and compares new values against them; save
 * and clear always handle both keys together.
 */
package app.prefs;

public class VersionPrefs extends PreferenceStore{

	public static final String LAST_VERSION_CODE ="LastVersionCode";
	public static final String LAST_VERSION_NAME ="LastVersionName";

	public void clearVersion(){
		removeKey(LAST_VERSION_CODE);
		removeKey(LAST_VERSION_NAME);
	}
	
	public void saveVersion(String versionCode, String versionName){
		putString(LAST_VERSION_CODE, versionCode);
		putString(LAST_VERSION_NAME, versionName);
	}
	
	/**
	 * Returns false when no name is saved. Otherwise both values must match as exact strings, so
	 * "10" and "10.0" count as different.
	 */
	public boolean isSameVersion(String versionCode, String versionName){
		String lastVersionCode = getString(LAST_VERSION_CODE);
		String lastVersionName = getString(LAST_VERSION_NAME);
		if(lastVersionName == null){
			return false;
		}
		return lastVersionCode.equals(versionCode) && lastVersionName.equals(versionName);
	}
}
