// Billing library stand-in: the owned-purchases query; asks the store's billing service for the
// purchases of a SKU type and gives them as a Purchase.PurchasesResult.
package com.android.billingclient.api;

import android.os.Bundle;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import g2.BillingResponses;
import g2.BillingResult;
import v4.BillingLogger;

public class PurchasesQuery implements Callable<Purchase.PurchasesResult> {

    private final BillingClientImpl client;
    private final String skuType;

    public PurchasesQuery(BillingClientImpl client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public Purchase.PurchasesResult call() throws Exception {
        // Asks for a single page (continuation token null) and reads no signatures, where the
        // library follows INAPP_CONTINUATION_TOKEN and pairs each purchase with its entry in
        // INAPP_DATA_SIGNATURE_LIST.
        Bundle response = client.service.getPurchases(3, client.e.getPackageName(), skuType, null);
        BillingResult result = new BillingResult();
        result.responseCode = BillingLogger.getResponseCode(response, "BillingClient");
        List<String> data = result.responseCode == 0 ? response.getStringArrayList("INAPP_PURCHASE_DATA_LIST") : null;
        if (data == null) {
            return new Purchase.PurchasesResult(result.responseCode == 0 ? BillingResponses.INTERNAL_ERROR : result, null);
        }
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (String json : data) {
                purchases.add(new Purchase(json));
            }
        } catch (JSONException e) {
            BillingLogger.warn("BillingClient", "Got an exception trying to decode the purchase: " + e);
            return new Purchase.PurchasesResult(BillingResponses.INTERNAL_ERROR, null);
        }
        return new Purchase.PurchasesResult(result, purchases);
    }
}
