// Stand-in for the MiMo mediation SDK: a loaded interstitial, shown and closed at once.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd
{
    public interface FullScreenInterstitialAdInteractionListener
    {
        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener)
    {
        this.listener = listener;
    }

    public void showAd(Activity activity)
    {
        // Here both callbacks fire synchronously inside showAd, whereas the MiMo SDK reports the
        // close only once the user shuts the ad.
        if (listener != null) {
            listener.onAdShown(this);
            listener.onAdClosed(this);
        }
    }

    public void onDestroy()
    {
        listener = null;
    }
}
