/*
 * Robolectric tests of the leaderboard rows, run with native graphics so that bitmap pixels are
 * real. An item is a list of strings: picture URI, name, score, and in Play Games mode a rank. A
 * one-element item is the invite row. Pictures load in the background through the image loader
 * that MainActivity initialises. The tests copy drawables into temporary files to get file URIs,
 * then poll the row's round bitmap until its centre turns the picture colour. The checks cover
 * ranks and crowns in both modes, the row type when the recycled view is of the other kind, and a
 * late load meeting a reused row.
 */
package com.ixtelix.flash.Utils.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtelix.flash.Activities.MainActivity;
import com.ixtelix.flash.R;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaderboardAdapterTest {
    /**
     * Expected pixels: AVATAR at the centre of the default avatar, PICTURE at the centre of the
     * copied drawable, and BORDER in the ring drawn around either one.
     */
    static final int AVATAR = 0xff8899aa, PICTURE = 0xff3b5998, BORDER = 0xffe98005;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    MainActivity main;
    ListView list;

    @Before
    public void startApp() {
        // The app's start initialises the image loader that the rows use.
        main = Robolectric.setupActivity(MainActivity.class);
        // A bare ListView replaces the start screen's layout, so the adapter's rows are the list's
        // only children.
        list = new ListView(main);
        main.setContentView(list);
    }

    /** A player's picture: a local file, one a player, as each player has an address of its own. */
    String picture() throws Exception {
        return picture(R.drawable.fb_settings);
    }

    String picture(int art) throws Exception {
        // Each call makes a new file. A picture cached for one player's URI therefore never
        // answers another player.
        File file = folder.newFile();
        try (InputStream in = main.getResources().openRawResource(art);
             FileOutputStream out = new FileOutputStream(file)) {
            // InputStream.transferTo needs Java 9 or later.
            in.transferTo(out);
        }
        return "file://" + file.getAbsolutePath();
    }

    ArrayList<String> item(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    View show(ArrayList<ArrayList<String>> data, boolean pg) {
        list.setAdapter(new LeaderboardAdapter(main, R.layout.leaderboard_listview, data, pg));
        // Idling runs the layout posted after the adapter change. Without it, getChildAt would
        // return null instead of the first row.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int crown(View row) {
        ImageView crown = row.findViewById(R.id.CrownLB);
        // The shadow records the resource id the crown drawable was made from, so crowns are
        // compared by id rather than by pixels.
        return shadowOf(crown.getDrawable()).getCreatedFromResId();
    }

    /** Checks the round picture with its border and returns the colour at its centre. */
    static int roundCentre(View row) {
        Bitmap round = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.ImgLB)).getDrawable()).getBitmap();
        // Pixel (0,0) lies outside the circle and must be transparent. Pixel (width/2, 1) falls in
        // the top of the ring and must be the border colour.
        assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
        assertEquals(BORDER, round.getPixel(round.getWidth() / 2, 1));
        return round.getPixel(round.getWidth() / 2, round.getHeight() / 2);
    }

    /** Waits, within five seconds, for the image loader to hand the picture to the row. */
    static void awaitPicture(View row) throws InterruptedException {
        // The limit is 250 rounds of 20 ms each. Idling every round lets the loader's result,
        // posted to the main thread, reach the row.
        for (int i = 0; i < 250 && roundCentre(row) != PICTURE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserting again after the loop turns a timeout into a failure that shows both colours.
        assertEquals(PICTURE, roundCentre(row));
    }

    @Test
    public void facebookModeRanksByPositionAndEndsOnInviteRow() throws Exception {
        ArrayList<ArrayList<String>> data = new ArrayList<>();
        // Players 1 to 3 get scores 99, 98 and 97. A fourth player has score 96 and a file that
        // does not exist.
        for (int i = 1; i <= 3; i++) data.add(item(picture(), "Player " + i, String.valueOf(100 - i)));
        data.add(item("file:///no/picture.png", "Player 4", "96"));
        data.add(item("Invite your friends"));
        View first = show(data, false);
        // Without Play Games, the rank text is the position plus one. The crown also follows
        // position: the first three rows get the three crowns, and later rows get a transparent
        // colour.
        int[] crowns = {R.drawable.crown, R.drawable.crown2, R.drawable.crown3, android.R.color.transparent};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals((i + 1) + ".", text(row, R.id.RankLB));
            assertEquals("Player " + (i + 1), text(row, R.id.NameLB));
            assertEquals("Best Score: " + (99 - i), text(row, R.id.ScoreLB));
            assertEquals(crowns[i], crown(row));
        }
        assertEquals("Invite your friends", text(list.getChildAt(4), R.id.DesInvite));
        awaitPicture(first);
        // Row 3's picture cannot load, so its centre must keep the avatar colour.
        assertEquals(AVATAR, roundCentre(list.getChildAt(3)));
    }

    @Test
    public void recycledRowOfTheOtherTypeIsInflatedAgain() throws Exception {
        ArrayList<ArrayList<String>> data = new ArrayList<>();
        data.add(item(picture(), "Player", "5"));
        data.add(item("Invite your friends"));
        show(data, false);
        LeaderboardAdapter adapter = (LeaderboardAdapter) list.getAdapter();
        View ranked = list.getChildAt(0), invite = list.getChildAt(1);

        // Row 0's ranked view is passed as convertView for the invite position. It must not be
        // reused; a new view of the invite type is inflated instead, and the same holds the other
        // way round.
        View inviteAgain = adapter.getView(1, ranked, list);
        assertNotSame(ranked, inviteAgain);
        assertEquals("Invite your friends", text(inviteAgain, R.id.DesInvite));
        View rankedAgain = adapter.getView(0, invite, list);
        assertNotSame(invite, rankedAgain);
        assertEquals("Player", text(rankedAgain, R.id.NameLB));
    }

    @Test
    public void recycledRowIgnoresTheLateLoadOfItsPreviousPlayer() throws Exception {
        String late = picture(R.drawable.avatar);
        ArrayList<ArrayList<String>> data = new ArrayList<>();
        data.add(item(late, "Late", "9"));
        data.add(item(picture(), "Shown", "8"));
        data.add(item("Invite your friends"));
        LeaderboardAdapter adapter = new LeaderboardAdapter(main, R.layout.leaderboard_listview, data, false);
        // The row first shows the second player, whose picture is loaded and cached before the row
        // is reused.
        View row = adapter.getView(1, null, list);
        awaitPicture(row);

        // The row is scrolled to the late player and back; the second picture comes from the cache.
        adapter.getView(0, row, list);
        adapter.getView(1, row, list);
        // This is checked without idling, so the cached picture must be set during getView itself.
        assertEquals(PICTURE, roundCentre(row));
        MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
        // The loop waits until the late picture reaches the memory cache. A short sleep and an
        // idle then give its display step the chance to run, and the row must still show the
        // second picture.
        for (int i = 0; i < 250 && MemoryCacheUtils.findCachedBitmapsForImageUri(late, cache).isEmpty(); i++)
            Thread.sleep(20);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PICTURE, roundCentre(row));
    }

    @Test
    public void playGamesModeTakesRankFromItemAndLoadsThroughImageManager() throws Exception {
        ArrayList<ArrayList<String>> data = new ArrayList<>();
        data.add(item(picture(), "Top", "90", "1"));
        // In Play Games mode the rank comes from the fourth string rather than from the position,
        // so the third row shows 5. Only rank 1 gets its crown checked.
        data.add(item("file:///no/picture.png", "Gone", "60", "4"));
        data.add(item(picture(), "Fifth", "40", "5"));
        View top = show(data, true);
        View last = list.getChildAt(2);

        assertEquals("1.", text(top, R.id.RankLB));
        assertEquals(R.drawable.crown, crown(top));
        assertEquals("5.", text(last, R.id.RankLB));
        assertEquals("Fifth", text(last, R.id.NameLB));
        // A Play Games list has no invite row. The last row is a ranked row, so it has no
        // DesInvite view.
        assertNull(last.findViewById(R.id.DesInvite));
        awaitPicture(last);
        // A picture that fails to load leaves the default avatar.
        assertEquals(AVATAR, roundCentre(list.getChildAt(1)));
    }
}
