/*
 * Wraps Facebook SDK calls: reading the current access token, posting a score and showing an app
 * invite dialog. It also looks up the user's rank or score in a leaderboard cached as JSON in
 * shared preferences under FBLeaderboard, matching entries against the stored FBUserId.
 */
package com.ixtelix.flash.Utils;

import android.app.Activity;
import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FBUtils {


    /**
     * Returns the 1-based rank when rank is true and the parsed score otherwise. Both results are
     * 0 when the cache key is missing or no entry matches. Each cached entry is a list whose first
     * element is a picture URL and whose third element is the score string.
     */
    public static int getUser(boolean rank, Context context) {



        if (SharedPrefUtils.isExists("FBLeaderboard", context)) {

            Gson gson = new Gson();
            ArrayList<Object> arr = gson.fromJson(SharedPrefUtils.getString("FBLeaderboard", context), ArrayList.class);


            String userScore = "0";
            int userRank = 0;

            for (int i = 0; i < arr.size(); i++) {
                ArrayList<Object> entry = (ArrayList<Object>) arr.get(i);

                // Stripping the fixed prefix and suffix from the picture URL leaves the bare user
                // id, for example "42", which is compared with FBUserId.
                String id = ((String) entry.get(0)).replace("http://graph.facebook.com/", "").replace("/picture?type=large", "");


                // Without a stored FBUserId the loop stops at the first entry, leaving userRank and
                // userScore at 0.
                if (SharedPrefUtils.isExists("FBUserId", context)) {

                    if (id.equals(SharedPrefUtils.getString("FBUserId", context))) {


                        // i is zero-based, so the first entry is rank 1.
                        userRank = i+1;
                        userScore = (String) entry.get(2);

                        break;
                    }
                }
                else{
                    break;
                }
            }

            if (rank) {

                return userRank;
            } else {
                // The score string is parsed here. The default "0" yields 0 when nothing matched.
                return Integer.valueOf(userScore);
            }
        }
        else{
            return 0;
        }
    }


    public static boolean hasAccessToken() {
        // True while the SDK holds a current access token. The settings screen uses this to decide
        // whether to show the login row.
        return FBUtils.accessToken() != null;
    }

    public static AccessToken accessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    public static void addScore(int score) {
        AccessToken at;
        JSONObject data = null;

        at = FBUtils.accessToken();

        try {
            // The score is sent as a string field in the JSON body.
            data = new JSONObject().put("score", String.valueOf(score));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GraphRequest submitScore = GraphRequest.newPostRequest(at, "/me/scores", data, null);

        // The request is posted in the background with a null callback, so its result is not
        // observed here.
        submitScore.executeAsync();
    }

    public static void InviteFriends(Activity activity) {
        String appLinkUrl, previewImageUrl;

        appLinkUrl = "https://fb.me/APP_LINK_ID";
        previewImageUrl = "http://i.imgur.com/BPTYuiX.png";

        AppInviteContent content = new AppInviteContent.Builder()
                .setApplinkUrl(appLinkUrl)
                .setPreviewImageUrl(previewImageUrl)
                .build();
        // Shows the invite dialog for the app link and preview image built above.
        AppInviteDialog dialog = new AppInviteDialog(activity);
        dialog.show(content);
    }
}
