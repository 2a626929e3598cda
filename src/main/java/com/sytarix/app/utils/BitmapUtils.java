/*
 * Converts between Base64 PNG text and Bitmaps, decodes images at a reduced sample size with EXIF
 * rotation applied, and writes JPEG copies into the app cache for upload. It also grabs a video
 * frame on a background thread and shows it in an ImageView. PickImageUtils.cropSquare chains
 * getSmallBitmap and getFile, so a picked photo is first shrunk and rotated upright, then saved
 * under cache/upload. getFile relies on Utils.getContext for the cache directory.
 */
package com.sytarix.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Bitmap 工具：签名的 Base64 互转、上传前的压缩、视频缩略图
 */
public class BitmapUtils {

    /**
     * Malformed Base64 makes decode throw IllegalArgumentException, which is mapped to null, and
     * valid Base64 that is not an image also yields null from decodeByteArray.
     */
    public static Bitmap stringToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * PNG 编码后转 Base64（签名上传）
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // NO_WRAP keeps the encoded text on one line with no line breaks.
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 按 480×800 采样读取图片，并按 EXIF 方向转正
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // The sample doubles only while halving once more still leaves at least 480 wide and 800
        // tall. Example: for 2000×3000, sample 1 passes (1000, 1500), so sample becomes 2. Sample
        // 2 fails because 3000/4 = 750 < 800. The decode then comes out at about 1000×1500.
        while (options.outWidth / (sample * 2) >= 480 && options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            // Any other orientation value, including the mirrored ones, leaves the degree at 0,
            // and an EXIF read error also keeps 0.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating with filtering returns a new bitmap sized to the rotated bounds, so 90 and 270
        // swap width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩为 JPEG 写入缓存目录，返回待上传的文件；失败时为 null
     */
    public static File getFile(Bitmap bitmap) {
        // A directory that cannot be created shows up as an IOException from the stream below,
        // which returns null.
        File dir = new File(Utils.getContext().getCacheDir(), "upload");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // The image is written as JPEG at quality 80, and try-with-resources closes the stream
            // before the file is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取视频（网络地址或本地路径）的一帧作缩略图
     */
    public static class BitmapTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Only touched in onPostExecute, which runs on the main thread.
         */
        private final ImageView imageView;

        public BitmapTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                String url = params[0];
                // Addresses starting with "http" use the overload that takes request headers
                // (empty here) so a network URL is accepted. Anything else is treated as a local
                // path.
                if (url.startsWith("http")) {
                    retriever.setDataSource(url, new HashMap<>());
                } else {
                    retriever.setDataSource(url);
                }
                // With no time argument the retriever picks a representative frame, and any
                // failure, including a bad source, yields null.
                return retriever.getFrameAtTime();
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    // Release runs on every path, and its own exceptions are swallowed so they
                    // cannot replace the returned frame.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null frame leaves the view's current image as it was.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
