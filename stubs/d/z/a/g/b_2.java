package d.z.a.g;

/**
 * Stand-in for the city picker's HotCity: a city shown in the hot cities grid.
 */
public class b_2 extends a_2 {
    public b_2(String name, String province, String code) {
        super(name, province, code);
    }
}
