/*
 * Robolectric tests that launch the real Main and drive each user path through its views: tab
 * titles and banners, the ringtone list, a preview with its progress bar, the interstitial before
 * every second opening, and setting a ringtone or a wallpaper. start idles the main looper so both
 * tab fragments have views before the helpers look them up by tab index. The asserts rest on the
 * bundled assets: three ringtones, listed Bachata first and Salsa last, and three wallpapers,
 * forest.png and beach.png first, with pixel (5, 5) of the third being rgb(230, 90, 30).
 */
package com.ObriRio.Latin.Ringtones.Free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ObriRio.Latin.Ringtones.Free.direct.SongInfo;
import com.ObriRio.Latin.Ringtones.Free.fragment.Wallpapersfragment;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Each job from the start: Robolectric launches the real Main. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Main main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private View tab(int position, int id) {
        return main.getSupportFragmentManager().getFragments().get(position).getView().findViewById(id);
    }

    private View ringtone(int position) {
        // getChildAt counts visible row views, not adapter positions, so it matches only while the
        // list is unscrolled and the row is on screen.
        return ((ListView) tab(0, R.id.list)).getChildAt(position);
    }

    private View wallpaper(int position) {
        return ((RecyclerView) tab(1, R.id.recycler_view)).getChildAt(position);
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 50 times, 50 ms apart (about 2.5 s in all), idling the main looper each time
        // to pick up work finished on other threads. If time runs out it simply returns, and the
        // next assert fails.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void startShowsRingtonesThenWallpapersEachWithBanner() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals("Ringtones", pager.getAdapter().getPageTitle(0));
        assertEquals("Wallpapers", pager.getAdapter().getPageTitle(1));
        assertTrue(((ViewGroup) tab(0, R.id.mainlayout_view)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) tab(1, R.id.mainlayout_view_wall)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void ringtonesTabListsEveryRingtoneByName() {
        ListView list = (ListView) tab(0, R.id.list);
        assertEquals(3, list.getCount());
        assertEquals("Bachata", ((SongInfo) list.getItemAtPosition(0)).name);
        assertEquals("Salsa", ((SongInfo) list.getItemAtPosition(2)).name);
    }

    @Test
    public void playPreviewsTheRowAndTheProgressFollowsIt() throws Exception {
        // Every source reports a 1000 ms duration with no preparation delay, so play starts at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        View progressArea = tab(0, R.id.LL_contentProgressBarParent);
        ProgressBar bar = (ProgressBar) tab(0, R.id.progressBarParent);
        ringtone(1).findViewById(R.id.play).performClick();
        assertTrue(Main.mp.isPlaying());
        assertEquals(View.VISIBLE, progressArea.getVisibility());
        // Moves the looper clock 600 ms ahead; after that the bar must show the player's own
        // position.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil(() -> bar.getProgress() >= 600);
        assertEquals(1000, bar.getMax());
        assertEquals(Main.mp.getCurrentPosition(), bar.getProgress());
        // Another 500 ms goes past the 1000 ms end, so completion must hide the progress area.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> progressArea.getVisibility() == View.GONE);
        assertEquals(View.GONE, progressArea.getVisibility());
    }

    @Test
    public void everySecondRingtoneTapShowsTheInterstitialFirst() {
        ringtone(0).performClick();
        assertEquals(0, nextStarted().getIntExtra("position", -1));
        // The second tap waits for the interstitial: nothing starts until the looper runs the
        // posted dismiss and onAdClosed.
        ringtone(2).performClick();
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idle();
        Intent opened = nextStarted();
        assertEquals(RingtoneActionsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("position", -1));
        // The third tap opens the ringtone at once again.
        ringtone(1).performClick();
        assertEquals(1, nextStarted().getIntExtra("position", -1));
    }

    @Test
    public void setRingtoneMakesThatFileTheDefaultRingtone() throws Exception {
        // Salsa goes first and Bachata second, so the second pass shows that an earlier default
        // gets replaced.
        for (int position : new int[] {2, 0}) {
            ringtone(position).performClick();
            shadowOf(getMainLooper()).idle();
            // Robolectric records the started intent without launching it, so the activity is
            // built from that intent by hand.
            Robolectric.buildActivity(RingtoneActionsActivity.class, nextStarted()).setup().get()
                    .findViewById(R.id.set).performClick();
            String asset = "ringtone/" + (position == 2 ? "Salsa" : "Bachata") + ".wav";
            // Reading through the content resolver checks that the URI resolves through the
            // FileProvider to a byte-for-byte copy of the asset.
            assertArrayEquals(main.getAssets().open(asset).readAllBytes(), main.getContentResolver().openInputStream(
                    RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE)).readAllBytes());
        }
    }

    @Test
    public void wallpapersTabShowsAThumbnailPerImage() {
        RecyclerView list = (RecyclerView) tab(1, R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The item width must equal the size the fragment passes in as itemSize.
        assertEquals(Wallpapersfragment.getGridItemSize(), wallpaper(0).getLayoutParams().width);
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void thumbnailTapOpensItsWallpaperAfterTheInterstitial() {
        wallpaper(0).performClick();
        wallpaper(1).performClick();
        // Intents are popped in order: the first tap's comes now, and the second tap's comes only
        // after the interstitial closes.
        assertEquals("forest.png", nextStarted().getStringExtra("name"));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idle();
        Intent opened = nextStarted();
        assertEquals(WallpaperActionsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("beach.png", opened.getStringExtra("name"));
    }

    @Test
    public void setWallpaperMakesThatImageTheWallpaper() {
        wallpaper(2).performClick();
        shadowOf(getMainLooper()).idle();
        Robolectric.buildActivity(WallpaperActionsActivity.class, nextStarted()).setup().get()
                .findViewById(R.id.set).performClick();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(main);
        // One known pixel colour shows that the third image became the system wallpaper.
        assertEquals(Color.rgb(230, 90, 30), shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5));
    }
}
