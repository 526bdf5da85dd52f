/*
 * Shows the about screen, applies the shared font to its four text views, and makes two of them
 * act as buttons. One closes the screen with a fade transition; the other opens a chooser for
 * sending a prefilled email. The back key behaves like the close button, and full-screen mode is
 * applied again on every resume.
 */
package com.ixtelix.flash.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtelix.flash.R;
import com.ixtelix.flash.Utils.Extensions;

public class AboutActivity extends Activity {

    TextView VerLabel,BackBtn,ContactBtn,DevLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        VerLabel = (TextView) findViewById(R.id.VerLabel);
        BackBtn = (TextView) findViewById(R.id.BackBtnAbout);
        ContactBtn = (TextView) findViewById(R.id.ContactBtn);
        DevLabel = (TextView) findViewById(R.id.DevLabel);


        // The views must be looked up first, since each SetFonts call takes the text view together
        // with this activity as its context.
        Extensions.SetFonts(VerLabel,this);
        Extensions.SetFonts(BackBtn,this);
        Extensions.SetFonts(ContactBtn,this);
        Extensions.SetFonts(DevLabel,this);


        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // finish is called before overridePendingTransition so that the fade pair
                    // replaces the default exit animation of this screen.
                    AboutActivity.this.finish();
                    AboutActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });



        ContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
                // addresses. The subject and body extras prefill the message.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "contact@developer.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Alex Doe");
                intent.putExtra(Intent.EXTRA_TEXT, "Contact Alex Doe IOS and Android Developer" + " \n About: Flash");
                startActivity(Intent.createChooser(intent, "Contact Alex Doe"));
                AboutActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });


    }

    @Override
    public void onBackPressed() {
        AboutActivity.this.finish();
        AboutActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume rather than onCreate so full-screen mode is restored each time the
        // screen comes back to the foreground.
        Extensions.SetFullScreen(this);
    }
}
