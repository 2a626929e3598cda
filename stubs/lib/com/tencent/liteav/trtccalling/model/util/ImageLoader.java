// Stand-in for TUICalling's ImageLoader (TUICalling source module, not served): Glide image loading and a
// rounded-corner transformation.
package com.tencent.liteav.trtccalling.model.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Rounds the corners by radius dp (0 leaves the bitmap as it is). */
    public static class GlideRoundTransform extends BitmapTransformation {
        private final int radiusPx;

        public GlideRoundTransform(Context context, int radius) {
            radiusPx = Math.round(radius * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return radiusPx > 0 ? TransformationUtils.roundedCorners(pool, toTransform, radiusPx) : toTransform;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("GlideRoundTransform" + radiusPx).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
        }

        @Override
        public int hashCode() {
            return 31 * GlideRoundTransform.class.hashCode() + radiusPx;
        }
    }
}
