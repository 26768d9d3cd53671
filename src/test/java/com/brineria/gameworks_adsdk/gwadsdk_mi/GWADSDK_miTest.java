/*
 * Checks GWADSDK_mi under Robolectric, where each ad request is answered by a task posted to the
 * main looper and fails unless init was given a non-empty app id. Listeners append short
 * "kind:mark" strings to events, configure replaces the settings of plugin "mi", and looper idling
 * delivers the answers. The tests fix init, preload and its retry timing, the callback order of
 * each show, banner size and placement, the settings that switch each kind off, test mode ids and
 * behaviour after activity destroy.
 */
package com.brineria.gameworks_adsdk.gwadsdk_mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GWADSDK_miTest
{
    /**
     * Assertions compare exact order; the mark is "mi" in every event except the video close,
     * which arrives as "ok".
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private GWADSDK_mi sdk;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No priority keys, so each kind runs on the plugin's default priority, which the tests
        // show lets all three kinds load.
        configure("appid", "2882303761", "inst_id", "inst-1", "video_id", "video-1", "banner_id", "banner-1");
        sdk = new GWADSDK_mi();
        sdk.setAdListener(new IGameworksADShowListener() {
            public void onShowSuccess(String mark) { events.add("show:" + mark); }
            public void onShowFailed(String mark, String error) { events.add("showFailed:" + mark); }
            public void onADClick(String mark) { events.add("click:" + mark); }
            public void onADClose(String mark) { events.add("close:" + mark); }
            public void onADComplete(String mark) { events.add("complete:" + mark); }
        });
        sdk.setAdRewardListener(mark -> events.add("reward:" + mark));
        sdk.setBannerListener(new IGameworksADBannerListener() {
            public void onBannerError(String error) { events.add("bannerError"); }
            public void onBannerClose(String mark) { events.add("bannerClose:" + mark); }
        });
    }

    /**
     * Expects key, value pairs, so an even count of strings. Each call replaces every "mi"
     * setting, so a key left out is gone, not kept from before.
     */
    private void configure(String... keysAndValues)
    {
        Map<String, String> config = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        BaseGameworksAdTemplate.setAdConfig("mi", config);
    }

    private final IGameworksADPreloadListener preloadListener = new IGameworksADPreloadListener() {
        public void onPreloadSuccess(String mark) { events.add("preloaded:" + mark); }
        public void onPreloadFailed(String mark, String error) { events.add("preloadFailed:" + mark); }
    };

    private void initAndPreload()
    {
        initAndPreload(sdk);
    }

    private void initAndPreload(GWADSDK_mi target)
    {
        target.initComponents(activity);
        target.preloadAd(activity, preloadListener);
        // Preload requests answer only on the main looper, so without this idle nothing would be
        // loaded when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content()
    {
        return activity.findViewById(android.R.id.content);
    }

    private FrameLayout bannerContainer()
    {
        ViewGroup content = content();
        // The last child of the content is taken as the banner container; the tests add nothing
        // else there.
        return content.getChildCount() > 0 ? (FrameLayout) content.getChildAt(content.getChildCount() - 1) : null;
    }

    private boolean logged(String text)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiMoStub")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initComponentsStartsMiMoWithTheAppidUnlessInstAndVideoAreOff()
    {
        sdk.initComponents(activity);
        assertTrue(logged("init appid:2882303761"));

        ShadowLog.clear();
        // With both priorities "0", the second instance must skip MiMo init and its preload must
        // report neither success nor failure.
        configure("appid", "other", "inst_id", "inst-1", "video_id", "video-1", "inst_priority", "0", "video_priority", "0");
        initAndPreload(new GWADSDK_mi());
        assertFalse(logged("init appid:other"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void preloadLoadsInstAndVideo()
    {
        initAndPreload();
        // One success event although two kinds loaded: preload is reported once for the plugin,
        // not per kind.
        assertEquals(List.of("preloaded:mi"), events);
        assertTrue(sdk.isInstAdAvaliable());
        assertTrue(sdk.isVideoAdAvaliable());
    }

    @Test
    public void preloadSkipsAKindWithoutIdOrPriority()
    {
        // Without inst_id only video loads.
        configure("appid", "1", "video_id", "video-1");
        initAndPreload();
        assertFalse(sdk.isInstAdAvaliable());
        assertTrue(sdk.isVideoAdAvaliable());

        // An id alone is not enough: video_priority "0" keeps video off though video_id is set.
        configure("appid", "1", "inst_id", "inst-1", "video_id", "video-1", "video_priority", "0");
        GWADSDK_mi instOnly = new GWADSDK_mi();
        initAndPreload(instOnly);
        assertTrue(instOnly.isInstAdAvaliable());
        assertFalse(instOnly.isVideoAdAvaliable());
    }

    @Test
    public void failedInstLoadIsRetriedEvery75SecondsFiveTimesAtMost()
    {
        // With an empty appid every MiMo request fails, so each inst load attempt fails.
        configure("appid", "", "inst_id", "inst-1");
        initAndPreload();
        assertEquals(List.of("preloadFailed:mi"), events);

        // 74 seconds is one short of the 75-second retry, so still one event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(74));
        assertEquals(1, events.size());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        }
        // Ten more steps of 75 seconds allow up to ten retries, yet the count stops at 6: the
        // first failure plus five retried failures.
        assertEquals(6, events.size());
        assertFalse(sdk.isInstAdAvaliable());
    }

    @Test
    public void showInstReportsShowCloseCompleteThenLoadsTheNext()
    {
        initAndPreload();
        events.clear();
        sdk.showAd(activity, "inst");
        // All three arrive inside showAd itself, with no idling, and complete comes after close.
        assertEquals(List.of("show:mi", "close:mi", "complete:mi"), events);
        assertFalse(sdk.isInstAdAvaliable());

        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the reload started by the show, seen as a fourth event, a fresh preload
        // success.
        assertEquals("preloaded:mi", events.get(3));
        assertTrue(sdk.isInstAdAvaliable());
    }

    @Test
    public void showVideoReportsShowCloseAndReward()
    {
        initAndPreload();
        events.clear();
        sdk.showAd(activity, "video");
        // Video gives no complete event, marks its close "ok" and reports the reward after the
        // close.
        assertEquals(List.of("show:mi", "close:ok", "reward:mi"), events);
        assertFalse(sdk.isVideoAdAvaliable());
    }

    @Test
    public void showWithNothingLoadedFails()
    {
        sdk.initComponents(activity);
        sdk.showAd(activity, "inst");
        sdk.showAd(activity, "video");
        // Without a preload each kind reports one failure and nothing more.
        assertEquals(List.of("showFailed:mi", "showFailed:mi"), events);
    }

    @Test
    public void showBannerPutsA600To90BannerAtTheBottomAndHideRemovesIt()
    {
        sdk.initComponents(activity);
        sdk.showBanner(activity);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = bannerContainer();
        assertNotNull(container);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Full screen width at a 600:90 ratio: a 480-pixel width gives (int) (480 * 90 / 600f) =
        // 72 pixels of height.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        assertEquals((int) (width * 90 / 600f), params.height);
        // Bottom is the gravity before any setBannerLayoutGravity call, and horizontal centering
        // is added.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(1, container.getChildCount());

        // The second show is not idled, so its answer is still pending at the next checks.
        sdk.setBannerLayoutGravity(Gravity.TOP);
        sdk.showBanner(activity);
        // Showing again replaces the container rather than adding one, and takes the new gravity.
        assertEquals(1, content().getChildCount());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) bannerContainer().getLayoutParams()).gravity);
        // A third show before the second banner's answer destroys the second banner.
        FrameLayout second = bannerContainer();
        sdk.showBanner(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The second banner's late answer left its container empty; only the newest container got
        // a placeholder.
        assertEquals(0, second.getChildCount());
        assertEquals(1, bannerContainer().getChildCount());

        sdk.hideBanner(activity);
        assertNull(bannerContainer());
    }

    @Test
    public void noBannerWithoutAnIdOrAPriorityAboveOne()
    {
        sdk.initComponents(activity);
        // An empty id and the strings "0" and "null" each count as no id, and banner_priority "1"
        // is too low even with a real id.
        String[][] configs = {{"banner_id", ""}, {"banner_id", "0"}, {"banner_id", "null"},
                {"banner_id", "banner-1", "banner_priority", "1"}};
        for (String[] config : configs) {
            configure(config);
            sdk.showBanner(activity);
            assertFalse(sdk.isBannerAdAvaliable());
            assertNull(bannerContainer());
        }
    }

    @Test
    public void bannerErrorAndCloseReachTheBannerListener()
    {
        sdk.initComponents(activity);
        sdk.showBanner(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View placeholder = bannerContainer().getChildAt(0);
        // A tap dismisses the placeholder; the plugin turns that into one banner close with mark
        // "mi".
        placeholder.performClick();
        assertEquals(List.of("bannerClose:mi"), events);
        assertEquals(0, bannerContainer().getChildCount());

        // Init again with an empty appid so the banner request fails and reaches onBannerError;
        // initComponents may be called more than once.
        configure("appid", "", "banner_id", "banner-1");
        sdk.initComponents(activity);
        sdk.showBanner(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("bannerClose:mi", "bannerError"), events);
    }

    @Test
    public void testModeRequestsTheMiMoTestIds()
    {
        // Called before init, so init and every request use fixed test ids and the configured
        // "inst-1" never appears in the log.
        sdk.enableTestMode();
        initAndPreload();
        sdk.showBanner(activity);
        assertTrue(logged("init appid:YOUR_MIMO_TEST_APP_ID"));
        assertTrue(logged("inst request tagid:394d2635beeeb9f7ffefa3d91b4699e1"));
        assertTrue(logged("video request tagid:feff23d4d67802626433de32bd1b327d"));
        assertTrue(logged("banner request tagid:28e12557924f47bcde1fb4122527a6bc"));
        assertFalse(logged("inst-1"));
    }

    @Test
    public void afterActivityDestroyNothingRunsUntilInitAgain()
    {
        initAndPreload();
        events.clear();
        // After destroy, both shows, the preload and the banner report nothing, not even a
        // failure, and add no view.
        sdk.onActivityDestroy(activity);
        sdk.showAd(activity, "inst");
        sdk.showAd(activity, "video");
        sdk.preloadAd(activity, preloadListener);
        sdk.showBanner(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertNull(bannerContainer());

        // A new init is enough: the video loaded before destroy shows at once, with no preload or
        // idling between.
        sdk.initComponents(activity);
        sdk.showAd(activity, "video");
        assertEquals(List.of("show:mi", "close:ok", "reward:mi"), events);
    }
}
