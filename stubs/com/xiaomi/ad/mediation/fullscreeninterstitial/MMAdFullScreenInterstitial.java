// Stand-in for the MiMo mediation SDK: an interstitial request, answered locally.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdFullScreenInterstitial
{
    public interface FullScreenInterstitialAdListener
    {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    private final String tagId;

    public MMAdFullScreenInterstitial(Context context, String tagId)
    {
        this.tagId = tagId;
    }

    public void onCreate()
    {
    }

    /**
     * This stub ignores the context and the config and passes only the tag id on, while the MiMo
     * SDK takes the request's settings from the config.
     */
    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener)
    {
        MiMoNewSdk.request("inst", tagId,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }
}
