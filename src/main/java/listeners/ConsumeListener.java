package listeners;

import app.billing.SubscriptionManager;
import g2.BillingResult;

/**
 * Consume listener of the subscription flow: a successful consume removes the ads
 * (common.AppConstants.adsRemoved, read by the menu).
 */
public class ConsumeListener {

    private final SubscriptionManager manager;

    public ConsumeListener(SubscriptionManager manager) {
        this.manager = manager;
    }

    public void onConsumeResponse(BillingResult result) {
        // Code 0 is success in the billing library. Any other code leaves the ads on.
        if (result.responseCode == 0) {
            common.AppConstants.adsRemoved = true;
        }
    }
}
