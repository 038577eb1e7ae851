/* Stand-in for the ad-mediation SDK (not rebuilt here): the parameters of an ad request. */
package com.zendeza.mediation;

public class AdParam {
}
