/*
 * Shows the songs from Util.getAllSong in a ListView, with a banner ad and a preloaded
 * interstitial ad. Ringtone taps arrive as OnRingtoneItemClickEvent through EventBus, but only
 * between onStart and onStop. A click counter kept in the default SharedPreferences decides
 * whether the interstitial is shown before RingtoneActionsActivity opens for the tapped position.
 * When the adapter reports playback, a background thread polls Main.mp to drive the progress bar
 * and hides it once playback stops. refreshList rebuilds the adapter both when the view is created
 * and on every resume.
 */
package com.ObriRio.Latin.Ringtones.Free.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ObriRio.Latin.Ringtones.Free.ListRingtonesAdapter;
import com.ObriRio.Latin.Ringtones.Free.Main;
import com.ObriRio.Latin.Ringtones.Free.R;
import com.ObriRio.Latin.Ringtones.Free.RingtoneActionsActivity;
import com.ObriRio.Latin.Ringtones.Free.direct.SongInfo;
import com.ObriRio.Latin.Ringtones.Free.event.OnRingtoneItemClickEvent;
import com.ObriRio.Latin.Ringtones.Free.start.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class Ringtonesfragment extends Fragment {
	private static final int PREFERENCES = 1;
	private static final int QUIT = 2;
	Runnable _progressUpdater;
    AdRequest adRequest;
    AdView adView;
    private ListView listView;
    private ListRingtonesAdapter adapter;
    private ArrayList<SongInfo> listSong = new ArrayList<>();
    private ProgressBar progressBarParent;
    private LinearLayout linearLayout_contentProgress;
    private InterstitialAd interstitial;
    private boolean isVisibleToUser = false;
    private boolean isViewShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.ringtonelist, container, false);
        initUI(rootView);
        if (!isViewShown && isVisibleToUser) {
        }
        return rootView;
    }
    /**
     * Must run before refreshList, which sets its adapter on the listView looked up here.
     * Resetting the counter to zero means the interstitial cadence restarts each time the view is
     * created.
     */
    public void initUI(View rootView) {
		 // Create an ad request.
        adRequest = new AdRequest.Builder().build();

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getActivity().getResources().getString(R.string.banner_ad_unit_id));
        LinearLayout layout = rootView.findViewById(R.id.mainlayout_view);

        // Add the adView to it
        layout.addView(adView);

        // Initiate a generic request to load it with an ad

        adView.loadAd(adRequest);
        // onEvent and requestNewInterstitial dereference this instance; events only arrive after
        // onStart, which follows onCreateView, so it exists by then.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getActivity().getResources().getString(R.string.ad_full_id));

        // Begin loading your interstitial.
        requestNewInterstitial();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("ringtoneItemClickCount", 0);
        editor.apply();

        listView = rootView.findViewById(R.id.list);
        progressBarParent = rootView.findViewById(R.id.progressBarParent);
        progressBarParent.setProgressDrawable(getResources().getDrawable(R.drawable.progressbarstyle));
        linearLayout_contentProgress = rootView.findViewById(R.id.LL_contentProgressBarParent);

        // onResume calls refreshList again, so on first display the list is built twice.
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the songs on each resume so changes made elsewhere show up.
        refreshList();
    }

    @Override
    public void onStart(){
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop(){
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus 2 delivers posted OnRingtoneItemClickEvent objects to a public method named
     * onEvent, matched by parameter type.
     */
    public void onEvent(final OnRingtoneItemClickEvent event){

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int ringtoneItemClickCount = sp.getInt("ringtoneItemClickCount",0);


        ringtoneItemClickCount ++;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("ringtoneItemClickCount",ringtoneItemClickCount);
        editor.apply();

        // The second clause holds for every even count, so the first is already covered: counts 1,
        // 2, 3, 4 give no ad, ad, no ad, ad.
        if(ringtoneItemClickCount == 2 || (ringtoneItemClickCount - 2) % 2 == 0){
            //show ad fullscreen here


            if (interstitial.isLoaded()) {

                interstitial.show();
                // The listener runs after the user dismisses the ad; it reloads the next ad and
                // only then navigates, using the position captured from the final event.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        RingtoneActionsActivity.startMe(getActivity(),event.position);
                    }
                });

            } else {
                //again directly go to the next activity
                RingtoneActionsActivity.startMe(getActivity(),event.position);
                requestNewInterstitial();
            }

        } else {

            // Odd counts navigate at once without touching the interstitial.
            RingtoneActionsActivity.startMe(getActivity(),event.position);

        }

    }

    void requestNewInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call replaces listSong and builds a new adapter rather than updating the existing one.
     */
    private void refreshList(){

        listSong = Util.getAllSong(getActivity());
        adapter = new ListRingtonesAdapter(
                getActivity(),
                R.layout.listelement,
                listSong,
                false );

        adapter.setOnRingtonePlay(new ListRingtonesAdapter.OnRingtonePlay() {
            @Override
            public void onPlay() {
                VISIBLELAYOUT();
                // Every play report starts another polling thread.
                createProgressParentThread();
            }
        });

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    //progressbar
    private void createProgressParentThread() {
        // The outer loop runs while the player is playing. The inner loop samples the position
        // every 200 ms until playback stops or the position reaches the duration. For a 30000 ms
        // song the bar gets max 30000 and about five updates a second. Exceptions are swallowed so
        // polling continues.
        _progressUpdater = new Runnable() {
            public void run() {
                while (Main.mp.isPlaying()) {
                    try {

						// Gets the current song duration
                        int totalDuration = Main.mp.getDuration();
                        progressBarParent.setMax(totalDuration);
                        Log.d("ThangTB", "total:" + totalDuration);
                        progressBarParent.setIndeterminate(false);
						
						

                        int currentDuration = 0;
                        while (Main.mp != null && Main.mp.isPlaying()
                                && currentDuration < totalDuration) {
                            try {
                                Thread.sleep(200);
                                currentDuration = Main.mp.getCurrentPosition();
                                progressBarParent.setProgress(currentDuration);
                            } catch (InterruptedException e) {
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                }


                // Once playback has stopped, the progress area is hidden; any failure there is
                // only logged.
                if (!Main.mp.isPlaying()) {
                    try{
                        Log.d("ThangTB", "callllllllllllllllll");
                        GONELAYOUT();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        Thread thread = new Thread(_progressUpdater);
        thread.start();
    }

    /**
     * Runs on the worker thread, so the view changes are posted to the UI thread. Resetting
     * progress to 0 keeps the next playback from starting at the old position.
     */
    public void GONELAYOUT(){
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                progressBarParent.setProgress(0);
                linearLayout_contentProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called from the adapter's play callback; it shows the progress area reset to zero before the
     * polling thread starts.
     */
    public void VISIBLELAYOUT(){
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                progressBarParent.setProgress(0);
                linearLayout_contentProgress.setVisibility(View.VISIBLE);
            }
        });
    }


}
