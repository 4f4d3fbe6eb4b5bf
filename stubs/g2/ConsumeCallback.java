// Billing library stand-in: runs when a consume times out and reports SERVICE_TIMEOUT to the
// consume listener. The int argument is a tag the caller passes (0) that selects nothing here.
package g2;

import listeners.ConsumeListener;

public class ConsumeCallback implements Runnable {

    private final ConsumeListener listener;

    public ConsumeCallback(ConsumeListener listener, int tag) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(BillingResponses.SERVICE_TIMEOUT);
    }
}
