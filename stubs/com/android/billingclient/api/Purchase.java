// Billing library stand-in: one purchase, c being its JSON as the store's billing service gives
// it; PurchasesResult is a query's result with its purchases.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import g2.BillingResult;

public class Purchase {

    public final JSONObject c;

    /**
     * Unlike the billing library's Purchase(json, signature), this takes no signature.
     */
    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public static class PurchasesResult {

        public final List<Purchase> a;
        public final BillingResult b;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            a = purchases;
            b = result;
        }
    }
}
