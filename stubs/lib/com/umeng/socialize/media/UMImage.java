// Stand-in for Umeng Share (not served by Maven Central): an image to share, from a bitmap or a url
// (nothing is sent anywhere here, so the content is not kept).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }
}
