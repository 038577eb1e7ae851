/* Stand-in for the Sigmob common SDK (not rebuilt here): the device's metadata. No OAID provider runs
 * here, so the OAID is empty.
 */
package com.czhj.sdk.common;

public class ClientMetadata {
    private static final ClientMetadata instance = new ClientMetadata();

    public static ClientMetadata getInstance() {
        return instance;
    }

    public String getOAID() {
        return "";
    }
}
