/* Stand-in for the ad-mediation SDK (not rebuilt here): the base of reward adapters. */
package com.zendeza.mediation.reward;

public abstract class BaseRewardAdapter {
}
