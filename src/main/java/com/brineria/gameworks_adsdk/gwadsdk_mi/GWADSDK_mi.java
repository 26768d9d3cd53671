/*
 * Adapts the com.xiaomi.ad.mediation SDK to the IGameworksADTemplate interface, serving
 * full-screen interstitial ("inst"), reward video and banner ads. initComponents must run first:
 * it stores the activity and sets isInitialized, which preloading, showAd and the banner methods
 * check before doing anything. preloadAd loads one interstitial and one reward video, and the SDK
 * load callbacks fill mInstAd and mRewardVideo and set their availability flags. The show methods
 * consume those ads on the UI thread, and the interaction listeners forward events to the
 * registered show and reward listeners. Banners are rebuilt from scratch on each showBanner and
 * torn down by hideBanner.
 */
package com.brineria.gameworks_adsdk.gwadsdk_mi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.GWADBannerManager;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksAdEventTrackListener;
import com.brineria.gameworks_adsdk.utils.GLog;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Locale;

public class GWADSDK_mi extends BaseGameworksAdTemplate implements IGameworksADTemplate
{
    /**
     * Plugin key passed to every scene-ID and priority lookup through getPluginName, and reported
     * to listeners as the source of events.
     */
    public static final String ADSRV_MARK		= "mi";
    public static final String ADSRV_VERSION	= "1.5.0";

    /**
     * Set only by initComponents; the loaders, banner code and SDK configs all use it, so nothing
     * else works until that call.
     */
    private Activity currentActivity 			= null;
    private IGameworksADBannerListener 			bannerlistener;
    private IGameworksADShowListener 				showListener;
    private IGameworksADRewardListener 			rewardListener;
    private IGameworksADPreloadListener		preloadListener;

    /**
     * Cleared again by onActivityDestroy, which turns the guarded entry points back into no-ops
     * until initComponents runs once more.
     */
    private boolean isInitialized 				= false;
    /**
     * Read at each load, so enableTestMode swaps the scene IDs of later loads; it must come before
     * initComponents to affect the appid and SDK config.
     */
    private boolean isDebug                     = false;

    /**
     * These flags alone are not enough: the isXxxAvaliable checks also require the matching ad
     * object to be non-null.
     */
    private boolean instAdAvaliable 			= false;
    private boolean videoAdAvaliable 			= false;
    /**
     * Shared budget for interstitial load-error retries. It is decremented before the test, so 6
     * allows five retries (5, 4, 3, 2, 1), and it is never reset in this class.
     */
    private int retryTimes = 6;

    private static final int VERTICAL = 0; //竖屏
    private static final int HORIZONTAL = 1; //横屏
    /**
     * Only Gravity.BOTTOM or Gravity.TOP, enforced by setBannerLayoutGravity; read when the banner
     * container is built.
     */
    private int view_gravity = Gravity.BOTTOM;

    /**
     * Resolves the app label from its resource id. Any failure, such as a label resource that
     * cannot be found, is printed and "" is returned instead of throwing.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void initComponents(Activity activity)
    {
        // Stored before the priority check, so the activity is kept even when initialization stops
        // early.
        currentActivity = activity;

        String appName = getAppName(currentActivity);

        // With neither inst nor video priority at least 1 the SDK is not initialized and
        // isInitialized stays false, so banners, preloads and shows are all skipped too, even if a
        // banner priority is configured.
        if(getPriority("inst") < 1 && getPriority("video") < 1)
            return;

        String appid = getAppid(getPluginName());
        GLog.Log(String.format("[GWADSDK_mi]initComponents: Init mimo ad using appid:%s",appid));
        GLog.Log(String.format("[GWADSDK_mi]当前米盟广告版本号:%s", ADSRV_VERSION)); 

        // In test mode the configured appid is replaced, and the same flag turns on the SDK's
        // debug and staging options below.
        if(isDebug){
            appid = "YOUR_MIMO_TEST_APP_ID";
        }
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(isDebug)
                .setStaging(isDebug)
                .build();
        // The application context is passed so the SDK does not hold the activity itself.
        MiMoNewSdk.init(currentActivity.getApplicationContext(), appid, appName, config);

        isInitialized = true;
    }

    @Override
    public boolean isInstAdAvaliable()
    {
        // Both the flag and the object are required; the loaders use this to skip a reload while
        // an unshown interstitial is still held.
        return instAdAvaliable && (mInstAd != null);
    }

    @Override
    public boolean isVideoAdAvaliable()
    {
        return videoAdAvaliable && (mRewardVideo != null);
    }

    @Override
    public boolean isBannerAdAvaliable()
    {
        // Banner needs priority above 1, stricter than the "at least 1" used for inst and video;
        // getPriority already returns 0 for an empty, "0" or "null" banner scene ID.
        return (getPriority("banner") > 1) && !TextUtils.isEmpty(getBannerSceneID(getPluginName()));
    }

    @Override
    public void enableTestMode()
    {
        isDebug = true;
    }

    //获取目前屏幕的方向
    private int getCurrentOrientation() {
        //获取屏幕方向
        int requestedOrientation = currentActivity.getRequestedOrientation();
        // Only explicit portrait requests count as portrait. Unspecified, sensor, behind and
        // landscape values all return HORIZONTAL.
        if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT){
            return VERTICAL;
        }else {
            return HORIZONTAL;
        }
    }

    @Override
    public void preloadAd(Activity activity, IGameworksADPreloadListener listener)
    {
        // Kept in a field so the interstitial close handler and the load-error retry can reuse the
        // same listener.
        preloadListener = listener;
        preload_internal(activity, preloadListener);
    }

    private void  preload_internal(Activity activity, IGameworksADPreloadListener listener)
    {
        // Does nothing before initComponents, including the listener callbacks, so the caller
        // hears neither success nor failure.
        if( !isInitialized )
        {
            return;
        }
        GLog.LogWarning("GWADSDK_mi::preloadAd，广告加载中");

        // Each ad type is checked and loaded on its own, so a missing or low-priority interstitial
        // does not stop the reward video from loading.
        if ( TextUtils.isEmpty(getInstSceneID(getPluginName())) || (getPriority("inst") < 1))
        {
            GLog.LogError(String.format(Locale.getDefault(),"GWADSDK_mi::preloadAd，loadFullScreenAdSlot fail , inst id: %s  priority: %d", getInstSceneID(getPluginName()), getPriority("inst")));
        }
        else
        {
            loadFullScreenAdSlot(listener);
        }

        if( TextUtils.isEmpty(getVideoSceneID(getPluginName())) || (getPriority("video") < 1) )
        {
            GLog.LogError(String.format(Locale.getDefault(),"GWADSDK_mi::preloadAd，loadRewardVideoAdSlot fail , video id: %s  priority: %d", getVideoSceneID(getPluginName()), getPriority("video")));
        }
        else
        {
            loadRewardVideoAdSlot(listener);
        }
    }

    private void loadFullScreenAdSlot(final IGameworksADPreloadListener preloadListener){
        String instId = getInstSceneID(getPluginName());
        // Orientation is read once and used both to pick the test scene ID and to set the video
        // orientation of the request.
        int orientation = getCurrentOrientation();

        if(isDebug){
            if(orientation == HORIZONTAL){
                instId = "394d2635beeeb9f7ffefa3d91b4699e1";
            }else{
                instId = "4e2a0aaafa451da461cf99d5e7fac6cf";
            }
        }

        //已经加载过一次，重复加载错误
        if(isInstAdAvaliable()){
            GLog.LogError("GWADSDK_mi::loadFullScreenAdSlot inst ad is available, skip loading");
            return;
        }

        try{
            final MMAdFullScreenInterstitial fullScreenAd = new MMAdFullScreenInterstitial(
                    currentActivity.getApplicationContext(), instId);
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            // The SDK gets the live activity for presenting the ad, while the loader itself is
            // built on the application context.
            adConfig.setInsertActivity(currentActivity);

            if(orientation == HORIZONTAL){
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            }else{
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            }

            // onCreate is called before load on each new loader instance.
            fullScreenAd.onCreate();
            fullScreenAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd)
                {
                    GLog.Log("GWADSDK_mi::loadFullScreenAdSlot inst onAdLoaded");
                    if (preloadListener!=null){
                        // Success is reported to the preload listener before mInstAd is assigned,
                        // so a listener that checks isInstAdAvaliable at once still sees false.
                        preloadListener.onPreloadSuccess("mi");
                    }

                    mInstAd = fullScreenInterstitialAd;
                    // A null ad passed to the success callback leaves the slot unavailable.
                    if (mInstAd == null) {
                        instAdAvaliable = false;
                    } else {
                        instAdAvaliable = true;
                    }
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    GLog.LogError("GWADSDK_mi::loadFullScreenAdSlot inst onAdFailed, ERROR :"+error.toString());
                    // The failure message passed on is error.errorMessage, while the log line uses
                    // the whole error's toString.
                    instAdAvaliable = false;

                    if (preloadListener!=null) {
                        preloadListener.onPreloadFailed( "mi" , error.errorMessage);
                    }
                    //full screen ad retry 5 times max
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryTimes -= 1;
                            if (retryTimes>0) {
                                preloadAd(currentActivity, preloadListener);
                            }
                        }
                    }, 1000 * 75); //75 second to retry.
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the interstitial loader, but neither load callback reports to the preload
     * listener; they only set mRewardVideo and videoAdAvaliable.
     */
    private void loadRewardVideoAdSlot(final IGameworksADPreloadListener preloadListener)
    {
        String videoId = getVideoSceneID(getPluginName());
        int orientation = getCurrentOrientation();

        if(isDebug){
            if(orientation == HORIZONTAL){ //横屏
                videoId = "feff23d4d67802626433de32bd1b327d";
            }else{
                videoId = "95297e164e1dfb6c0ce4a2eaf61cc791";
            }
        }

        //已经加载过一次，重复加载错误
        if(isVideoAdAvaliable()){
            GLog.LogError("GWADSDK_mi::loadRewardVideoAdSlot video ad is available, skip loading");
            return;
        }

        try{

            final MMAdRewardVideo rewardVideo = new MMAdRewardVideo(
                    currentActivity.getApplicationContext(), videoId);
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            // The request asks for a reward count of 1, and the user id comes from
            // GWCoreUtils.getDeviceCRC for the current activity.
            adConfig.rewardCount = 1;
            adConfig.rewardName = "奖励";
            adConfig.userId  =   GWCoreUtils.getDeviceCRC(currentActivity);
            adConfig.setRewardVideoActivity(currentActivity);

            if(orientation == HORIZONTAL){
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            }else{
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            }

            rewardVideo.onCreate();
            rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    // A failed load drops any reward video held before, so isVideoAdAvaliable
                    // turns false.
                    mRewardVideo = null;
                    videoAdAvaliable = false;
                }

                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    mRewardVideo = mmRewardVideoAd;

                    videoAdAvaliable = true;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a new banner container and MMAdBanner each call, replacing any existing one. With
     * isShow false the container is added but left GONE and no ad is requested.
     */
    private void loadBannerAdSlot(boolean isShow) throws Exception{
        if( !isInitialized )
        {
            return;
        }

        String bannerId = getBannerSceneID(getPluginName());

        if(isDebug){
            bannerId = "28e12557924f47bcde1fb4122527a6bc";
        }

        // Test mode fills bannerId first, so the emptiness test here then only depends on the
        // banner priority being above 1.
        if( (!TextUtils.isEmpty(bannerId)) && (getPriority("banner") > 1) )
        {
            // The previous ad is destroyed, and its container emptied and taken off the root,
            // before their references are replaced below.
            if (mBannerAd != null) {
                mBannerAd.destroy();
            }
            if (mBannerContainer != null) {
                mBannerContainer.removeAllViews();
                GWADBannerManager.GetInstance().removeViewFromRoot(currentActivity, mBannerContainer);
            }
            int verticalGravity = Gravity.BOTTOM;
            if (view_gravity == Gravity.TOP) {
                verticalGravity = Gravity.TOP;
            }
            DisplayMetrics displayMetrics = currentActivity.getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            int bannerHeight = 0;
            int bannerWidth = 0;
            // The container keeps a 600:90 aspect ratio. Portrait 1080x1920 gives width 1080 and
            // height 1080*90/600 = 162; landscape 1920x1080 gives height (int)(90/1136*1920) = 152
            // and width (int)(152*600/90) = 1013, centred horizontally.
            if (screenWidth <= screenHeight) {
                bannerWidth = screenWidth;
                bannerHeight = (int) (bannerWidth * 90 / 600f);
            } else {
                bannerHeight = (int) (90/1136f*screenWidth);
                bannerWidth = (int) (bannerHeight*600/90f);
            }
            mBannerContainer = new FrameLayout(currentActivity.getApplicationContext());
            // Gray background shows wherever the loaded ad does not fill the container.
            mBannerContainer.setBackgroundColor(Color.GRAY);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
            params.width = bannerWidth;
            params.height = bannerHeight;
            // Horizontal centring is always added; only the vertical edge follows view_gravity.
            params.gravity = verticalGravity | Gravity.CENTER_HORIZONTAL;
            // The container must be attached to the root before the ad loads into it in
            // banner_ld_and_show.
            GWADBannerManager.GetInstance().addViewToRoot(currentActivity , mBannerContainer, params);
            mBannerAd = new MMAdBanner(currentActivity, bannerId);
            mBannerAd.onCreate();
            if (isShow) {
                mBannerContainer.setVisibility(View.VISIBLE);
                mBannerContainer.bringToFront();
                banner_ld_and_show();
            } else {
                mBannerContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void reloadAd(final Activity activity)
    {
        // Only checks isInitialized; nothing is reloaded here, and it is also what the reward
        // video's close handler calls.
        if( !isInitialized )
        {
            return;
        }
    }

    @Override
    public void showAd(Activity activity, String type)
    {
        if (currentActivity == null || !isInitialized)
        {
            return;
        }

        // Types other than "inst" and "video" are ignored without any callback.
        if(type.equals("inst")){
            showInstAd(activity);
        } else if(type.equals("video")){
            showVideoAd(activity);
        }
    }

    @Override
    public void setBannerLayoutGravity(int gravity)
    {
        // Other gravities are ignored, keeping the previous value; a change applies to the next
        // banner built.
        if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            view_gravity = gravity;
        }
    }

    @Override
    public void showBanner(final Activity activity)
    {
        if (currentActivity == null || !isInitialized)
        {
            return;
        }

        // Runs on the UI thread because loadBannerAdSlot adds and removes views. Exceptions from
        // the rebuild are printed, not passed to the banner listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadBannerAdSlot(true);

                    GLog.Log("GWADSDK_mi::BannerView Reload and show");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * The banner container and ad are both replaced together in loadBannerAdSlot and cleared
     * together in hideBanner.
     */
    private FrameLayout mBannerContainer = null;
    MMAdBanner  mBannerAd = null;
    /**
     * Requests and shows an ad into the container; the 600x90 view size matches the aspect ratio
     * loadBannerAdSlot uses for the container.
     */
    private void banner_ld_and_show()
    {
        if (mBannerContainer != null) {
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;
            adConfig.viewWidth = 600;
            adConfig.viewHeight = 90;
            adConfig.setBannerContainer(mBannerContainer);
            adConfig.setBannerActivity(currentActivity);
            mBannerAd.loadAndShow(adConfig, banner_listener);
            GLog.Log("GWADSDK_mi::BannerView SetVisible");
            mBannerContainer.setForegroundGravity(view_gravity);
            mBannerContainer.setVisibility(View.VISIBLE);
            mBannerContainer.bringToFront();
        }
    }

    /**
     * Only errors and dismissal reach the banner listener; load, show and click events are
     * ignored.
     */
    private MMAdBanner.BannerAdInteractionListener banner_listener =  new MMAdBanner.BannerAdInteractionListener() {
        @Override
        public void onError(MMAdError mmAdError) {
            if (bannerlistener != null) {
                bannerlistener.onBannerError(mmAdError.toString());
            }
            GLog.LogError( "[GWADSDK_mi]" + mmAdError.toString());
        }

        @Override
        public void onAdLoad() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdDismissed() {

            GLog.LogWarning( "[GWADSDK_mi]BANNER广告关闭");
            if( bannerlistener != null )
            {
                bannerlistener.onBannerClose("mi");
            }
        }

        @Override
        public void onAdClicked() {

        }
    };

    @Override
    public void reloadBanner(Activity activity) {

    }

    @Override
    public void hideBanner(final Activity activity)
    {
        if (currentActivity == null || !isInitialized)
        {
            return;
        }

        // Teardown order: destroy the SDK banner, empty and detach the container, then drop both
        // references so the next showBanner builds fresh ones.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }

                    if(mBannerContainer != null)
                    {
                        mBannerContainer.removeAllViews();
                    }
                    mBannerAd = null;

                    if (mBannerContainer != null) {
                        GWADBannerManager.GetInstance().removeViewFromRoot(activity , mBannerContainer);
                        mBannerContainer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The loaded ads are held until shown; the interstitial close handler and the reward load
     * error callback clear them.
     */
    MMFullScreenInterstitialAd mInstAd = null;
    MMRewardVideoAd mRewardVideo = null;

    @Override
    public void showInstAd(final Activity activity)
    {
        // Availability is checked on the UI thread just before showing; when the ad is not ready
        // the show listener hears onShowFailed instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInstAdAvaliable()) {
                    // The interaction listener is attached at show time, so its callbacks work on
                    // whichever ad is current.
                    mInstAd.setInteractionListener(inst_listener);
                    mInstAd.showAd(activity);
                } else if (showListener != null) {
                    showListener.onShowFailed( "mi" , "mi inst ad not ready");
                }
            }
        });
    }

    private MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener inst_listener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener()
    {
        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

        }

        @Override
        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if( showListener != null )
            {
                showListener.onShowSuccess("mi");
            }
        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if( showListener != null )
            {
                showListener.onADClick("mi");
            }
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String msg) {

        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

        }

        // Reports close and then complete, clears the slot and starts loading the next
        // interstitial directly, skipping the initialization, scene-ID and priority checks in
        // preload_internal.
        @Override
        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if( showListener != null )
            {
                showListener.onADClose("mi");
            }

            if( showListener != null )
            {
                showListener.onADComplete("mi");
            }
            // Reload next inst ad !
            instAdAvaliable = false;
            mInstAd = null;
            loadFullScreenAdSlot(preloadListener);
        }
    };

    @Override
    public void showVideoAd(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isVideoAdAvaliable()){
                    // The reward listener is set at show time; rewards come from
                    // onAdVideoComplete, not onAdReward.
                    mRewardVideo.setInteractionListener(reward_listener);
                    mRewardVideo.showAd(activity);
                } else if (showListener != null) {
                    showListener.onShowFailed( "mi" , "mi inst ad not ready");
                }
            }
        });
    }

    MMRewardVideoAd.RewardVideoAdInteractionListener reward_listener = new MMRewardVideoAd.RewardVideoAdInteractionListener()
    {
        // Watching to the end sends onADClose("ok") to the show listener and then the reward
        // success. Clearing the flag makes isVideoAdAvaliable false even though mRewardVideo is
        // kept.
        @Override
        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            if (showListener != null) {
                showListener.onADClose("ok");
            }

            if (rewardListener != null) {
                rewardListener.onADRewardSuccess("mi");
            }
            videoAdAvaliable = false;
            GLog.LogError("GWADSDK_mi::onAdShow - onVideoComplete");
        }

        @Override
        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
            if( showListener != null )
            {
                showListener.onShowFailed("mi" ,  "VIDEO ERROR" + mmAdError.toString() );
            }
        }

        @Override
        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            if( showListener != null )
            {
                showListener.onADClick("mi");
            }
        }

        @Override
        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            GLog.Log("GWADSDK_mi::onAdShow - onShowAd");

            if( showListener != null )
            {
               showListener.onShowSuccess("mi");
            }

        }

        @Override
        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {

        }

        // A skipped video is reported as a show failure and grants no reward.
        @Override
        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            if( showListener != null )
            {
                showListener.onShowFailed("mi" , "跳过了广告" );
            }
            GLog.LogError("GWADSDK_mi::onAdShow - onSkippedVideo");

        }

        @Override
        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            // The flag is cleared again here in case the video closed without completing.
            videoAdAvaliable = false;
            reloadAd(currentActivity);
        }
    };


    @Override
    public void setBannerListener(IGameworksADBannerListener listener)
    {
        bannerlistener = listener;
    }

    @Override
    public void setAdListener(IGameworksADShowListener listener)
    {
        showListener = listener;
    }

    @Override
    public void setAdRewardListener(IGameworksADRewardListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setAdEventTrackListener(IGameworksAdEventTrackListener listener) {
    }

    /**
     * Only the interstitial gets onDestroy; the banner stays until hideBanner, and isInitialized
     * is cleared so later guarded calls return early.
     */
    @Override
    public void onActivityDestroy(Activity activity)
    {
        isInitialized = false;
        if(mInstAd != null) {
            mInstAd.onDestroy();
        }
    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public String getPluginName() {
        // Used as the key for every scene-ID and priority lookup in this class.
        return ADSRV_MARK;
    }

    @Override
    public String getVersionCode() {
        return ADSRV_VERSION;
    }

    /**
     * Inst and video priorities come from the base template with 10 as the second argument. Banner
     * returns 0 when its scene ID is empty, "0" or "null", and 0 is returned for any other type.
     */
    @Override
    public int getPriority(String type) {
        if(type.equals("inst")) {
            return getInstAdPriority(getPluginName(),10);
        } else if(type.equals("video")){
            return getVideoAdPriority(getPluginName(),10);
        } else if(type.equals("banner")){

            if( (TextUtils.equals(getBannerSceneID(getPluginName()), "0")) || (TextUtils.equals(getBannerSceneID(getPluginName()), "null")) || (TextUtils.isEmpty(getBannerSceneID(getPluginName())))) {
                return 0;
            }
            return getBannerAdPriority(getPluginName(),10);
        }
        return 0;
    }
}
