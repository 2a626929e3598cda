/*
 * Serves images for Html.fromHtml text by returning an empty placeholder drawable at once and
 * filling it with a bitmap that Glide loads in the background. When the bitmap arrives, the
 * placeholder takes the bitmap's size, and the host TextView is redrawn and given its text again
 * so the image shows in place.
 */
package com.sytarix.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public  class MImageGetter implements Html.ImageGetter{

        private Context context;
        private TextView container;

public MImageGetter(TextView t,Context context){
        this.context=context;
        this.container=t;
        }

@Override
public Drawable getDrawable(String url){
        // Starts with no levels and zero bounds, so the image takes no space until the bitmap is
        // added.
        final LevelListDrawable drawable = new LevelListDrawable();
    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if(resource!=null){
                    BitmapDrawable bitmapDrawable=new BitmapDrawable(resource);
                    // Level 1 holds the bitmap, and the bounds match its pixel size, for example
                    // 300x200.
                    drawable.addLevel(1,1,bitmapDrawable);
                    drawable.setBounds(0,0,resource.getWidth(),resource.getHeight());
                    drawable.setLevel(1);
                    container.invalidate();
                    // Setting the same text again makes the TextView lay its spans out anew with
                    // the placeholder's new bounds.
                    container.setText(container.getText());
                }
            }
    });
        return drawable;
        }
}
