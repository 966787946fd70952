package d.o.a.c;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import d.o.a.e.j_2;

/**
 * Stand-in for the photo library's TakePhoto (capture, album, compress), kept under the name its
 * callers use. Only the members the app calls are here; e_2 does the work.
 */
public interface a_2 {
    /** onCreate: restores the pending capture target. */
    void b(Bundle savedInstanceState);

    /** onSaveInstanceState. */
    void a(Bundle outState);

    /** onEnableCompress: pictures past these limits are compressed before takeSuccess. */
    void a(d.o.a.d.a_2 config, boolean showProgress);

    /** onPickFromGallery: ACTION_GET_CONTENT for an image. */
    void b();

    /** onPickFromCapture: ACTION_IMAGE_CAPTURE into the given file Uri. */
    void a(Uri outputUri);

    /** onActivityResult: finishes a pick or capture started here. */
    void a(int requestCode, int resultCode, Intent data);

    /** TakeResultListener: takeSuccess, takeFail, takeCancel. */
    interface a_3 {
        void a(j_2 result);

        void a(j_2 result, String message);

        void a();
    }
}
