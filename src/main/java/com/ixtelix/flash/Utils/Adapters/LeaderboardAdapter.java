/*
 * Binds a list of string lists to leaderboard rows in a list view. Each item holds a picture
 * address at index 0, a name at 1, a best score at 2 and, when PG is true, a rank at 3; when PG is
 * false the last item is instead an invite row whose text is at index 0. getView picks the row
 * kind from getItemViewType, then reuses or inflates the matching layout. It shows a default
 * avatar, then loads the real picture asynchronously through the Play services ImageManager when
 * PG is true, or through Universal Image Loader otherwise.
 */
package com.ixtelix.flash.Utils.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.images.ImageManager;
import com.ixtelix.flash.R;
import com.ixtelix.flash.Utils.Extensions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class LeaderboardAdapter extends ArrayAdapter<ArrayList<String>> {
    /**
     * The same list handed to the superclass; getView reads rows from here, so its size decides
     * which position is the invite row.
     */
    private final ArrayList<ArrayList<String>> data;
    private final Context context;
    private final int layoutResourceId;
    boolean PG;
    ImageManager manager;
    ImageLoader managerUni = ImageLoader.getInstance();
    DisplayImageOptions options;
    public LeaderboardAdapter(Context context, int layoutResourceId, ArrayList<ArrayList<String>> data, boolean PG) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
        this.PG = PG;
        manager = ImageManager.create(this.context);

        // Pictures loaded by Universal Image Loader are kept in memory and on disk and rotated by
        // their EXIF orientation, so a recycled row for the same player can reload from cache.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    static class ViewHolder {
        TextView Rank, Name, Score;
        ImageView Img, Crown;
    }

    static class ViewHolderInvite {
        TextView Des;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is type 1: with 5 items that is position 4, while an empty list
        // gives -1 and matches nothing. getView still draws that row as a player when PG is true.
        if (position == data.size() - 1)
            return 1;
        else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // The constructor's context must be an Activity, or this cast throws.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        ViewHolder holder = null;
        ViewHolderInvite holderInvite = null;

        int type = getItemViewType(position);
        if (type == 1 && !PG) {
            // Checking the tag's class, not just null, stops a recycled player row from being
            // reused as the invite row and the other way round.
            if (row == null || !(row.getTag() instanceof ViewHolderInvite)) {
                row = inflater.inflate(R.layout.invitefriends_listview, parent, false);
                holderInvite = new ViewHolderInvite();
                holderInvite.Des = (TextView) row.findViewById(R.id.DesInvite);

                row.setTag(holderInvite);

            } else {
                holderInvite = (ViewHolderInvite) row.getTag();

            }
        } else {
            if (row == null || !(row.getTag() instanceof ViewHolder)) {
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.Rank = (TextView) row.findViewById(R.id.RankLB);
                holder.Img = (ImageView) row.findViewById(R.id.ImgLB);
                holder.Crown = (ImageView) row.findViewById(R.id.CrownLB);
                holder.Name = (TextView) row.findViewById(R.id.NameLB);
                holder.Score = (TextView) row.findViewById(R.id.ScoreLB);

                row.setTag(holder);

            } else {
                holder = (ViewHolder) row.getTag();

            }
        }

        // Exactly one holder is set here, and the test below repeats the branch condition above,
        // so the holder it uses is never null.
        final ArrayList<String> LBItem = data.get(position);
        if (getItemViewType(position) == 1 && !PG) {
            Extensions.SetFonts(holderInvite.Des, context);
            holderInvite.Des.setText(LBItem.get(0));
        } else {
            Extensions.SetFonts(holder.Rank, context);
            Extensions.SetFonts(holder.Name, context);
            Extensions.SetFonts(holder.Score, context);
            holder.Name.setText(LBItem.get(1));

            holder.Score.setText("Best Score: " + LBItem.get(2));
            // The default avatar is drawn first so a recycled row never keeps the previous
            // player's picture while the new one loads.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar);
            holder.Img.setImageBitmap(Extensions.getCircularBitmapBorder(icon, 3, "#e98005"));
            // The row's picture address, so a late load for a player the row no longer shows is dropped.
            holder.Img.setTag(LBItem.get(0));
            int rank;
            if (PG) {
                // The rank field must be an integer string, or parseInt throws
                // NumberFormatException.
                rank = Integer.parseInt(LBItem.get(3));

                final ViewHolder finalHolder = holder;
                manager.loadImage(new ImageManager.OnImageLoadedListener() {
                    @Override
                    public void onImageLoaded(Uri uri, Drawable drawable, boolean b) {
                        // A failed load gives no drawable and leaves the default avatar.
                        if (drawable == null || !LBItem.get(0).equals(finalHolder.Img.getTag()))
                            return;
                        // Assumes the loaded drawable is a BitmapDrawable; the last argument is
                        // the height of the avatar on show now.
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        finalHolder.Img.setImageBitmap(Extensions.getCircularBitmapBorder(bitmap,
                                5,
                                "#e98005",
                                finalHolder.Img.getDrawable().getIntrinsicHeight()));
                    }
                }, Uri.parse(LBItem.get(0)));
            } else {
                // Without a rank field the list order is the rank: position 0 gets rank 1 and the
                // first crown.
                rank = position + 1;

                final ViewHolder finalHolder1 = holder;
                managerUni.loadImage(LBItem.get(0), options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (!LBItem.get(0).equals(finalHolder1.Img.getTag()))
                            return;
                        finalHolder1.Img.setImageBitmap(Extensions.getCircularBitmapBorder(bitmap,
                                5,
                                "#e98005",
                                finalHolder1.Img.getDrawable().getIntrinsicHeight()));
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
            // Ranks past 3 get a transparent image so a recycled row loses any crown from its
            // earlier rank.
            if (rank == 1)
                holder.Crown.setImageResource(R.drawable.crown);
            else if (rank == 2)
                holder.Crown.setImageResource(R.drawable.crown2);
            else if (rank == 3)
                holder.Crown.setImageResource(R.drawable.crown3);
            else
                holder.Crown.setImageResource(android.R.color.transparent);
            holder.Rank.setText(rank + ".");
        }

        return row;
    }
}
