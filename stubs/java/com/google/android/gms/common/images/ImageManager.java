/*
 * Stand-in for Play Games' ImageManager (the real one asks the Play services app on the device to
 * load the picture): hands the URI to Universal Image Loader and calls the listener with the
 * loaded picture, or with none when it fails to load.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class ImageManager {

    public interface OnImageLoadedListener {
        void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
    }

    private final Context context;

    private ImageManager(Context context) {
        this.context = context;
    }

    public static ImageManager create(Context context) {
        return new ImageManager(context);
    }

    public void loadImage(final OnImageLoadedListener listener, final Uri uri) {
        // Universal Image Loader must be initialised before this call, or its loadImage throws;
        // the Play services class needs no such setup.
        ImageLoader.getInstance().loadImage(uri.toString(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                listener.onImageLoaded(uri, new BitmapDrawable(context.getResources(), bitmap), true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // No placeholder was asked for, so the listener gets none.
                listener.onImageLoaded(uri, null, false);
            }
        });
    }
}
