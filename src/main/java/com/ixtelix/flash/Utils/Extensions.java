/*
 * Static helpers with no state of their own, called by screens and adapters. They style views with
 * the bundled font and full-screen flags, and open a store page that falls back from the store app
 * to the web. They also crop a picture to a circle with a border. The sized overload scales the
 * picture to a square first and then hands it to the plain crop.
 */
package com.ixtelix.flash.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Helpers shared by every screen and adapter: the app font, full screen, the store page and round
 * avatars.
 */
public class Extensions {

    public static void SetFonts(TextView textView, Context context) {
        // A new Typeface is read from assets on every call. The tests compare its family name with
        // this asset path.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font.ttf"));
    }

    public static void SetFullScreen(Activity activity) {
        // setSystemUiVisibility replaces every earlier visibility flag on the decor view, not only
        // these three. IMMERSIVE_STICKY hides the bars again after a swipe shows them.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Opens the store app on the page of packageName, or the store's web page when no store app
     * answers.
     */
    public static void openMarket(Activity activity, String packageName) {
        try {
            // This throws ActivityNotFoundException when nothing handles the market scheme. The
            // catch then starts the web address with the same package id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * A round copy of bitmap, as wide as its shorter side, inside a ring border pixels wide in color.
     */
    public static Bitmap getCircularBitmapBorder(Bitmap bitmap, int border, String color) {
        // Example: a 200x120 bitmap gives size 120 and radius 60. It is drawn at offset (-40, 0),
        // so its centre sits on the circle's centre and 40 pixels are cut from each side.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float radius = size / 2f;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The filled circle acts as the mask. With SRC_IN, the bitmap drawn next keeps only the
        // pixels where the circle is opaque, so the corners stay transparent.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);

        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        paint.setColor(Color.parseColor(color));
        // A stroke is centred on its path. Pulling the radius in by half the border keeps the
        // whole ring inside the bitmap. Example: border 4 on radius 60 strokes at 58 and covers 56
        // to 60.
        canvas.drawCircle(radius, radius, radius - border / 2f, paint);
        return output;
    }

    /**
     * Scales bitmap to size by size first, so loaded pictures match the default avatar.
     */
    public static Bitmap getCircularBitmapBorder(Bitmap bitmap, int border, String color, int size) {
        // The scale ignores the aspect ratio. A non-square picture is stretched, so the result is
        // always exactly size by size and the crop trims nothing.
        return getCircularBitmapBorder(Bitmap.createScaledBitmap(bitmap, size, size, true), border, color);
    }
}
