/*
 * Starts the camera or the album from a fragment with plain Android intents. onActivityResult
 * copies an album pick into the cache's takephoto folder, then compress either keeps the file or
 * scales it down to maxPixel and re-encodes it as JPEG at quality 90, 80, … 10 until it fits
 * maxSize. The resulting path reaches takeSuccess as compressPath.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * Stand-in for the photo library's TakePhotoImpl: starts the camera or the album from a fragment
 * through plain Android intents and hands the picture's file path to the listener, compressed only
 * when it is past the CompressConfig limits.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_ALBUM = 1002;
    private static final String KEY_OUTPUT = "takephoto_output";

    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outputUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable(KEY_OUTPUT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT, outputUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so this stub never shows a progress dialog while
        // compressing, unlike the library, which shows one when it is true.
        compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onPickFromCapture(Uri outputUri) {
        this.outputUri = outputUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        fragment.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_ALBUM) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Context context = fragment.requireContext();
        TImage image = new TImage();
        TResult result = new TResult(image);
        try {
            File file;
            if (requestCode == REQUEST_CAPTURE) {
                file = new File(outputUri.getPath());
            } else {
                if (data == null || data.getData() == null) {
                    listener.takeFail(result, "没有选择图片");
                    return;
                }
                File dir = new File(context.getCacheDir(), "takephoto");
                dir.mkdirs();
                file = new File(dir, System.currentTimeMillis() + ".img");
                try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
            if (!file.isFile() || file.length() == 0) {
                listener.takeFail(result, "图片不存在");
                return;
            }
            image.compressPath = compress(file);
            listener.takeSuccess(result);
        } catch (IOException | RuntimeException e) {
            listener.takeFail(result, e.getMessage());
        }
    }

    /** Returns the file itself when it is within the limits, else a smaller JPEG beside it. */
    private String compress(File file) throws IOException {
        if (compressConfig == null) {
            return file.getPath();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        if (file.length() <= compressConfig.maxSize && side <= compressConfig.maxPixel) {
            return file.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= compressConfig.maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file.getPath();
        }
        float scale = Math.min(1f, compressConfig.maxPixel / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(file.getParentFile(), "compress_" + file.getName() + ".jpg");
        for (int quality = 90; ; quality -= 10) {
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            if (out.length() <= compressConfig.maxSize || quality <= 10) {
                return out.getPath();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
