/*
 * Plain mutable holder for a located address: province, city, street, a provider string, and
 * longitude and latitude as doubles. AddressPrefs stores it field by field and treats an empty
 * city as meaning no address is saved.
 */
package app.prefs.model;

public class AddressInfo {

    public String province;
    public String city;
    public String street;
    public String provider;
    public double longitude;
    public double latitude;

    /**
     * Longitude comes before latitude. Both are doubles, so swapping them compiles silently.
     * AddressPrefs uses 0,0 to mean an unknown position.
     */
    public AddressInfo(String province, String city, String street,  String provider,double longitude,double latitude) {
        this.province = province;
        this.city = city;
        this.street = street;
        this.provider = provider;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return provider;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
