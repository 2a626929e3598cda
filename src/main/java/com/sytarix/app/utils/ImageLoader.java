/*
 * Thin wrappers over Glide that load a URL or local path into an ImageView, optionally with
 * placeholder and error drawables.
 */
package com.sytarix.app.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide），url 可为网络地址或本地路径
 */
public class ImageLoader {

    public static void display(Context context, ImageView imageView, String url) {
        // Glide.with ties the request to the lifecycle of the given context, so loads stop when
        // that lifecycle ends.
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, ImageView imageView, String url,
                               @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }
}
