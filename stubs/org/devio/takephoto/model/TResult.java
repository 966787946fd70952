package org.devio.takephoto.model;

/**
 * Stand-in for the photo library's TResult: what a pick or capture gives back.
 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
