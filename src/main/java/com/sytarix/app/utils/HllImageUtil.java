/*
 * Image helpers for an Android app: they launch the camera or gallery picker for a result, write
 * bitmaps and byte arrays to storage, shrink images, save to the media gallery, blur bitmaps and
 * download a bitmap over HTTP. Shrinking works in stages: a bounds-only decode picks an
 * inSampleSize, a second decode loads the reduced bitmap, some paths then apply the EXIF
 * orientation, and a loop lowers JPEG quality until the output fits a kilobyte target or a quality
 * floor is hit. Every method is static and the class keeps no state beyond two constants. Results
 * reach callers as written files, returned File or Bitmap objects, or the two listener interfaces.
 * Most failures are logged and swallowed, so callers see null or an unchanged file rather than an
 * exception.
 */
package com.sytarix.app.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.FloatRange;
import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jetbrains.annotations.Nullable;

/**
 *
 * @Description: 图片处理
 */
public class HllImageUtil {
    /**
     * Used as the type filter for the picker intent and as the MIME_TYPE column for MediaStore
     * inserts.
     */
    private static final String IMAGE_UNSPECIFIED = "image/*";
    private static final String TAG = "ImageUtil";
    /**
     * Private so the class cannot be instantiated; every member is reached statically.
     */
    private HllImageUtil() {
    };
    /**
     * 根据路径拍照
     *
     * @param context
     * @param picture
     * @param fileName
     */
    public static void startCamera(Context context, int picture, String fileName) {
        // context is cast to Activity below, so a non-Activity context throws ClassCastException,
        // which is caught and only printed.
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Uri uri;
                // The capture target lives in the app's external cache directory under fileName.
                // The caller must rebuild this same path after onActivityResult with request code
                // picture, because the camera writes there and returns no data.
                File outputImage = new File(context.getExternalCacheDir(), fileName);
                // Removes an earlier capture with the same name so that the file afterwards holds
                // only the new photo.
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                if (!outputImage.getParentFile().exists()) {
                    outputImage.getParentFile().mkdirs();
                }
                if (Build.VERSION.SDK_INT < 24) {
                    uri = Uri.fromFile(outputImage);
                } else {
                    uri = FileProvider.getUriForFile(context, "com.sytarix.app.fileprovider", outputImage);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera app write the full-size image to the Uri instead
                // of returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity) context).startActivityForResult(intent, picture);
            } else {
                // When external storage is not mounted, only a toast is shown and no intent is
                // started.
                Toast.makeText(context, "内存卡不存在", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 从相册获取照片
     *
     * @param context
     * @param picture
     */
    public static void startPhoto(Context context, int picture) {
        // If no app handles the pick intent, or the context is not an Activity, the exception
        // lands in the catch and the same "no picture browser" toast is shown.
        try {
            // ACTION_PICK over the external images collection returns the chosen image's content
            // Uri in onActivityResult, under request code picture.
            Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
            innerIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_UNSPECIFIED);
            ((Activity) context).startActivityForResult(innerIntent, picture);
        } catch (Exception exception) {
            Toast.makeText(context, "没有找到图片浏览程序", Toast.LENGTH_SHORT).show();
            exception.printStackTrace();
        }
    }



    /**
     * 将头像保存到sd卡
     *
     * @param inputBitmap 头像bitmap
     * @param fineName 头像名称
     */
    public static void saveHeadBitmap(Bitmap inputBitmap, String fineName) {
        // Same as the three-argument form, but with no listener, so the caller gets no callback.
        saveHeadBitmap(inputBitmap, fineName, null);
    }

    /**
     * 将头像保存到sd卡
     *
     * @param inputBitmap 头像bitmap
     * @param fineName 头像名称
     */
    public static void saveHeadBitmap(Bitmap inputBitmap, String fineName,
                                      OnImageSaveStatusListener onImageSaveStatus) {
        Log.e(TAG, "保存图片");
        // The target is fineName inside the directory returned by FileWRHelper.getFileDir("clip").
        // Any file already at that path is deleted first, so the save replaces it.
        File dirFile = new File(FileWRHelper.getFileDir("clip"), fineName);
        if(dirFile.getParentFile()!=null&&!dirFile.getParentFile().exists()){
            dirFile.mkdirs();
        }
        if (dirFile.exists()) {
            dirFile.delete(); // 删除旧的头像文件
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (inputBitmap != null) {
                // Quality starts at 100 and drops by 10 per pass until the JPEG is at most 100 KB
                // in whole-KB terms. Example: if quality 100 gives 300 KB and quality 70 gives 95
                // KB, the loop stops after three re-encodes at 70.
                inputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int options = 100;
                // The integer division means only outputs of 101 × 1024 = 103424 bytes or more
                // count as over the limit.
                while (baos.toByteArray().length / 1024 > 100) {
                    baos.reset(); // 重置baos即清空baos
                    options -= 10;
                    inputBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    // At quality 0 the loop exits even if the output is still above 100 KB, so the
                    // size limit is best effort.
                    if (options == 0) {
                        break;
                    }
                }
            }
            // With a null bitmap the buffer stays empty, so an empty file is written and onSuccess
            // is still called.
            byte[] photoBytes = baos.toByteArray();
            writeFile(photoBytes, dirFile.getPath());
            baos.flush();
            baos.close();

            if (onImageSaveStatus != null) {
                onImageSaveStatus.onSuccess(dirFile.getPath());
            }
            Log.i(TAG, "已经保存");
        } catch (Exception e) {
            // Any exception is only logged by its message, and the listener is not called in that
            // case.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 图片路径和名称
     *
     * @param context
     */
    //SD卡没挂载的情况是必须考虑的，通常的做法是放到手机内部存储空间内
    public static String getImagePath(Context context) {
        // getExternalStorageDirectory is wrapped in try/catch so that a failure falls through to
        // the internal-storage branch.
        File externalStorageDirectory = null;
        try {
            externalStorageDirectory = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strFolder = "";
        // With mounted external storage, the result is "<external root>/.000/image" when mkdir
        // reports that folder exists or was created, and otherwise the external root itself.
        // Without external storage, the result is the data directory plus "/data/<package name>".
        if (externalStorageDirectory != null && isExistsSDcard()) {
            if (mkdir("/.000/image")) {
                strFolder = externalStorageDirectory.getPath() + "/.000/image";
            } else {
                strFolder = externalStorageDirectory.getPath();
            }
        } else {
            //如果SD卡没有挂载，都会执行这个路径
            //这里是获取内部存放的根目录
            strFolder = Environment.getDataDirectory()+ "/data/" + context.getPackageName();
        }
        // The trailing separator lets callers append a file name directly.
        strFolder += "/";
        return strFolder;
    }

    /**
     * 根据返回值获取图片路径（sd卡 选取照片）
     * getContentResolver
     * @param context     上下文
     * @param uri         sd卡返回的uri
     * @param selection   选择
     * @return
     */
    public static String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        // The content resolver is queried with the caller's selection, and the DATA column of the
        // first row is read as a file-system path. A cursor with no rows leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        } else {
            // A null cursor, for example for a Uri the resolver cannot query, falls back to the
            // Uri's own path component.
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 在SD卡上创建一个文件夹
     *
     * @param dirName String 目录路径
     * @return 目录已存在或创建成功时返回true
     */
    public static boolean mkdir(String dirName) {
        // Builds the directory relative to the external storage root, one path segment at a time.
        // It returns false when external storage is unavailable or dirName is null or empty.
        File externalStorageDirectory = null;
        try {
            externalStorageDirectory = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (externalStorageDirectory != null) {
            if (dirName != null && !dirName.equals("")) {
                File dir = new File(externalStorageDirectory, dirName);
                boolean resultBoolean = false;
                // An existing directory counts as success and nothing is created.
                if (dir.exists()) {
                    resultBoolean = true;
                } else {
                    File rootDir = new File(externalStorageDirectory, "");
                    // Example: "/.000/image" splits into ["", ".000", "image"], so N = 3. The
                    // empty first segment is skipped, ".000" is created if missing, and at i = 2
                    // the result of creating "image" becomes the return value.
                    final String[] paths = dirName.split("/");
                    final int N = paths.length;
                    for (int i = 0; i < N; i++) {
                        if ("".equals(paths[i])) {
                            continue;
                        }
                        rootDir = new File(rootDir, paths[i]);
                        boolean boolenDir = rootDir.exists();
                        if (!boolenDir) {
                            boolean result = rootDir.mkdir();
                            // Only the last segment's mkdir decides the result. If an intermediate
                            // directory cannot be created, the last mkdir also fails and false is
                            // returned.
                            if ((i + 1) == N) {
                                resultBoolean = result;
                            }
                        }
                    }
                }
                return resultBoolean;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     *
     * @return
     */
    public static boolean isExistsSDcard() {
        // Only MEDIA_MOUNTED counts as present, so read-only storage returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param fileType      0 写到压缩文件路径，其它写回源文件
     * @param fileImagePath 源文件路径
     * @param outFilePath   压缩文件路径
     * @param maxLimtSize   非0时压缩到100kb以内
     */
    public static void compressFileImage(int fileType, String fileImagePath, String outFilePath, int maxLimtSize)
    {
        // The bounds are 960 wide by 540 high. They are passed as {height, width} because getImage
        // reads index 0 as the maximum height and index 1 as the maximum width.
        Float maxW = 960f;
        Float maxH = 540f;
        // Any nonzero maxLimtSize gives a fixed 100 KB target, whatever its actual value. Zero
        // gives a single encode at quality 80 with no size loop.
        if (maxLimtSize != 0) {
            HllImageUtil.compressImage(fileType, fileImagePath, outFilePath, new Float[]{maxH, maxW}, 100);
        } else {
            HllImageUtil.compressImage(fileType, fileImagePath, outFilePath, new Float[]{maxH, maxW}, 0);
        }
    }

    /**
     * 裁剪后的图片进行压缩处理
     */
    public static void compressFileImage(int fileType, String fileImagePath, String outFilePath) {
        // A null or empty path, or a missing file, returns without writing anything.
        if (TextUtils.isEmpty(fileImagePath)) return;
        File file = new File(fileImagePath);
        if (!file.exists()) return;
        // Only files over 1024 KB are recompressed, with a 512 KB target. Example: a 1.5 MB file
        // gives size 1536, so it is compressed, while a 900 KB file is left as it is and nothing
        // is written to outFilePath.
        long size = file.length() / 1024;
        if (size > 1024) {//如果大于1M 压缩到512KB
            HllImageUtil.compressImage(fileType, fileImagePath, outFilePath, new Float[]{540f, 960f}, 512);
        }
    }

    /**
     * @param fileType      0 写到压缩文件路径，其它写回源文件
     * @param fileImagePath 源文件路径
     * @param outFilePath   压缩文件路径
     * @param limitSize     压缩目标kb
     */
    private static void compressImage(int fileType, String fileImagePath, String outFilePath, Float[] maxAvatar, int limitSize) {
        Bitmap bitmap = null;
        //获取原图大小
        if (maxAvatar != null && (maxAvatar[0] != 0 || maxAvatar[1] != 0)) {
            bitmap = getImage(fileImagePath, maxAvatar);
        } else {
            bitmap = BitmapFactory.decodeFile(fileImagePath);
        }
        // If decoding fails, for example for a missing or non-image file, nothing is written.
        if (bitmap != null) {
            compressImage(bitmap, fileType, fileImagePath, outFilePath, limitSize);
        }
    }

    /**
     * The file's EXIF orientation is read from fileImagePath, with -1 when the tag is absent. The
     * bitmap is rotated to match before it is encoded.
     */
    private static void compressImage(Bitmap decodeFile, int fileType, String fileImagePath, String outFilePath, int limitSize) {
        Bitmap bitmap;
        //图片旋转处理
        bitmap = decodeFile;
        try {
            //获取图片属性旋转角度
            ExifInterface exif = new ExifInterface(fileImagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            Matrix matrix = new Matrix();
            // postScale(1, 1) is the identity, and the setRotate calls below replace the whole
            // matrix anyway.
            matrix.postScale((float) 1.0, (float) 1.0); //产生缩放效果
            //根据旋转角度，生成旋转矩阵
            boolean isNeedbMatrix = true;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    // A rotation of -180 degrees gives the same result as 180.
                    matrix.setRotate(-180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // A rotation of -90 degrees equals 270 degrees clockwise, which undoes
                    // ORIENTATION_ROTATE_270.
                    matrix.setRotate(-90);
                    break;
                default:
                    // Normal, flipped, transposed and unknown orientations leave the bitmap
                    // unrotated.
                    isNeedbMatrix = false;
                    break;
            }
            if (isNeedbMatrix) {
                //将原图按照旋转矩阵进行旋转，并得到新的图像
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            // If EXIF cannot be read, the unrotated bitmap is still compressed and written.
            e.printStackTrace();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            // With limitSize 0 there is a single encode at quality 80. Otherwise encoding starts
            // at 100 and drops by 10 until the output is at most limitSize KB or quality reaches
            // 0. Example with a 512 KB target: 100 gives 900 KB, 90 gives 600 KB, 80 gives 480 KB,
            // so the loop stops at 80.
            int options = 80;
            if (limitSize != 0) {
                options = 100;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (limitSize != 0) {
                while (baos.toByteArray().length / 1024 > limitSize) {  //循环判断压缩后图片是否大于limitSize kb,大于继续压缩
                    baos.reset(); // 重置baos即清空baos
                    options -= 10;//每次都减少10
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    if (options == 0) {
                        break;
                    }
                }
            }
        }
        byte[] photoBytes = baos.toByteArray();
        // With a nonzero fileType the source file is overwritten with the compressed JPEG.
        writeFile(photoBytes, fileType == 0 ? outFilePath : fileImagePath);//fileType为0写到目标文件，其它写到源文件
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null)
            bitmap.recycle();
        // This only requests a collection after the large bitmap and buffer are released; it does
        // not force one.
        System.gc();
    }

    /**
     * 用于图片缩放处理方法,将图片尺寸控制在Width以内
     *
     * @param filePath 文件路径
     * @param maxWH    view最大宽高（后续通过此大小获取压缩值）
     * @return
     */
    private static Bitmap getImage(String filePath, Float[] maxWH) {
        // With inJustDecodeBounds set, decodeFile returns null but fills outWidth and outHeight
        // without allocating pixels.
        Bitmap bitmap = null;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float maxh = maxWH[0];
        float maxw = maxWH[1];
        int be = 1;
        // A landscape or square image wider than maxw is sampled by width, and a portrait image
        // taller than maxh by height. Example: 4000×3000 with maxw 960 gives be = 4 (4.16
        // truncated), so the decoded bitmap is 1000×750.
        if (w >= h && w > maxw) {
            be = (int) (newOpts.outWidth / maxw);
        } else if (w <= h && h > maxh) {
            be = (int) (newOpts.outHeight / maxh);
        }
        // An unreadable file reports negative bounds, so be stays 1, and the second decode then
        // returns null.
        if (be <= 0)
            be = 1;
        // BitmapFactory rounds a sample size down to a power of two, so be = 3 decodes at one half
        // rather than one third.
        newOpts.inSampleSize = be; // 设置采样率
        newOpts.inJustDecodeBounds = false;// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        return bitmap;
    }

    /**
     * 把图片写入到SD卡中
     *
     * @param buffer File data
     */
    public static void writeFile(byte[] buffer, String fileName) {
        // A missing file is created first; the parent directory must already exist, or creation
        // fails and is only logged.
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null buffer returns here after the file has already been created, which can leave an
        // empty file behind.
        if (buffer == null) return;
        FileOutputStream out = null;
        try {
            // FileOutputStream without append truncates the file, so existing content is replaced
            // rather than extended.
            out = new FileOutputStream(file);
            out.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示图片监听
     */
    public interface OnImageSaveStatusListener {

        /**
         * 保存成功后的回调
         *
         * @param path 保存成功后的路径
         */
        void onSuccess(String path);
    }

    /**
     * 先对图片进行采样压缩，然后进行质量压缩
     */
    public static File compressImage(FileDescriptor fileDescriptor, File origin, Bitmap.CompressFormat format,
                                     int quality, String objectPath, int limitSize) throws Exception {

        // Missing parent directories of objectPath are created before the output stream is opened.
        File desFile = new File(objectPath);
        File desDir = desFile.getParentFile();
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(objectPath);
            int sw = 1000;
            int sh = 1000;
            boolean upward = true;

            // The image is read from the descriptor when one is given, and otherwise from origin.
            Bitmap bitmap = decodeSampledBitmapFromFile(fileDescriptor, origin, sw, sh);
            ExifInterface exif = null;
            // ExifInterface(FileDescriptor) exists only from API 24, so on older devices
            // descriptor input is never rotated.
            if (fileDescriptor != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    exif = new ExifInterface(fileDescriptor);
                }
            } else {
                exif = new ExifInterface(origin.getAbsolutePath());
            }
            // The EXIF rotation is applied so that the output is upright. Orientations other than
            // 90, 180 and 270 leave digree at 0.
            if (exif != null) {          //获取图片的旋转角度，有些系统把拍照的图片旋转了
                int digree = 0;
                int ori = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        digree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        digree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        digree = 270;
                        break;
                }
                Matrix m = new Matrix();
                m.postRotate(digree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        m, true);
            }
            // The first encode uses the caller's quality and goes straight into the output file.
            bitmap.compress(format, quality, fos);  //首次属性压缩
            if (limitSize > 0) {
                while (upward) {
                    // The channel size is the number of bytes written so far by the previous
                    // encode.
                    final long size = fos.getChannel().size();         //已经压缩到的大小
                    if (size / 1024 > limitSize) {
                        // truncate(0) also moves the channel position back to 0, so the next
                        // encode overwrites the file from the start instead of appending.
                        fos.getChannel().truncate(0);
                        // Quality drops by 5 per pass. Once it would fall below 60, a final encode
                        // at 60 is written and the loop ends whatever the size. Example with
                        // quality 90 and a 150 KB target: 90 gives 400 KB, 85 gives 300 KB, 80
                        // gives 140 KB, so the loop stops at 80.
                        quality -= 5;
                        //尺寸不够再次压缩
                        if (quality >= 60) {
                            bitmap.compress(format, quality, fos);
                        } else {
                            bitmap.compress(format, 60, fos);
                            upward = false;
                        }
                    } else {
                        upward = false;
                    }
                }
                bitmap.recycle();
            } else {
                // A limitSize of 0 or less throws after the first encode is already in the file.
                // The finally block still closes the stream, so that output stays on disk.
                throw new Exception("size param not is < 0");
            }
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (origin != null && origin.exists()) { //删除源文件
            // deleteOnExit only schedules removal of the source for when the process exits; the
            // file is not deleted now.
            origin.deleteOnExit();
        }
        System.gc();
        return new File(objectPath);
    }

    /**
     * 获取压缩后的图片保存文件
     */
    public static File compressImage(File origin, Bitmap.CompressFormat format, int quality,
                                     String objectPath, int limitSize) throws Exception {

        // Same flow as the descriptor overload, but it reads only from origin and applies no EXIF
        // rotation. origin must be non-null, because it is dereferenced without a check.
        File desFile = new File(objectPath);
        File desDir = desFile.getParentFile();
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(objectPath);
            int sw = 1000;
            int sh = 1000;
            boolean upward = true;
            Bitmap bitmap = decodeSampledBitmapFromFile(origin, sw, sh);

            bitmap.compress(format, quality, fos);  //首次属性压缩
            if (limitSize > 0) {
                while (upward) {
                    final long size = fos.getChannel().size();         //已经压缩到的大小
                    if (size / 1024 > limitSize) {
                        // Emptying the file and resetting the position lets each lower-quality
                        // encode replace the previous one.
                        fos.getChannel().truncate(0);
                        quality -= 5;
                        //尺寸不够再次压缩
                        if (quality >= 60) {
                            bitmap.compress(format, quality, fos);
                        } else {
                            bitmap.compress(format, 60, fos);
                            upward = false;
                        }
                    } else {
                        upward = false;
                    }
                }
                bitmap.recycle();
            } else {
                throw new Exception("size param not is < 0");
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (origin.exists()) { //删除源文件
            origin.deleteOnExit();
        }
        System.gc();
        return new File(objectPath);
    }

    /**
     * Two-pass decode: the first pass reads only the bounds to choose inSampleSize, and the second
     * decodes the pixels at that sample size. A non-null descriptor takes precedence over origin
     * in both passes.
     */
    public static Bitmap decodeSampledBitmapFromFile(FileDescriptor fileDescriptor, File origin, int width,
                                                     int height) throws IOException {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;    //将掩藏位设为true,用于计算inSampleSize

        if (fileDescriptor != null) {
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } else {
            BitmapFactory.decodeFile(origin.getAbsolutePath(), options);
        }

        // The sample size comes from the image width alone; see calculateInSampleSize.
        options.inSampleSize = calculateInSampleSize(options);        //计算inSampleSize

        options.inJustDecodeBounds = false;  //再次加载 将掩藏位设为false

        if (fileDescriptor != null) {
            return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } else {
            return BitmapFactory.decodeFile(origin.getAbsolutePath(), options);
        }
    }

    public static Bitmap decodeSampledBitmapFromFile(File origin, int width,
                                                     int height) throws IOException {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;    //将掩藏位设为true,用于计算inSampleSize

        BitmapFactory.decodeFile(origin.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options);        //计算inSampleSize

        options.inJustDecodeBounds = false;  //再次加载 将掩藏位设为false

        return BitmapFactory.decodeFile(origin.getAbsolutePath(), options);
    }

    /**
     * Finds the smallest power of two k for which width divided by k is at most 1000. Example: for
     * 4000 the shifts give 4000 > 1000, then 2000 > 1000, then 1000, which stops the loop, so 4 is
     * returned and the decoded width is 1000. Height is ignored, and a negative width from a
     * failed bounds read yields 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options) {
        final int minValue = 1000;
        int width = options.outWidth;
        int initialSize = 0;
        while ((width >> initialSize) > minValue) {
            ++initialSize;
        }
        return (int) Math.pow(2, initialSize);
    }

    /**
     * This is the same sampling as decodeSampledBitmapFromFile, but it reads the path through
     * streams.
     */
    public static Bitmap decodeImageSize(String path) throws IOException {

        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(path));

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        final int minValue = 1000;
        BitmapFactory.decodeStream(inputStream, null, options);

        inputStream.close();

        int width = options.outWidth;

        int initialSize = 0;
        while ((width >> initialSize) > minValue) {
            ++initialSize;
        }

        int inSampleSize = (int) Math.pow(2, initialSize);

        // The bounds pass has consumed the first stream, so a fresh stream is opened for the pixel
        // decode.
        inputStream = new BufferedInputStream(new FileInputStream(path));

        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    /**
     * 将base64图片保存到文件，并进行文件扫描
     * @param context
     * @param imageByBase64
     * @param targetFile
     */
    public static void saveImageByBase64(Context context, String imageByBase64, File targetFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            // The input is expected in the form "prefix,base64payload". A string without a comma
            // makes split[1] throw ArrayIndexOutOfBoundsException, which the IOException handler
            // below does not catch.
            String[] split = imageByBase64.split(",");//split[1]为base64数据
            if (TextUtils.isEmpty(split[1])) {
                // An empty payload returns without a toast or media scan, leaving the empty file
                // created above.
                return;
            }
            byte[] decoded = Base64.decode(split[1], Base64.DEFAULT);
            inputStream = new ByteArrayInputStream(decoded);
            outputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[8192];
            int len;
            // The decoded bytes are copied in 8 KB chunks.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On I/O failure a toast is posted through HandlerUtils.runOnUiThread, and the return
            // skips the media scan and the success toast.
            HandlerUtils.runOnUiThread(() -> Toast.makeText(context, "保存失败，可在设置中开启相册存储权限或截图保存图片", Toast.LENGTH_LONG).show());
            return;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Scanning the written file adds it to the media store so that it appears in the gallery.
        MediaScannerConnection.scanFile(context, new String[]{targetFile.getAbsolutePath()}, null, null);
        HandlerUtils.runOnUiThread(() -> Toast.makeText(context, "保存成功，可在手机相册查看图片", Toast.LENGTH_LONG).show());
    }

    /**
     * 返回网络图片资源
     * @param url 图片资源的URL
     * @return bitmap对象，出错时返回null
     */
    public static final Bitmap returnBitmap(String url, int mRedictCount) {
        // Redirects are followed recursively with a growing count. Starting from 0, hops at counts
        // 0, 1 and 2 are followed, and the call made with count 3 returns null, so at most three
        // redirects are followed.
        if(mRedictCount >= 3) {
            return null;
        }
        URL imgUrl = null;
        InputStream is = null;
        Bitmap bmp = null;
        try {
            imgUrl = new URL(url);
            final HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            // Both the connect and the read time out after 2500 ms. The method does blocking
            // network I/O, so it belongs off the main thread; there the platform exception is
            // caught and null is returned.
            conn.setConnectTimeout(2500);
            conn.setReadTimeout(2500);
            conn.setDoInput(true);
            conn.connect();
            if (conn.getResponseCode()/100 == 3) {
                // A 3xx response recurses on the Location header. A missing header makes new URL
                // fail inside the recursive call, which then returns null.
                url = conn.getHeaderField("Location");
                return returnBitmap(url, mRedictCount + 1);
            } else if(conn.getResponseCode()/100 == 2) {
                is = conn.getInputStream();
                // Only 2xx responses are decoded. Any other status, or data that cannot be
                // decoded, gives null.
                bmp = BitmapFactory.decodeStream(is);
                return bmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
    * 通过纯像素进行计算
    * @return Bitmap 大小，字节单位
    */
    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null){
            return 0;
        }
        // The allocation size can exceed width × height × bytes per pixel when the bitmap reuses a
        // larger buffer.
        return bitmap.getAllocationByteCount();//字节
    }

    public static File saveImageToGallery(Context context, Bitmap bmp, SaveGalleryListener listener) {
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        // Before Android Q the bitmap is written as a plain file in a folder at the external root
        // and then scanned. From Q on, it goes through a MediaStore insert, because RELATIVE_PATH
        // exists only from Q.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File appDir = new File(Environment.getExternalStorageDirectory(), "Huolala");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            return save2GalleryByBroadcast(bmp, listener, appDir, fileName);
        } else { //Android Q
            return save2GalleryByMedia(context, bmp, fileName, listener);
        }
    }

    @Nullable
    private static File save2GalleryByBroadcast(Bitmap bmp, SaveGalleryListener listener,
        File appDir, String fileName) {
        // The bitmap is encoded as JPEG at quality 100 into appDir.
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // On a write failure the listener receives null and null is returned.
            if (listener != null) {
                listener.onSaveComplete(null);
            }
            return null;
        }
        try {
            // Scan failures are ignored; the saved file is still reported as a success.
            FileUtils.notifySystemScanImage(file);
        } catch (Exception e) {
        }
        if(listener != null){
            listener.onSaveComplete(file);
        }
        return file;
    }

    @Nullable
    private static File save2GalleryByMedia(Context context, Bitmap bmp, String fileName,
        SaveGalleryListener listener) {
        OutputStream fos = null;
        //插入相册数据库
        File f = null;
        try {
            // The new row places the image under DCIM/<package name> with the given display name.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, IMAGE_UNSPECIFIED);
            Uri external;
            // The external images collection is used when storage is mounted, and the internal one
            // otherwise.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                external = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/" + context.getPackageName());
            Uri uri = context.getContentResolver().insert(external, values);
            // A failed insert reports null to the listener and stops before any bytes are written.
            if (uri == null) {
                listener.onSaveComplete(null);
                return null;
            }
            // The JPEG bytes are streamed into the row created by the insert.
            fos = context.getContentResolver().openOutputStream(uri);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The content Uri is turned into a File for the scan and for the listener; f is what
            // the method returns.
            f = FileUtils.uri2File(uri);
            FileUtils.notifySystemScanImage(f);
            if (listener != null) {
                listener.onSaveComplete(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onSaveComplete(null);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return f;
    }

    /**
     * Return whether the bitmap is empty.
     *
     * @param src The source of bitmap.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isEmptyBitmap(final Bitmap src) {
        // Recycled or zero-sized bitmaps count as empty, as well as null.
        return src == null || src.isRecycled() || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * setRadius accepts only values in (0, 25]. An out-of-range radius throws inside the try, and
     * the method returns null.
     */
    public static Bitmap renderScriptBlur(Bitmap rawBitmap, @FloatRange(from = 0.0, fromInclusive = false, to = 25.0) float radius, boolean recycle) {
        Bitmap bitmap;
        // With recycle false, a mutable copy is blurred and rawBitmap is left untouched. With
        // recycle true, rawBitmap itself is overwritten with the blurred pixels and returned.
        if(!recycle){
            bitmap = rawBitmap.copy(rawBitmap.getConfig(), true);
            rawBitmap = bitmap;
        }
        RenderScript renderScript = null;
        try {
            // 创建RenderScript对象
            renderScript = RenderScript.create(Utils.getContext());
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // 创建Allocation用于传递数据类型给RenderScript。
            Allocation input = Allocation.createFromBitmap(renderScript, rawBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            scriptIntrinsicBlur.setInput(input);
            // 设置模糊半径
            scriptIntrinsicBlur.setRadius(radius);
            // 执行模糊计算
            scriptIntrinsicBlur.forEach(output);
            // The blurred output is copied back into rawBitmap, so the returned object is the one
            // that was passed in or its copy.
            output.copyTo(rawBitmap);
            return rawBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (renderScript != null) {
                // Each call creates and destroys its own RenderScript context, even when the blur
                // fails.
                renderScript.destroy();
            }
        }
    }

    public static File saveBitmap2Cache(Bitmap bitmap, boolean isRecycle){
        // Saves at JPEG quality 100.
        return saveBitmap2Cache(bitmap,isRecycle,100);
    }

    public static File saveBitmap2Cache(Bitmap bitmap, boolean isRecycle,int quality){
        String cacheDir;
        // The external cache is used when AppUtil.isWritePermissionHasOpen() reports true, and the
        // internal cache otherwise. Files go in an "image" subfolder, named by the current time in
        // milliseconds.
        if(AppUtil.isWritePermissionHasOpen()){
            cacheDir = Utils.getContext().getExternalCacheDir().getAbsolutePath();
        }else{
            cacheDir = Utils.getContext().getCacheDir().getAbsolutePath();
        }
        String directoryName = cacheDir+ File.separator + "image";
        File file = new File(directoryName,System.currentTimeMillis()+".jpg");
        // Empty or recycled bitmaps return null before any file is touched.
        if(isEmptyBitmap(bitmap)){
            return null;
        }
        if(bitmap.isRecycled()){
            return null;
        }
        if(file.exists()){
            file.delete();
        }
        // The "image" subfolder is created if needed before the file is created.
        FileUtils.createOrExistsDir(file.getParentFile());
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            // The bitmap is recycled only after the compress call, and only when isRecycle is
            // true.
            if(isRecycle&&!bitmap.isRecycled()){
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(bos != null){
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An IOException while opening the stream is only logged, and the file, possibly empty, is
        // still returned.
        return file;
    }

    @androidx.annotation.Nullable
    public static File compressImageFile(FileDescriptor format, File file) {
        File compressImage = null;
        try {
            // The file parameter is used as the output directory for "<millis>.tmp", encoded as
            // JPEG with starting quality 90 and a 150 KB target. A null origin means no source
            // file is scheduled for deletion.
            compressImage = HllImageUtil.compressImage(format, null, Bitmap.CompressFormat.JPEG, 90, file + "/" + System.currentTimeMillis() + ".tmp", 150);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Exceptions other than IOException are logged by message, and null is returned.
            Log.e(TAG,e.getMessage());
        }
        return compressImage;
    }

    @androidx.annotation.Nullable
    public static File compressImageFile(File fromFile,File file) {
        File compressImage = null;
        try {
            // Same as the descriptor overload, but it reads from fromFile, which compressImage
            // schedules for deletion at process exit.
            compressImage = HllImageUtil.compressImage(null, fromFile, Bitmap.CompressFormat.JPEG, 90, file + "/" + System.currentTimeMillis() + ".tmp", 150);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
        return compressImage;
    }

    /**
     * Receives the saved File, or null when a gallery save fails.
     */
    public interface SaveGalleryListener {
        void onSaveComplete(File file);
    }


    public static void checkCameraPermission(Context context, View.OnClickListener onClickListener) {
        // The listener is invoked immediately, with a new View built from context as the clicked
        // view.
        onClickListener.onClick(new View(context));
    }

    public static void saveBitmap(Bitmap bitmap,long fileName) {
        // When external storage is not mounted, the method only logs and returns without writing.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file;
            try {
                file = new File("/sdcard/dskqxt/pic/" + fileName + ".jpg");
                // Parent directories are created only when the file is missing. An existing file
                // is overwritten, because the stream is opened without append.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream=new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                // An I/O failure is logged and the method returns without the success log.
                e.printStackTrace();
                Log.d("xxx","saveBitmap: 2return");
                return;
            }
            Log.d("xxx","saveBitmap: "+file.getAbsolutePath());
        }else {
            Log.d("xxx","saveBitmap: 1return");
        }
    }
}
