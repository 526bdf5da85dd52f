/*
 * Presents a settings menu as a list whose rows open a page view, share an invite text, show the
 * about screen, open the store page and, when no access token exists, start a Facebook login. The
 * menu array is chosen once in onCreate. The click handler dispatches on row position, so both
 * arrays keep the four shared rows in the same order and the login row only ever appears fifth.
 * After the first layout pass the list is shrunk to the height of its rows when that fits on
 * screen. Login results reach the SDK through onActivityResult and the shared callbackManager.
 */
package com.ixtelix.flash.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixtelix.flash.R;
import com.ixtelix.flash.Utils.Adapters.SettingsAdapter;
import com.ixtelix.flash.Utils.Extensions;
import com.ixtelix.flash.Utils.FBUtils;

import java.util.Arrays;

public class SettingsActivity extends Activity {

    /**
     * Created in onCreate and shared by the login callback registration and onActivityResult,
     * which forwards activity results to it. It must exist before any result arrives.
     */
    CallbackManager callbackManager;
    ListView LV;
    ImageButton BackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        callbackManager=CallbackManager.Factory.create();


        LV = (ListView) findViewById(R.id.SettingsLV);
        BackBtn = (ImageButton) findViewById(R.id.BackBtnSettings);

        // Each row is a two-string pair handed to SettingsAdapter. This array is used when an
        // access token already exists.
        String[][] SettingsCList = {   {"fb_settings","Fans Club"},
                {"invite_friends","Invite Friends"},
                {"ques","About Us"},
                {"rate_settings","Rate Us"}};

               // Holds the same four rows plus a fifth login row and is used only when no access
               // token is present. The click handler sends any position past 3 to login.
               String[][] NSettingsCList = {   {"fb_settings","Fans Club"},
                {"invite_friends","Invite Friends"},
                {"ques","About Us"},
                {"rate_settings","Rate Us"},
                {"login","Login"}};


        // This is evaluated once at creation, so a later login does not remove the login row until
        // the activity is created again. A successful login finishes this screen anyway.
        String[][] SettingsMenuList = FBUtils.hasAccessToken() ? SettingsCList : NSettingsCList;


        // The first child of the content frame is the inflated root layout. Its tree observer is
        // used to wait until the list has been measured.
        final ViewGroup container = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //Remove the listener before proceeding
            @Override
            public void onGlobalLayout() {

                // Removing the listener first makes the resize run only once. Otherwise
                // setLayoutParams would trigger another layout pass and call this method again.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // size.y is the display height in pixels. The list's top edge plus its content
                // height is compared against it.
                int height = size.y;

                Rect r = new Rect();
                LV.getGlobalVisibleRect(r);

                int totalHeight = 0;

                // Sums the measured height of each laid-out child plus one divider per child. For
                // example, 4 rows of 120 px with 2 px dividers give 488 px.
                for(int i=0; i<LV.getChildCount();i++)
                {
                    totalHeight += LV.getChildAt(i).getMeasuredHeight() + LV.getDividerHeight();
                }
                System.out.println(r.top +totalHeight + " " + height + " " + r.top + " " + r.height() + " " + r.bottom);
                // The list is shrunk only when its top edge plus the summed row height fits within
                // the display, for example top 300 + 488 = 788 <= 1920. Otherwise the list keeps
                // its layout height. The new params with weight 0 fix the height at totalHeight.
                if (r.top + totalHeight <= height) {
                    LinearLayout.LayoutParams myLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight, 0);
                    LV.setLayoutParams(myLayoutParams);
                }

            }
        });




        LV.setAdapter(new SettingsAdapter(this, R.layout.settings_listview, SettingsMenuList));
        LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions follow the order of the menu arrays: 0 opens the page, 1 shares an
                // invite, 2 opens the about screen, 3 opens the store page, and any other position
                // starts login.
                if (i==0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getFacebookPageURL(SettingsActivity.this)));
                    startActivity(intent);
                    SettingsActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
                else if (i==1){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The shared text ends with a store link built from this app's package name,
                    // so it follows whatever application id the build uses.
                    intent.putExtra(Intent.EXTRA_TEXT, "Come and test the power of your observation\n https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    startActivity(Intent.createChooser(intent,"Invite Friends"));
                    SettingsActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }

                else if (i==2){
                    Intent intent = new Intent(SettingsActivity.this,AboutActivity.class);
                    startActivity(intent);
                    SettingsActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }

                else if (i==3){

                    Extensions.openMarket(SettingsActivity.this,getPackageName());

                } else{

                    // The callback is registered on each tap of the login row, before the login
                    // starts, and its result arrives through onActivityResult. Only success
                    // finishes this screen; cancel and error leave it open.
                    LoginManager instance = LoginManager.getInstance();

                    instance.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {

                            SettingsActivity.this.finish();
                            SettingsActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        }
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(FacebookException exception) {
                        }
                    });

                    // Requests read permissions for the public profile and the friends list.
                    instance.logInWithReadPermissions(SettingsActivity.this, Arrays.asList("public_profile", "user_friends"));

                }

            }
        });

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsActivity.this.finish();
                SettingsActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });


    }

    //to get URI to Facebook Page
    public String getFacebookPageURL(Context context) {
        // Picks a URI based on the installed Facebook app. An app at or above a fixed version code
        // gets a facewebmodal link that wraps the web URL, and an older app gets a page link by
        // id. When the package is missing, the plain web URL is returned so a browser can open it.
        String FACEBOOK_URL = "https://www.facebook.com/examplePage";
        String FACEBOOK_PAGE_ID = "examplePage";


        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to callbackManager delivers the login result to the callback registered in
        // the click handler.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SettingsActivity.this.finish();
        SettingsActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full-screen mode is reapplied each time the screen returns to the foreground.
        Extensions.SetFullScreen(this);
    }
}
