/* Stand-in for the ad-mediation SDK (not rebuilt here): the ad configuration; a DspEngine is one network's entry in it. */
package com.zendeza.mediation.bean;

public class AdConfigBean {
    public static class DspEngine {
    }
}
