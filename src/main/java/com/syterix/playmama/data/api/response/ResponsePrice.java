/*
 * Holds one entry of the prices list, filled by Gson from JSON fields of the same names and read
 * through getters only.
 */
package com.syterix.playmama.data.api.response;

/** A subscription price: {"id", "product_id", "period" (days), "price_band", "description"}. */
public class ResponsePrice {
    private long id;
    private String product_id;
    private int period;
    private String price_band;
    private String description;

    /**
     * The no-argument constructor lets Gson create the object before it sets the fields.
     */
    public ResponsePrice() {
    }

    public long getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getPeriod() {
        return period;
    }

    public String getPrice_band() {
        return price_band;
    }

    public String getDescription() {
        return description;
    }
}
