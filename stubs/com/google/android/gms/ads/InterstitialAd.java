// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a placeholder interstitial that is
// loaded by loadAd, and that show() presents and closes again on the main thread.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Marks the ad loaded at once and never fails, unlike the SDK, which loads asynchronously
        // and reports through AdListener.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Ad").show();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
