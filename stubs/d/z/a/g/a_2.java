package d.z.a.g;

/**
 * Stand-in for the city picker's City: made from a name, its province and a city code; the app
 * reads only the name.
 */
public class a_2 {
    private final String name;

    public a_2(String name, String province, String code) {
        this.name = name;
    }

    /** getName. */
    public String b() {
        return name;
    }
}
