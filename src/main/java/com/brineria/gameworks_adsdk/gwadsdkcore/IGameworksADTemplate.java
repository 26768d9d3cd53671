/*
 * Sets what each ad plugin provides: setup with an activity, loading and showing interstitial,
 * reward video and banner ads, callbacks through listeners the host registers, and handling of the
 * activity's lifecycle. The host can ask whether each kind is loaded before showing it, and
 * getPriority returns a number for a given ad type.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;

/** What the ad core asks of every ad plugin. */
public interface IGameworksADTemplate
{
    void initComponents(Activity activity);

    boolean isInstAdAvaliable();

    boolean isVideoAdAvaliable();

    boolean isBannerAdAvaliable();

    void enableTestMode();

    void preloadAd(Activity activity, IGameworksADPreloadListener listener);

    void reloadAd(Activity activity);

    /**
     * The tests pass "inst" or "video" as type.
     */
    void showAd(Activity activity, String type);

    void showInstAd(Activity activity);

    void showVideoAd(Activity activity);

    void setBannerLayoutGravity(int gravity);

    void showBanner(Activity activity);

    void reloadBanner(Activity activity);

    void hideBanner(Activity activity);

    void setBannerListener(IGameworksADBannerListener listener);

    void setAdListener(IGameworksADShowListener listener);

    void setAdRewardListener(IGameworksADRewardListener listener);

    void setAdEventTrackListener(IGameworksAdEventTrackListener listener);

    void onActivityDestroy(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityStart(Activity activity);

    void onActivityStop(Activity activity);

    String getPluginName();

    String getVersionCode();

    int getPriority(String type);
}
