/*
 * Runs photo taking or choosing for one Activity. A dialog offers camera or album, permissions are
 * requested before the camera opens, and returned URIs become local paths handed to listeners,
 * optionally after a centred square crop. The crop flag, the multi-select flag and the pending
 * camera URI are set when a pick starts and read when the host forwards onActivityResult, so the
 * same instance must receive those results. Single paths go to OnPickImageListener. Multi-select
 * paths go to OnPickImagesListener, or one at a time to the single listener when no list listener
 * is set.
 */
package com.sytarix.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.sytarix.app.view.PickImageDialog;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照或从相册选图，返回本地文件路径。宿主 Activity 需把 onRequestPermissionsResult 和
 * onActivityResult（请求码 2000 相机、2001 相册单选、2002 相册多选）转交过来。
 */
public class PickImageUtils {
    /**
     * onActivityResult branches on these codes alone, so other requests made by the host must use
     * different codes.
     */
    private static final int REQUEST_CAMERA = 2000;
    private static final int REQUEST_ALBUM = 2001;
    private static final int REQUEST_ALBUM_MANY = 2002;

    private final Activity mActivity;
    /**
     * Bound to the same activity; its results arrive only through onRequestPermissionsResult
     * below.
     */
    private final PermissionHelper mPermissionHelper;
    private OnPickImageListener mOnPickImageListener;
    private OnPickImagesListener mOnPickImagesListener;
    private boolean mIsMany;
    /**
     * Applied in deliver, so it affects single picks and multi-select paths sent one at a time,
     * but not lists given to OnPickImagesListener.
     */
    private boolean mCropSquare;
    /** Where the camera writes the current photo, until its result arrives. */
    private Uri mCameraUri;

    public PickImageUtils(Activity activity) {
        mActivity = activity;
        mPermissionHelper = new PermissionHelper(activity);
    }

    public void setOnPickImageListener(OnPickImageListener listener) {
        mOnPickImageListener = listener;
    }

    public void setOnPickImagesListener(OnPickImagesListener listener) {
        mOnPickImagesListener = listener;
    }

    /**
     * true 时相册可多选，结果给 OnPickImagesListener；拍照总是单张
     */
    public void setIsMany(boolean isMany) {
        mIsMany = isMany;
    }

    /**
     * 弹出“拍照 / 相册 / 取消”选择。crop 与 square 同为 true 时（头像）图片居中裁成正方形。
     */
    public void pickImage(boolean crop, boolean square) {
        // Recomputed on every pick, so a later pick without crop clears an earlier crop setting.
        mCropSquare = crop && square;
        // The dialog only reports the choice; the camera and album work happens in this class.
        PickImageDialog dialog = new PickImageDialog(mActivity);
        dialog.setOnPickImageListener(new PickImageDialog.OnPickImageListener() {
            @Override
            public void onOpenCamera() {
                openCamera();
            }

            @Override
            public void onOpenAlbum() {
                openAlbum();
            }
        });
        dialog.show();
    }

    private void openCamera() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        // Below Android 10 the external storage write permission is requested along with CAMERA;
        // from Android 10 on, only CAMERA is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        mPermissionHelper.requestPermissions("拍照需要相机权限", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... granted) {
                String uri = PhotoUtil.getImageFromCamer(mActivity, REQUEST_CAMERA);
                // Kept until onActivityResult. It is null when the entry could not be created or
                // no camera was found, and in those cases no camera result is expected.
                mCameraUri = uri == null ? null : Uri.parse(uri);
            }

            @Override
            public void doAfterDenied(String... denied) {
                // Any denial, including Cancel in the rationale dialog, leads to the settings
                // prompt.
                PhotoUtil.showGetPremissionDialog(mActivity);
            }
        }, permissions.toArray(new String[0]));
    }

    private void openAlbum() {
        // Multi-select uses PhotoUtil's picker with EXTRA_ALLOW_MULTIPLE; single select builds the
        // same kind of intent here without that extra.
        if (mIsMany) {
            PhotoUtil.getImageFromPhoto(mActivity, REQUEST_ALBUM_MANY);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            mActivity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (Exception e) {
            ToastUtils.showToast(mActivity, "没有找到图片浏览程序");
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Must be forwarded by the host, otherwise the camera never opens after the system grants
        // permission.
        mPermissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            // The pending URI is read and cleared first, so a stale one cannot be reused by a
            // later result.
            Uri uri = mCameraUri;
            mCameraUri = null;
            // No pending URI means this instance did not launch the camera.
            if (uri == null) {
                return;
            }
            if (resultCode != Activity.RESULT_OK) {
                // 取消拍照：删掉为照片预建的空记录
                mActivity.getContentResolver().delete(uri, null, null);
                return;
            }
            // The MediaStore entry resolves to its _data path when readable, otherwise to a copy
            // in cache.
            deliver(PhotoUtil.getFilePathByFileUri(mActivity, uri));
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        } else if (requestCode == REQUEST_ALBUM) {
            deliver(PhotoUtil.getFilePathByFileUri(mActivity, data.getData()));
        } else if (requestCode == REQUEST_ALBUM_MANY) {
            List<String> paths = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // Several picks come in ClipData, while a single pick from the same intent may fill
            // only data.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addPath(paths, clipData.getItemAt(i).getUri());
                }
            } else {
                addPath(paths, data.getData());
            }
            // Items that cannot be resolved are dropped silently; the toast appears only when none
            // resolved.
            if (paths.isEmpty()) {
                ToastUtils.showToast(mActivity, "图片获取失败");
            } else if (mOnPickImagesListener != null) {
                mOnPickImagesListener.onPickImages(paths);
            } else {
                // Without a list listener each path goes through deliver, so the square crop and
                // the failure toast apply to each one.
                for (String path : paths) {
                    deliver(path);
                }
            }
        }
    }

    private void addPath(List<String> paths, Uri uri) {
        String path = PhotoUtil.getFilePathByFileUri(mActivity, uri);
        if (path != null) {
            paths.add(path);
        }
    }

    private void deliver(String path) {
        if (path == null) {
            // A null path means resolution failed, and the listener is not called.
            ToastUtils.showToast(mActivity, "图片获取失败");
            return;
        }
        if (mCropSquare) {
            path = cropSquare(path);
        }
        if (mOnPickImageListener != null) {
            // With no single-image listener set, the path is dropped.
            mOnPickImageListener.onPickImage(path);
        }
    }

    /**
     * 居中裁成正方形，写入缓存后返回新路径；读不了图时返回原路径。
     */
    private static String cropSquare(String path) {
        // Crops the sampled, EXIF-rotated bitmap, so the square is no larger than the decoded
        // size. Example: a 1000×1500 decode gives size 1000, x offset 0 and y offset 250, which is
        // a 1000×1000 square.
        Bitmap bitmap = BitmapUtils.getSmallBitmap(path);
        if (bitmap == null) {
            return path;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // Saved as JPEG under cache/upload; if that fails, the uncropped original path is
        // returned.
        File file = BitmapUtils.getFile(square);
        return file == null ? path : file.getPath();
    }

    public interface OnPickImageListener {
        void onPickImage(String path);
    }

    public interface OnPickImagesListener {
        void onPickImages(List<String> paths);
    }
}
