/*
 * Lists the file names in the assets "wallpaper" folder in a vertical RecyclerView with divider
 * lines, plus a banner ad and a preloaded interstitial ad. The adapter is given
 * videoViewShouldClose and calls it with a position. The fragment maps that position to a
 * wallpaper name and opens WallpaperActionsActivity, after the interstitial if one has loaded.
 * Unlike Ringtonesfragment, there is no click counter, so each callback call tries to show the ad.
 */
package com.ObriRio.Latin.Ringtones.Free.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ObriRio.Latin.Ringtones.Free.R;
import com.ObriRio.Latin.Ringtones.Free.WallpaperActionsActivity;
import com.ObriRio.Latin.Ringtones.Free.WallpaperslistAdapter;
import com.ObriRio.Latin.Ringtones.Free.callback.VideoViewShouldClose;
import com.ObriRio.Latin.Ringtones.Free.start.SimpleDividerItemDecoration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class Wallpapersfragment extends Fragment {
    AdRequest adRequest;
    AdView adView;
    private RecyclerView recycler_view;
    private WallpaperslistAdapter wallpapersAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private InterstitialAd interstitial;
    private boolean isVisibleToUser = false;
    private boolean isViewShown = false;
    private ArrayList<String> wallpaperNames = new ArrayList<>();

    /**
     * The type argument is ignored; position is mapped to a name through the adapter. The name is
     * final so the ad listener can still use it after the ad closes.
     */
    public VideoViewShouldClose videoViewShouldClose = new VideoViewShouldClose() {
        @Override
        public void ClickOnThumbShouldCloseVideo(int type, int position) {
            final String wallpaperName = wallpapersAdapter.getModelAt(position);

            if (interstitial.isLoaded()) {

                interstitial.show();
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // The next ad is reloaded before navigating, so a later tap can show it.
                        requestNewInterstitial();
                        WallpaperActionsActivity.startMe(getActivity(), wallpaperName);
                    }
                });

            } else {
                //again directly go to the next activity
                WallpaperActionsActivity.startMe(getActivity(), wallpaperName);
                // If no ad has loaded yet, the user goes straight on and a load is started for the
                // next tap.
                requestNewInterstitial();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.wallpapaerslist, container, false);
        initUI(rootView);
        if (!isViewShown && isVisibleToUser) {
        }
        return rootView;
    }

    /**
     * Sets up the ads first, then the list; the adapter needs the asset names and the item size
     * computed here.
     */
    private void initUI(View rootView){
        // Create an ad request.
        adRequest = new AdRequest.Builder().build();

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getActivity().getResources().getString(R.string.banner_ad_unit_id));
        LinearLayout layout = rootView.findViewById(R.id.mainlayout_view_wall);

        // Add the adView to it
        layout.addView(adView);

        // Initiate a generic request to load it with an ad

        adView.loadAd(adRequest);
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getActivity().getResources().getString(R.string.ad_full_id));

        // Begin loading your interstitial.
        requestNewInterstitial();

        wallpaperNames.clear();
        // Names are relative to assets/wallpaper; the list is empty if the folder is missing or
        // can't be read.
        wallpaperNames = listAssetFiles("wallpaper");
        recycler_view = rootView.findViewById(R.id.recycler_view);

        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        wallpapersAdapter = new WallpaperslistAdapter(getActivity(), getGridItemSize(), wallpaperNames);
        recycler_view.setAdapter(wallpapersAdapter);
        // Without this callback, taps handled by the adapter never reach the fragment.
        wallpapersAdapter.setVideoTapCallback(videoViewShouldClose);
        recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    }

    void requestNewInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Splits the full screen width into three columns after taking out 10 px per gap. For 1080 px
     * the gaps total 10 + 10 × 2 = 30, giving (1080 − 30) / 3 = 350 px, with integer division
     * dropping any remainder. The width comes from the system display metrics, not the activity's
     * window.
     */
    public static int getGridItemSize() {
        int spaceOffset = 10;
        int columnSize = 3;
        int sWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenWidthTotalGap = spaceOffset + spaceOffset * (columnSize - 1);
        return (sWidth - screenWidthTotalGap) / columnSize;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * AssetManager.list returns the entry names directly under path. A missing or plain-file path
     * yields an empty array, and an IOException yields an empty list, so callers always get a
     * list, possibly empty.
     */
    private ArrayList<String> listAssetFiles(String path) {

        ArrayList<String> listFile = new ArrayList<>();

        try {
            String[] list = getActivity().getAssets().list(path);
            if (list.length > 0) {
                // This is a folder
                for (String file : list) {
                    Log.w("file", file);
                    listFile.add(file);
                }
            }

        } catch (IOException e) {
            return listFile;
        }

        return listFile;
    }

}
