// Stand-in for the MiMo mediation SDK: the reward a video grants.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward
{
}
