/* Stand-in for the WindMill mediation SDK (not rebuilt here): a bid price an adapter reports. */
package com.velrilio.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return price;
    }
}
