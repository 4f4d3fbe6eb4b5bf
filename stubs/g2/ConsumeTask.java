// Billing library stand-in: consumes one purchase through the store's billing service and posts
// the result to the consume listener on the main thread. The int argument is a tag the caller
// passes (0) that selects nothing here.
package g2;

import android.os.RemoteException;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

import listeners.ConsumeListener;
import v4.BillingLogger;

public class ConsumeTask implements Callable<Object> {

    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final ConsumeListener listener;

    public ConsumeTask(BillingClientImpl client, ConsumeParams params, ConsumeListener listener, int tag) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final BillingResult result = new BillingResult();
        try {
            result.responseCode = client.service.consumePurchase(3, client.e.getPackageName(), params.a);
        } catch (RemoteException | RuntimeException e) {
            BillingLogger.warn("BillingClient", "Error consuming purchase: " + e);
            result.responseCode = -1;
        }
        // A consume cancelled by its timeout has already been reported as SERVICE_TIMEOUT.
        if (!Thread.interrupted()) {
            client.c.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConsumeResponse(result);
                }
            });
        }
        return null;
    }
}
