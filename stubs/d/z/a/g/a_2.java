package d.z.a.g;

/**
 * Stand-in for the city picker's City: a name, its province and a city code.
 */
public class a_2 {
    private final String name;
    private final String province;
    private final String code;

    public a_2(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    /** getName. */
    public String b() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
