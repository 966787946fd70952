package d.o.a.e;

/**
 * Stand-in for the photo library's TImage: the picked picture's file and its compressed copy
 * (the same file when it needed no compressing).
 */
public class h_2 {
    public String originalPath;
    public String compressPath;

    /** getCompressPath. */
    public String c() {
        return compressPath;
    }
}
