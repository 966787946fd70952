package org.devio.takephoto.compress;

/**
 * Stand-in for the photo library's CompressConfig: the size (bytes) and longest side (pixels)
 * past which a picture is compressed, and its Builder.
 */
public class CompressConfig {
    public int maxSize = 100 * 1024;
    public int maxPixel = 1200;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        /** In bytes. */
        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** The longest side. */
        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
