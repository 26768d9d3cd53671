// Stand-in for the MiMo mediation SDK, which no registry serves and whose ad server can't be
// reached here. It keeps the app id and answers ad requests locally; it fetches no ads.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.function.Consumer;

public class MiMoNewSdk
{
    public static final String TAG = "MiMoStub";

    private static String appId;

    public static void init(Context context, String appid, String appName, MIMOAdSdkConfig config)
    {
        appId = appid;
        Log.i(TAG, "init appid:" + appid);
    }

    /**
     * Logs an ad request for tagId and posts its answer to the main looper, like a network answer:
     * onLoaded when a non-empty app id was given, else onError.
     */
    public static void request(String kind, String tagId, final Runnable onLoaded, final Consumer<MMAdError> onError)
    {
        Log.i(TAG, kind + " request tagid:" + tagId);
        final boolean ready = !TextUtils.isEmpty(appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    onLoaded.run();
                } else {
                    onError.accept(new MMAdError("MiMo SDK has no app id"));
                }
            }
        });
    }
}
