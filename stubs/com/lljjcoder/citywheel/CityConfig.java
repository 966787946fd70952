package com.lljjcoder.citywheel;

/**
 * Stand-in for the citypickerview library's CityConfig: the picker's title, confirm colour and the
 * region it opens at.
 */
public class CityConfig {
    public enum WheelType { PRO_CITY_DIS }

    public String title;
    public String confirmTextColor;
    public String province;
    public String city;
    public String district;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        /** The picker always has the three wheels province, city, district. */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        /** The wheels show as many rows as NumberPicker does. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
