// Stand-in for the image picker library (not served by the registries here). Only what the app
// calls: with(fragment)...start() opens the system's image picker for a result on the fragment;
// getFile/getFilePath copy the picked image into the app's cache (scaled to maxResultSize and
// recompressed towards compress KB when it decodes as a bitmap) so an upload can read it. crop()
// asks for a cropping gesture that only a person can make here, so the image is kept whole.
package com.github.dhaval2404.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    private static final String EXTRA_ERROR = "extra.error";

    private static Context appContext;
    private static int maxWidth;
    private static int maxHeight;
    private static int maxSizeKb;

    private ImagePicker() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static File getFile(Intent data) {
        String path = getFilePath(data);
        return path == null ? null : new File(path);
    }

    public static String getFilePath(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null || appContext == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()) + ".jpg");
        if (!file.exists()) {
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(file)) {
                out.write(shrink(readAll(in)));
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error != null ? error : "Unknown Error!";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static byte[] shrink(byte[] image) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            return image;
        }
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 10) {
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (maxSizeKb <= 0 || out.size() <= maxSizeKb * 1024 || quality <= 10) {
                return out.toByteArray();
            }
        }
    }

    public static final class Builder {
        private final Fragment fragment;
        private int width;
        private int height;
        private int sizeKb;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Returns the builder unchanged in this stub, so no cropping screen appears, unlike the
         * library, whose crop() adds a cropping step after the pick.
         */
        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSize) {
            sizeKb = maxSize;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        @SuppressWarnings("deprecation")
        public void start() {
            appContext = fragment.requireContext().getApplicationContext();
            maxWidth = width;
            maxHeight = height;
            maxSizeKb = sizeKb;
            // This stub sends a plain ACTION_GET_CONTENT for images, so only a gallery-style pick
            // is offered, unlike the library, which opens its own screen offering camera or
            // gallery.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
