package com.brineria.gameworks_adsdk.gwadsdkcore;

/** Told when a banner fails or is closed. */
public interface IGameworksADBannerListener
{
    void onBannerError(String error);

    void onBannerClose(String adsrvMark);
}
