package org.devio.takephoto.model;

/**
 * Stand-in for the photo library's TImage: the picked picture's compressed copy (the picture's own
 * file when it needed no compressing).
 */
public class TImage {
    public String compressPath;

    public String getCompressPath() {
        return compressPath;
    }
}
