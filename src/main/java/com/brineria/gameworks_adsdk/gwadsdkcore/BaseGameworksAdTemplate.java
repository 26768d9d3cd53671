/*
 * Keeps one process-wide table of string settings per plugin name: setAdConfig stores a copy of
 * the host's map, and each getter reads one key, turning a missing plugin or key into an empty
 * string. The priority getters parse that string as an int and use the caller's default only when
 * it is empty. Reads and writes of the table go through the class lock, so the host may set config
 * on one thread while plugins read on another.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ad settings of each plugin name, as the host hands them in with setAdConfig.
 * Keys: appid, inst_id, video_id, banner_id, inst_priority, video_priority, banner_priority.
 */
public abstract class BaseGameworksAdTemplate
{
    private static final Map<String, Map<String, String>> adConfigs = new HashMap<>();

    /** Replaces all settings of one plugin. */
    public static synchronized void setAdConfig(String pluginName, Map<String, String> config)
    {
        // Copying keeps later edits to the caller's map away from plugins; a null config throws
        // NullPointerException here.
        adConfigs.put(pluginName, new HashMap<>(config));
    }

    private static synchronized String getSetting(String pluginName, String key)
    {
        Map<String, String> config = adConfigs.get(pluginName);
        String value = (config == null) ? null : config.get(key);
        return (value == null) ? "" : value;
    }

    private static int getPrioritySetting(String pluginName, String key, int defaultPriority)
    {
        String value = getSetting(pluginName, key);
        // An empty or missing value gives the default; "10" gives 10 and " 7 " trims to 7, but "
        // " trims to "" and, like "high", throws NumberFormatException to the caller.
        return value.isEmpty() ? defaultPriority : Integer.parseInt(value.trim());
    }

    public String getAppid(String pluginName)
    {
        return getSetting(pluginName, "appid");
    }

    public String getInstSceneID(String pluginName)
    {
        return getSetting(pluginName, "inst_id");
    }

    public String getVideoSceneID(String pluginName)
    {
        return getSetting(pluginName, "video_id");
    }

    public String getBannerSceneID(String pluginName)
    {
        return getSetting(pluginName, "banner_id");
    }

    public int getInstAdPriority(String pluginName, int defaultPriority)
    {
        return getPrioritySetting(pluginName, "inst_priority", defaultPriority);
    }

    public int getVideoAdPriority(String pluginName, int defaultPriority)
    {
        return getPrioritySetting(pluginName, "video_priority", defaultPriority);
    }

    public int getBannerAdPriority(String pluginName, int defaultPriority)
    {
        return getPrioritySetting(pluginName, "banner_priority", defaultPriority);
    }
}
