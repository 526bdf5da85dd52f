/*
 * Reads and writes typed values in the app's default shared preferences, fetching the preferences
 * from the context on every call. Setters commit synchronously, so a written value is visible to
 * the next read. Gem counts are stored as ints under fixed keys through the same helpers.
 */
package com.ixtelix.flash.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefUtils {


    public static String getString(String key, Context context) {


        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing key returns a fixed fallback string, not null. Callers such as FBUtils check
        // isExists first when absence matters.
        return settings.getString(key, "A7a");
    }

    public static void setString(String key, String content, Context context) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(key, content);


        // commit writes synchronously on the calling thread and returns whether it succeeded. That
        // result is ignored here.
        editor.commit();
    }

    public static int getInt(String key, Context context) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        return settings.getInt(key, 0);
    }

    /**
     * The third parameter is unused. This overload differs from the two-argument version only by
     * returning -1 for a missing key, which lets callers tell absence apart from a stored 0.
     */
    public static int getInt(String key, Context context, String t) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        return settings.getInt(key, -1);
    }


    public static void setInt(String key, int content, Context context) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, content);


        editor.commit();
    }

    public static boolean getBool(String key, Context context) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing boolean reads as true, so flags count as on until they are explicitly set to
        // false.
        return settings.getBoolean(key, true);
    }

    public static void setBool(String key, boolean content, Context context) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(key, content);


        editor.commit();
    }


    public static long getLong(String key, Context context) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing long reads as 0, which NotiUtils then uses as its time base.
        return settings.getLong(key, 0);
    }

    public static void setLong(String key, long content, Context context) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        editor.putLong(key, content);


        editor.commit();
    }


    public static boolean isExists(String key,Context context)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // True for any value stored under the key, whatever its type.
        return settings.contains(key);
    }




    //Money
    public static int getGems(Context context) {
        // A missing gem count reads as 0 through getInt's default.
        return SharedPrefUtils.getInt("Gems", context);
    }


    public static void setGems(int n, Context context) {
        SharedPrefUtils.setInt("Gems", n, context);
    }


    public static int getGemsGift(Context context) {
        return SharedPrefUtils.getInt("GemsGift", context);
     }


    public static void setGemsGift(int n, Context context) {
        SharedPrefUtils.setInt("GemsGift", n, context);
    }
}
