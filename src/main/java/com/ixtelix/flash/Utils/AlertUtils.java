/*
 * Builds and shows a dialog from the dialog layout. Fonts are applied to its title, description
 * and OK text, the caller's listener is attached to the OK button, and the close button dismisses
 * the dialog.
 */
package com.ixtelix.flash.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixtelix.flash.R;

public class AlertUtils {



    public static void BasicAlert(Context context, final View.OnClickListener ok)
    {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);

        TextView AlertTitle = (TextView) view.findViewById(R.id.TitleAlert);
        TextView AlertDes = (TextView) view.findViewById(R.id.DesAlert);
        TextView AlertOKBtn = (TextView) view.findViewById(R.id.Btn1Alert);
        ImageButton AlertCloseBtn = (ImageButton) view.findViewById(R.id.CloseBtnAlert);


        Extensions.SetFonts(AlertTitle,context);
        Extensions.SetFonts(AlertDes,context);
        Extensions.SetFonts(AlertOKBtn,context);


        final AlertDialog Ad = new AlertDialog.Builder(context).create();

        Ad.setView(view);

       // Tapping OK does not dismiss the dialog here. Only the close button's handler calls
       // dismiss, so the passed listener decides what OK does.
       AlertOKBtn.setOnClickListener(ok);



        AlertCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ad.dismiss();
            }
        });

        Ad.show();


    }
}
