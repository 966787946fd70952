package d.o.a.e;

/**
 * Stand-in for the photo library's TResult: what a pick or capture gives back.
 */
public class j_2 {
    private final h_2 image;

    public j_2(h_2 image) {
        this.image = image;
    }

    /** getImage. */
    public h_2 a() {
        return image;
    }
}
