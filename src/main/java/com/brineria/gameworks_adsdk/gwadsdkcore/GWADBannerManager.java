/*
 * GetInstance hands out one shared helper that lays a view over an activity's content with
 * addContentView and later detaches it from whatever parent holds it.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Puts banner views over an activity's content and takes them off again. */
public class GWADBannerManager
{
    private static GWADBannerManager instance;

    public static synchronized GWADBannerManager GetInstance()
    {
        if (instance == null) {
            instance = new GWADBannerManager();
        }
        return instance;
    }

    public void addViewToRoot(Activity activity, View view, FrameLayout.LayoutParams params)
    {
        activity.addContentView(view, params);
    }

    public void removeViewFromRoot(Activity activity, View view)
    {
        // A view never added, or already removed, has no parent and is left alone, so hiding twice
        // does nothing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
