/*
 * Drives GWADSDK_mi through one host session under Robolectric and prints every callback plus,
 * after each step, which ad kinds are available and whether the activity's content holds any view.
 * It stores settings for plugin "mi", registers show, reward and banner listeners, then calls
 * init, preload, both full-screen shows, banner show and hide in that order. Each step drains the
 * main looper so answers posted by ad requests arrive before its state line.
 */
package com.brineria.gameworks_adsdk.gwadsdk_mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.brineria.gameworks_adsdk.gwadsdkcore.BaseGameworksAdTemplate;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The game's part: drives GWADSDK_mi as a host would and prints what happens. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class GWADSDKMiExample
{
    private Activity activity;
    private GWADSDK_mi ads;

    @Test
    public void run()
    {
        // setup() runs the activity through create, start and resume, so its content view exists
        // when a banner is added.
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        Map<String, String> config = new HashMap<>();
        config.put("appid", "2882303761517");
        config.put("inst_id", "example-inst");
        config.put("video_id", "example-video");
        config.put("banner_id", "example-banner");
        // A priority of "10" keeps each kind on; the tests show "0" turns inst or video off and
        // "1" turns the banner off.
        config.put("inst_priority", "10");
        config.put("video_priority", "10");
        config.put("banner_priority", "10");
        // Stored before the plugin is created, since initComponents and preloadAd read these
        // settings.
        BaseGameworksAdTemplate.setAdConfig("mi", config);

        ads = new GWADSDK_mi();
        ads.setAdListener(new IGameworksADShowListener() {
            public void onShowSuccess(String mark) { print("onShowSuccess(" + mark + ")"); }
            public void onShowFailed(String mark, String error) { print("onShowFailed(" + mark + ", " + error + ")"); }
            public void onADClick(String mark) { print("onADClick(" + mark + ")"); }
            public void onADClose(String mark) { print("onADClose(" + mark + ")"); }
            public void onADComplete(String mark) { print("onADComplete(" + mark + ")"); }
        });
        ads.setAdRewardListener(mark -> print("onADRewardSuccess(" + mark + ")"));
        ads.setBannerListener(new IGameworksADBannerListener() {
            public void onBannerError(String error) { print("onBannerError(" + error + ")"); }
            public void onBannerClose(String mark) { print("onBannerClose(" + mark + ")"); }
        });

        step("initComponents", () -> ads.initComponents(activity));
        step("preloadAd", () -> ads.preloadAd(activity, new IGameworksADPreloadListener() {
            public void onPreloadSuccess(String mark) { print("onPreloadSuccess(" + mark + ")"); }
            public void onPreloadFailed(String mark, String error) { print("onPreloadFailed(" + mark + ", " + error + ")"); }
        }));
        step("showAd inst", () -> ads.showAd(activity, "inst"));
        step("showAd video", () -> ads.showAd(activity, "video"));
        step("showBanner", () -> ads.showBanner(activity));
        step("hideBanner", () -> ads.hideBanner(activity));
    }

    private void step(String name, Runnable call)
    {
        print("> " + name);
        call.run();
        // Runs every task waiting on the main looper, including load answers and banner views
        // posted during the step.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        print(String.format("  inst: %b, video: %b, banner: %b, banner on screen: %b", ads.isInstAdAvaliable(),
                ads.isVideoAdAvaliable(), ads.isBannerAdAvaliable(), content.getChildCount() > 0));
    }

    private static void print(String line)
    {
        System.out.println(line);
    }
}
