/*
 * A RelativeLayout that fills its parent and holds a single white ImageView, also sized to match
 * the parent.
 */
package com.ixtelix.flash.Views;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CustomAlertView extends RelativeLayout {

    public CustomAlertView(Context context, String type, String title, String[] text, int item) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LayoutParams relativeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relativeLayoutParams.addRule(LEFT_OF);
        // The image fills the whole layout, so the view shows as a white area.
        ImageView image = new ImageView(context);
        image.setLayoutParams(relativeLayoutParams);
        image.setBackgroundColor(Color.parseColor("#FFFFFF"));

        setLayoutParams(layoutParams);
        addView(image);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured and placed by RelativeLayout; the view itself takes the specs' sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }


}
