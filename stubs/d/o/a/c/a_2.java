package d.o.a.c;

/**
 * Stand-in for the photo library's TakePhoto (capture, album, compress), kept under the name its
 * callers use. Only the members the app calls are here.
 */
public interface a_2 {
}
