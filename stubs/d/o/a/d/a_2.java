package d.o.a.d;

/**
 * Stand-in for the photo library's CompressConfig: the size (bytes) and longest side (pixels)
 * past which a picture is compressed. b_2 is its builder.
 */
public class a_2 {
    public int maxSize = 100 * 1024;
    public int maxPixel = 1200;

    public static class b_2 {
        private final a_2 config = new a_2();

        /** setMaxSize in bytes. */
        public b_2 b(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** setMaxPixel: the longest side. */
        public b_2 a(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        /** create. */
        public a_2 a() {
            return config;
        }
    }
}
