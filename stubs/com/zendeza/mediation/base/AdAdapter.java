/* Stand-in for the ad-mediation SDK (not rebuilt here): an ad network's adapter for one kind of ad. */
package com.zendeza.mediation.base;

public interface AdAdapter<P, L> {
}
