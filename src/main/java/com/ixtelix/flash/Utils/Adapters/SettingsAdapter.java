/*
 * Binds a two-dimensional string array to settings rows, each with an icon, a text and a tinted
 * disclosure arrow. Each inner array gives a drawable resource name at index 0 and the row text at
 * index 1; getView recycles rows through a ViewHolder kept in the row's tag.
 */
package com.ixtelix.flash.Utils.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtelix.flash.R;
import com.ixtelix.flash.Utils.Extensions;

public class SettingsAdapter extends ArrayAdapter<String[]> {
    private final Context context;
    private final int layoutResourceId;
    private final String[][] data;

    public SettingsAdapter(Context context, int layoutResourceId, String[][] data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    static class ViewHolder {
        TextView Des;
        ImageView Img;
        ImageView Disclosure;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        ViewHolder holder;

        // There is one row layout, so any recycled row already carries a ViewHolder tag; the
        // context must be an Activity for the cast below.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.Img = (ImageView) row.findViewById(R.id.SettingsIco);
            holder.Des = (TextView) row.findViewById(R.id.SettingsDes);
            holder.Disclosure = (ImageView) row.findViewById(R.id.DisclosureS);

            row.setTag(holder);

        } else {
            holder = (ViewHolder) row.getTag();

        }

        String[] SettingItem = data[position];

        Extensions.SetFonts(holder.Des, context);

        // The icon is looked up by name at bind time, so "settings" would resolve to
        // R.drawable.settings in this package; getIdentifier returns 0 when no such drawable
        // exists.
        holder.Img.setImageResource(context.getResources().getIdentifier(SettingItem[0], "drawable", context.getPackageName()));
        holder.Des.setText(SettingItem[1]);
        holder.Disclosure.setColorFilter(Color.parseColor("#aa1111"));

        return row;
    }
}
