// Stand-in for the MiMo mediation SDK: a banner request, answered locally with a solid blue
// placeholder in the banner container; a tap on it dismisses it.
package com.xiaomi.ad.mediation.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdBanner
{
    public interface BannerAdInteractionListener
    {
        void onError(MMAdError error);

        void onAdLoad();

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }

    private final Context context;
    private final String tagId;
    private ViewGroup container;
    private TextView placeholder;

    public MMAdBanner(Context context, String tagId)
    {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate()
    {
    }

    public void loadAndShow(MMAdConfig config, final BannerAdInteractionListener listener)
    {
        container = config.getBannerContainer();
        MiMoNewSdk.request("banner", tagId, () -> {
            if (container == null) {
                return; // destroyed before the answer came
            }
            placeholder = new TextView(context);
            placeholder.setText("AD");
            placeholder.setTextColor(Color.WHITE);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xc8));
            placeholder.setOnClickListener(v -> {
                destroy();
                listener.onAdDismissed();
            });
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdLoad();
            listener.onAdShow();
        }, listener::onError);
    }

    public void destroy()
    {
        if (container != null && placeholder != null) {
            container.removeView(placeholder);
        }
        placeholder = null;
        container = null;
    }
}
