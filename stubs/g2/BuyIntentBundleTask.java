// Billing library stand-in: asks the store's billing service for the buy intent of one SKU with
// the extra-parameter bundle, at the given API version; gives the service's response bundle.
// The flow parameters are already folded into the bundle by the caller.
package g2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class BuyIntentBundleTask implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final int apiVersion;
    private final SkuDetails details;
    private final String skuType;
    private final Bundle extraParams;

    public BuyIntentBundleTask(BillingClientImpl client, int apiVersion, SkuDetails details, String skuType,
            BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.details = details;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntentExtraParams(apiVersion, client.e.getPackageName(), details.b(), skuType,
                null, extraParams);
    }
}
