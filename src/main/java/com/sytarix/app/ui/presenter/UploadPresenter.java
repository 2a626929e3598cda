/*
 * Opens the gallery or camera through PhotoUtil to pick images or videos, after checking and if
 * needed requesting storage or camera permission. Each entry method acts at once when the
 * permission is held; otherwise it asks through a PermissionHelper and, once granted, calls itself
 * again so the check passes the second time. The hosting screen forwards permission results to
 * handleRequestPermissionsResult, which hands them to the helper from the latest request. camera
 * keeps PhotoUtil's returned value in mCamera for the caller to read afterwards.
 */
package com.sytarix.app.ui.presenter;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.utils.PermissionHelper;
import com.sytarix.app.utils.PhotoUtil;
import com.sytarix.httpcore.impl.UploadModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.Map;

/**
 * 图片上传
 */
public class UploadPresenter extends BasePresenter {
    /**
     * Replaced on each request and used by handleRequestPermissionsResult, so forwarded results
     * must follow a request made through this presenter.
     */
    private PermissionHelper permissionHelper;
    /**
     * Holds the value returned by PhotoUtil.getImageFromCamer; null until camera has launched the
     * camera at least once.
     */
    public String mCamera;

    public UploadPresenter(Context context) {
        super(context);
    }

    /**
     * The hosting screen forwards its permission callback here so the helper can run the grant or
     * deny listener.
     */
    public void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 从相册
     *
     * @param type 请求类型
     */
    public void toPhoto(final int type) {

        permissionHelper = new PermissionHelper(mContext);
        // Storage permission alone gates the gallery; when it is held the picker opens directly
        // with type passed through.
        if (PermissionHelper.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PhotoUtil.getImageFromPhoto(mContext, type);
            return;
        }

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };


        permissionHelper.requestPermissions("请您运行以下权限，否则一些功能将无法使用",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permissions) {
                        // Re-entering toPhoto re-checks the permission, which now passes, and then
                        // opens the gallery.
                        toPhoto(type);
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        for (String p : permission) {

                        }
                        //权限被拒绝
                        String msg = "为能获取发票图片，请您设置允许读写存储权限";
                        // On denial only a toast is shown and the gallery is not opened.
                        ToastUtils.showToast(mContext, msg);
                    }
                }, permissions);

    }


    /**
     * 从相册选视频
     *
     * @param type 请求类型
     */
    public void toVideo(final int type) {

        permissionHelper = new PermissionHelper(mContext);
        if (PermissionHelper.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Same flow as toPhoto, but it opens the video picker.
            PhotoUtil.getVideoFromPhoto(mContext, type);
            return;
        }

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };


        permissionHelper.requestPermissions("请您运行以下权限，否则一些功能将无法使用",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permissions) {
                        toVideo(type);
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        for (String p : permission) {

                        }
                        //权限被拒绝
                        String msg = "为能获取发票图片，请您设置允许读写存储权限";
                        ToastUtils.showToast(mContext, msg);
                    }
                }, permissions);

    }


    public void camera(final int type) {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both camera and storage must be held; if either is missing, both are requested together.
        if (PermissionHelper.hasPermissions(mContext, permissions)) {
            mCamera = PhotoUtil.getImageFromCamer(mContext, type);
            return;
        }

        permissionHelper = new PermissionHelper(mContext);
        String remindMessage = "请您运行开启系统相机权限";

        permissionHelper.requestPermissions(remindMessage, new PermissionHelper.PermissionListener() {

            @Override
            public void doAfterGrand(String... permissions) {
                // Re-entering camera re-checks both permissions and then launches the camera,
                // storing the result in mCamera.
                camera(type);
            }

            @Override
            public void doAfterDenied(String... permission) {
                // Denial opens a dialog from PhotoUtil rather than a toast, unlike the gallery
                // paths.
                PhotoUtil.showGetPremissionDialog(mContext);
            }
        }, permissions);
    }


    /**
     * 图片上传，目前只显示加载对话框
     *
     * @param serverPath 图片上传地址
     * @param type       图片类型
     * @param params     参数集合
     * @param path       图片路径
     * @param listener   上传监听
     */
    public void uploade(String serverPath, int type, Map<String, String> params, String path, UploadModel.OnUploadListener listener) {
        //加载对话框
        showWaitDialog("图片上传中···", false, null);
    }
}
