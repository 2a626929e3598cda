/*
 * Shares a picture from a URL to a WeChat chat or to Moments through the WeChat open SDK.
 * sharePictureToWechatFriend first registers the API, then checks through isAvilible that the
 * WeChat package is installed, and shows a toast if it is not. When it is installed, a new
 * background thread downloads and decodes the image, builds an image message with a 100 by 100
 * JPEG thumbnail, picks the scene from the type string and sends the request. Any exception on
 * that thread is only printed.
 */
package com.sytarix.app.ui.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareImageUtils
{
    public static final String TAG = "ShareImageUtils";
    /**
     * Accepted values of the type argument; any other string leaves req.scene unassigned by the
     * switch.
     */
    private static final String TYPE_WECHAT = "session";

    private static final String TYPE_WECHAT_MOMENT = "timeline";

    /**
     * Package names that isAvilible can be given as install checks.
     */
    public static final String PACKAGE_WECHAT = "com.tencent.mm";

    public static final String PACKAGE_MOBILE_QQ = "com.tencent.mobileqq";


    public static void sharePictureToWechatFriend(Activity activity,
                                                  final String picFile, final String type)
    {

            // The API is created and registered before the install check, so this runs even when
            // WeChat turns out to be missing.
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        if (isAvilible(activity, PACKAGE_WECHAT))
        {
            // The download runs on its own thread because Android does not allow network access on
            // the main thread.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        URL url = new URL(picFile);
                        InputStream in = url.openStream();
                        Bitmap mImageBitmap;
                        try
                        {
                            mImageBitmap = BitmapFactory.decodeStream(in);
                        } finally
                        {
                            // The stream is closed in finally, so it is released even when
                            // decoding throws.
                            in.close();
                        }
                        WXImageObject imageObject = new WXImageObject(mImageBitmap);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        // The thumbnail is forced to 100 by 100 whatever the source aspect ratio,
                        // and the full bitmap is recycled right after scaling.
                        Bitmap big = Bitmap.createScaledBitmap(mImageBitmap, 100, 100, true);
                        mImageBitmap.recycle();
                        ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                        // JPEG quality 100; the bytes become the message thumbnail.
                        big.compress(Bitmap.CompressFormat.JPEG, 100, bmpStream);
                        msg.thumbData = bmpStream.toByteArray();

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Gives the request a unique id of the form img followed by the current
                        // milliseconds.
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        switch (type)
                        {
                            case TYPE_WECHAT:
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                break;
                            case TYPE_WECHAT_MOMENT:
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                break;
                        }
                        mWxApi.sendReq(req);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else
        {
            ToastUtil.toastShortMessage("请先安装微信客户端");
        }


    }

    private static String buildTransaction(final String type)
    {
        // A null type yields only the millisecond count; otherwise the type comes first as a
        // prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

   /**
    * Collects the package name of every installed package and checks whether the target is among
    * them; a null package list gives false.
    */
   public static boolean isAvilible(Context context, String packageName) {
                final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
                List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
                List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
                // 从pinfo中将包名字逐一取出，压入pName list中
                if (pinfo != null) {
                        for (int i = 0; i < pinfo.size(); i++) {
                                    String pn = pinfo.get(i).packageName;
                                    pName.add(pn);
                            }
                   }
                return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
            }
}
