/* Stand-in for the ad-mediation SDK (not rebuilt here): the listener type of its adapters. */
package com.zendeza.mediation.nativer;

public interface NativerAdListener {
}
