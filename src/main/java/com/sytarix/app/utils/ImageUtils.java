/*
 * Draws a view onto a white ARGB bitmap, saves it as a PNG in the external storage root, asks the
 * media scanner to index it, and can share it through a system chooser. layoutView gives a view
 * that was never attached a real size before it is drawn. saveViewAsImage and saveAndShare both go
 * through saveView, which calls viewToBitmap.
 */
package com.sytarix.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把（未显示的）分享页布局截成图片，保存或分享
 */
public class ImageUtils {

    /**
     * 按给定宽高测量并布局一个未挂到窗口上的 View
     */
    public static void layoutView(View view, int width, int height) {
        // Measure with EXACTLY specs fixes the measured size to width × height, and the final
        // layout applies that size so the children get positioned.
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 保存为外部存储根目录下的 fileName.png（MallHomeFragment.shareImage 读取的就是此文件）
     */
    public static void saveViewAsImage(View view, String fileName) {
        try {
            // I/O errors are printed and swallowed, so the caller gets no signal that the file was
            // not written.
            saveView(view, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存后通过系统分享发出图片
     */
    public static void saveAndShare(Context context, View view, String fileName) throws IOException {
        File file = saveView(view, fileName);
        // The authority must match a FileProvider declared for the app and the file must lie under
        // one of its configured paths, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.sytarix.app.upload", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // Gives the receiving app temporary read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到 "));
    }

    private static File saveView(View view, String fileName) throws IOException {
        Bitmap bitmap = viewToBitmap(view);
        // Saving again with the same fileName overwrites the earlier image.
        File file = new File(Environment.getExternalStorageDirectory(), fileName + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        // Scanning makes the new PNG visible to gallery apps.
        MediaScannerConnection.scanFile(view.getContext(), new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    /**
     * 截取整个内容（ScrollView 取其子 View 的全高）
     */
    private static Bitmap viewToBitmap(View view) {
        // A scrolling container can have a first child taller than itself, so the larger height is
        // used to capture all of the content. Example: a view 1000 tall whose child is 2400 tall
        // gives a bitmap 2400 tall.
        int height = view.getHeight();
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            height = Math.max(height, ((ViewGroup) view).getChildAt(0).getHeight());
        }
        // Sizes are clamped to at least 1 because createBitmap rejects zero, which a view that was
        // never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill replaces what would otherwise be transparent areas in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
