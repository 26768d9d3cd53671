package com.brineria.gameworks_adsdk.gwadsdkcore;

/** Tracks ad events; plugins may keep it, none is required to call it. */
public interface IGameworksAdEventTrackListener
{
}
