package com.brineria.gameworks_adsdk.gwadsdkcore;

/** Told what happens to an interstitial or reward video once it is asked to show. */
public interface IGameworksADShowListener
{
    void onShowSuccess(String adsrvMark);

    void onShowFailed(String adsrvMark, String error);

    void onADClick(String adsrvMark);

    void onADClose(String adsrvMark);

    void onADComplete(String adsrvMark);
}
