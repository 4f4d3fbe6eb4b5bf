// Billing library stand-in: the SKU details query. Asks the store's billing service for the
// details of the SKUs and posts the result to the callbacks on the main thread.
package g2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import v4.BillingLogger;

public class SubscriptionTask implements Callable<Object> {

    private final BillingClientImpl client;
    private final String skuType;
    private final List<SkuItem> skuItems;
    private final BillingCallbacks callbacks;

    public SubscriptionTask(BillingClientImpl client, String skuType, List<SkuItem> skuItems, BillingCallbacks callbacks) {
        this.client = client;
        this.skuType = skuType;
        this.skuItems = skuItems;
        this.callbacks = callbacks;
    }

    @Override
    public Object call() {
        ArrayList<String> skus = new ArrayList<>();
        for (SkuItem item : skuItems) {
            skus.add(item.sku);
        }
        Bundle query = new Bundle();
        // All SKUs go to the billing service in one request here; the Play Billing Library splits
        // the list into batches of 20 and merges the details it gets back.
        query.putStringArrayList("ITEM_ID_LIST", skus);
        final BillingResult result = new BillingResult();
        List<SkuDetails> list = null;
        try {
            Bundle response = client.service.getSkuDetails(3, client.e.getPackageName(), skuType, query);
            result.responseCode = BillingLogger.getResponseCode(response, "BillingClient");
            List<String> details = result.responseCode == 0 ? response.getStringArrayList("DETAILS_LIST") : null;
            if (details != null) {
                list = new ArrayList<>();
                for (String json : details) {
                    list.add(new SkuDetails(json));
                }
            } else if (result.responseCode == 0) {
                result.responseCode = 6;
            }
        } catch (JSONException e) {
            BillingLogger.warn("BillingClient", "Got a JSON exception trying to decode SkuDetails.");
            result.responseCode = 6;
            list = null;
        } catch (Exception e) {
            BillingLogger.warn("BillingClient", "querySkuDetailsAsync got a remote exception (try to reconnect): " + e);
            result.responseCode = -1;
        }
        final List<SkuDetails> detailsList = list;
        // A query cancelled by its timeout has already been reported as SERVICE_TIMEOUT.
        if (!Thread.interrupted()) {
            client.c.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.OnSkuDetailsResponse(result, detailsList);
                }
            });
        }
        return null;
    }
}
