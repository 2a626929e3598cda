/*
 * Opens viewer and picker screens and dialogs the way their callers do, through the same intents
 * or constructors, and checks what each shows and what a tap does. The image preview, video player
 * and web page read their targets from intent extras, the region picker opens from its address
 * field, and the image-source and share dialogs are built on a bare Activity.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.ui.activity.AddressEditActivity;
import com.sytarix.app.ui.activity.ImagePreviewActivity;
import com.sytarix.app.ui.activity.VideoPreviewActivity;
import com.sytarix.app.ui.activity.WebActivity;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.app.view.ShareInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.os.Looper;

import cn.jzvd.JZVideoPlayerStandard;

/** The viewers and pickers the other jobs open, started as their callers start them. */
public class ViewersTest extends AppTest {

    @Test
    public void viewPicturesFullScreenAndTapToClose() {
        List<ImageInfo> images = new ArrayList<>();
        for (String name : new String[]{"tongue", "pulse"}) {
            ImageInfo info = new ImageInfo();
            // Each picture uses one server address as both its full and its thumbnail URL.
            info.setBigImageUrl(server.image(name, 0x795548));
            info.setThumbnailUrl(info.bigImageUrl);
            images.add(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("IMAGE_INFO", (Serializable) images).putExtra("CURRENT_ITEM", 0);
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, intent);
        TextView pager = preview.findViewById(R.id.tv_pager);
        assertEquals("1/2", pager.getText().toString());
        ViewPager viewPager = preview.findViewById(R.id.viewPager);
        viewPager.setCurrentItem(1);
        // tv_pager reads page/total: moving the pager to index 1 turns "1/2" into "2/2".
        assertEquals("2/2", pager.getText().toString());

        View photo = viewPager.getChildAt(viewPager.getChildCount() - 1).findViewById(R.id.pv);
        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        // A down and an up 50 ms apart at the photo's centre form one tap; idling the looper for a
        // second lets its delayed handling finish the screen.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void playAVideoAndReadAWebPage() {
        String video = server.baseUrl + "/files/case.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class).putExtra("video_url", video);
        VideoPreviewActivity player = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        JZVideoPlayerStandard view = player.findViewById(R.id.videoplayer);
        // The player takes the video_url extra as its source and shows 附件 as its title.
        assertEquals(video, view.getCurrentUrl());
        assertEquals("附件", view.titleTextView.getText().toString());

        loginSeedDoctor();
        String page = server.baseUrl + "/api/basic/usefulLinks/03";
        // WebActivity.start gets the player as its context; the intent it starts is launched and
        // loads the given page under the given title.
        WebActivity.start(player, page, "物流信息");
        WebActivity web = start(WebActivity.class, nextStarted());
        assertEquals("物流信息", web.mTitleBar.getCenterTextView().getText().toString());
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void pickARegionFromTheStandInsTree() {
        loginSeedDoctor();
        AddressEditActivity edit = start(AddressEditActivity.class, AddressEditActivity.newAddressIntent(RuntimeEnvironment.getApplication()));
        edit.findViewById(R.id.et_select_address).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker province = picker.findViewById(R.id.wv_province);
        assertEquals(List.of("浙江省", "江苏省"), List.of(province.getDisplayedValues()));
        // the doctor turns the province wheel: its cities and their areas follow
        province.setValue(1);
        // NumberPicker.setValue does not call the change listener, so the test calls it with old
        // value 0 and new value 1, as turning the wheel would.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 1);
        assertEquals(List.of("南京市", "苏州市"), List.of(((NumberPicker) picker.findViewById(R.id.wv_city)).getDisplayedValues()));
        picker.findViewById(R.id.tv_add_ok).performClick();
        assertFalse(picker.isShowing());
        // Confirming joins province, city and area without separators; with 江苏省 chosen and the
        // other wheels at their first entries, that gives 江苏省南京市玄武区.
        assertEquals("江苏省南京市玄武区", ((TextView) edit.findViewById(R.id.et_select_address)).getText().toString());
    }

    @Test
    public void pickAPictureFromTheAlbumAndShareALink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PickImageUtils(host).pickImage(false, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        assertEquals("image/*", album.getType());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Tapping rl_share_wechat closes the share dialog and shows the success toast.
        ShareInfoDialog share = new ShareInfoDialog(host);
        share.setShareTargetUrl(server.baseUrl + "/api/basic/usefulLinks/03");
        share.show();
        share.findViewById(R.id.rl_share_wechat).performClick();
        settle();
        assertFalse(share.isShowing());
        assertEquals("分享成功啦~", lastToast());
    }
}
