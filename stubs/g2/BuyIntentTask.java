// Billing library stand-in: asks the store's billing service for the buy intent of one SKU,
// without extra parameters; gives the service's response bundle.
package g2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class BuyIntentTask implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final SkuDetails details;
    private final String skuType;

    public BuyIntentTask(BillingClientImpl client, SkuDetails details, String skuType) {
        this.client = client;
        this.details = details;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntent(3, client.e.getPackageName(), details.b(), skuType, null);
    }
}
