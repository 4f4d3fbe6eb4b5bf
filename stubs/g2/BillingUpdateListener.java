// Billing library stand-in: receives purchase updates (and failed purchase flows) with their
// purchases, null when there are none.
package g2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingUpdateListener {

    void consumePurchases(BillingResult result, List<Purchase> purchases);
}
