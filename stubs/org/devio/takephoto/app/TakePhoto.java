package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

/**
 * Stand-in for the photo library's TakePhoto (capture, album, compress). Only the members the app
 * calls are here; TakePhotoImpl does the work.
 */
public interface TakePhoto {
    /** Restores the pending capture target. */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Pictures past these limits are compressed before takeSuccess. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** ACTION_GET_CONTENT for an image. */
    void onPickFromGallery();

    /** ACTION_IMAGE_CAPTURE into the given file Uri. */
    void onPickFromCapture(Uri outputUri);

    /** Finishes a pick or capture started here. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
