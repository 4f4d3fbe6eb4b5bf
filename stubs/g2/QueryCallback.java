// Billing library stand-in: runs when the SKU details query times out and reports
// SERVICE_TIMEOUT with no list.
package g2;

public class QueryCallback implements Runnable {

    private final BillingCallbacks callbacks;

    public QueryCallback(BillingCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        callbacks.OnSkuDetailsResponse(BillingResponses.SERVICE_TIMEOUT, null);
    }
}
