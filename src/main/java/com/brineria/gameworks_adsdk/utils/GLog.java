package com.brineria.gameworks_adsdk.utils;

import android.util.Log;

/** The ad SDK's log, all under one tag. */
public class GLog
{
    public static final String TAG = "GWADSDK";

    public static void Log(String msg)
    {
        Log.d(TAG, msg);
    }

    public static void LogWarning(String msg)
    {
        Log.w(TAG, msg);
    }

    public static void LogError(String msg)
    {
        Log.e(TAG, msg);
    }
}
