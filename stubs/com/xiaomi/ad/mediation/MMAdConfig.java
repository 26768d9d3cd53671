// Stand-in for the MiMo mediation SDK: the settings of one ad request.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig
{
    public enum Orientation { ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public Orientation videoOrientation;

    private ViewGroup bannerContainer;

    public void setInsertActivity(Activity activity)
    {
    }

    public void setRewardVideoActivity(Activity activity)
    {
    }

    public void setBannerActivity(Activity activity)
    {
    }

    public void setBannerContainer(ViewGroup container)
    {
        bannerContainer = container;
    }

    public ViewGroup getBannerContainer()
    {
        return bannerContainer;
    }
}
