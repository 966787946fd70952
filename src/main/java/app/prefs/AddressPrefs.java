/*
 * Saves one AddressInfo as six string entries in the shared preference file, with the coordinates
 * stored as text, and rebuilds it in getAddress. City acts as the marker for whether an address
 * was ever saved. Access goes through one lazily created instance.
 */
package app.prefs;

import app.prefs.model.AddressInfo;

public class AddressPrefs extends PreferenceStore{

	public static final String PROVINCE = "Province";
	public static final String CITY = "City";
	public static final String STREET = "Street";
	public static final String PROVIDER = "Provider";
    public static final String LONGITUDE = "Longitude";
    public static final String LATITUDE = "Latitude";


	public static AddressPrefs instance;

	/**
	 * The check-then-create has no synchronization, so it assumes calls from a single thread.
	 */
	public static AddressPrefs getInstance() {
        if (instance == null) {
            instance = new AddressPrefs();

        }
        return instance;
    }
		
	public void saveAddress(AddressInfo addressInfo){
		putString(PROVINCE, addressInfo.getProvince());
		putString(CITY, addressInfo.getCity());
		putString(STREET, addressInfo.getStreet());
		putString(PROVIDER, addressInfo.getProvider());
		// String.valueOf turns a coordinate such as 116.4 into "116.4", which getAddress parses
		// back with Double.parseDouble.
		putString(LONGITUDE, String.valueOf(addressInfo.getLongitude()));
		putString(LATITUDE, String.valueOf(addressInfo.getLatitude()));
	}
	
	public AddressInfo getAddress(){
		String province = getString(PROVINCE);
		String city = getString(CITY);
		String street = getString(STREET);
		String provider = getString(PROVIDER);

		
		// When no address is found the result is never null: it holds empty strings and 0,0
		// coordinates.
		AddressInfo addressInfo = new AddressInfo("", "", "", "",0,0);
		
		// A missing or empty city yields the default even if other keys are stored. A missing
		// coordinate parses from "0" to 0.0.
		if(city!=null && !city.isEmpty()) {
			addressInfo= new AddressInfo(
					province,
					city,
					street,
					provider,
                    Double.parseDouble(getStringOrDefault(LONGITUDE, "0")),
                    Double.parseDouble(getStringOrDefault(LATITUDE, "0"))
	
			);
		}
		return addressInfo;
	}
	
	
		
}
