package d.o.a.e;

/**
 * Stand-in for the photo library's TImage: the picked picture's compressed copy (the picture's own
 * file when it needed no compressing).
 */
public class h_2 {
    public String compressPath;

    /** getCompressPath. */
    public String c() {
        return compressPath;
    }
}
