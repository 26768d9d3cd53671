package com.brineria.gameworks_adsdk.gwadsdkcore;

/** Told when an ad plugin has loaded, or failed to load, an ad. */
public interface IGameworksADPreloadListener
{
    void onPreloadSuccess(String adsrvMark);

    void onPreloadFailed(String adsrvMark, String error);
}
