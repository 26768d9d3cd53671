package com.brineria.gameworks_adsdk.gwadsdkcore;

/** Told when a reward video has earned its reward. */
public interface IGameworksADRewardListener
{
    void onADRewardSuccess(String adsrvMark);
}
