package d.z.a.g;

/**
 * Stand-in for the city picker's LocatedCity: the city the device's location gave.
 */
public class d_2 extends a_2 {
    public d_2(String name, String province, String code) {
        super(name, province, code);
    }
}
