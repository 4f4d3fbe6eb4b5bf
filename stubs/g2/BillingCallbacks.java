// Billing library stand-in: receives the SKU details query's result, the list null on failure.
package g2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface BillingCallbacks {

    void OnSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList);
}
