/* Stand-in for the Zyt ad network (not rebuilt here): its platform entry in the mediation. */
package com.zytsdk;

public class ZytAdPlatform {
}
