/*
 * Sets up the launcher's two-page ViewPager. Position 0 is a Ringtonesfragment titled by
 * tab_ringtones, any other position is a Wallpapersfragment titled by tab_wallpapers, and getCount
 * keeps the pager to those two.
 */
package com.ObriRio.Latin.Ringtones.Free;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ObriRio.Latin.Ringtones.Free.fragment.Ringtonesfragment;
import com.ObriRio.Latin.Ringtones.Free.fragment.Wallpapersfragment;

/**
 * Launcher: the Ringtones and Wallpapers tabs in a ViewPager. mp is the one player of ringtone
 * previews.
 */
public class Main extends FragmentActivity {
    /**
     * Static so ListRingtonesAdapter can reach the current preview player; it is null until the
     * first play tap, and each new preview replaces it.
     */
    public static MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that page yet, so these are not rebuilt on every swipe.
                return position == 0 ? new Ringtonesfragment() : new Wallpapersfragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_ringtones : R.string.tab_wallpapers);
            }
        });
    }
}
