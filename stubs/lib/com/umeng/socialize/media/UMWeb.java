// Stand-in for Umeng Share (not served by Maven Central): a web link to share (nothing is sent anywhere
// here, so the content is not kept).
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
