// Stand-in for the MiMo mediation SDK: a reward video request, answered locally.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdRewardVideo
{
    public interface RewardVideoAdListener
    {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }

    private final String tagId;

    public MMAdRewardVideo(Context context, String tagId)
    {
        this.tagId = tagId;
    }

    public void onCreate()
    {
    }

    /**
     * This stub ignores the context and the config and passes only the tag id on, while the MiMo
     * SDK takes the request's settings, such as reward name and count, from the config.
     */
    public void load(MMAdConfig config, final RewardVideoAdListener listener)
    {
        MiMoNewSdk.request("video", tagId,
                () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()),
                listener::onRewardVideoAdLoadError);
    }
}
