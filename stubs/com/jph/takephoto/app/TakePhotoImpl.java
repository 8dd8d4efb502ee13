// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto is served only by JitPack, not here):
// it starts the camera (ACTION_IMAGE_CAPTURE into the given uri) or the gallery (ACTION_GET_CONTENT),
// then crops the picked image to the crop options' aspect (centred), scales and compresses it to the
// compress config, writes it as a JPEG file in the cache and hands that path to the listener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri captureUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        captureUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        cropOptions = options;
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The dialog flag is ignored, so compression runs silently when the result arrives.
        compressConfig = config;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_capture_uri", captureUri);
        outState.putSerializable("takephoto_crop_options", cropOptions);
        outState.putSerializable("takephoto_compress_config", compressConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri picked = requestCode == REQUEST_CAPTURE ? captureUri : (data != null ? data.getData() : null);
        if (picked == null) {
            listener.takeFail(null, "No image was picked");
            return;
        }
        try {
            listener.takeSuccess(new TResult(new TImage(save(picked))));
        } catch (Exception e) {
            listener.takeFail(null, "The image could not be read: " + e.getMessage());
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.takeFail(null, "No app can pick a photo: " + e.getMessage());
        }
    }

    private String save(Uri uri) throws Exception {
        Bitmap bitmap;
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IllegalStateException("not an image: " + uri);
        // A centred crop at the given aspect takes the place of TakePhoto's interactive crop, and
        // withOwnCrop is never read.
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, h * cropOptions.getAspectX() / cropOptions.getAspectY());
            int ch = Math.min(h, w * cropOptions.getAspectY() / cropOptions.getAspectX());
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (compressConfig != null) {
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longest > compressConfig.getMaxPixel()) {
                float scale = compressConfig.getMaxPixel() / (float) longest;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (compressConfig != null && out.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(fragment.requireContext().getCacheDir(), "takephoto");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getAbsolutePath();
    }
}
