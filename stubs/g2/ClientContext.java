// Billing library stand-in: the client's application context and its purchase-update receiver.
package g2;

import android.content.Context;

public class ClientContext {

    public final Context context;
    public final ReceiverState receiverState;

    public ClientContext(Context context, BillingUpdateListener listener) {
        this.context = context;
        this.receiverState = new ReceiverState(this, listener);
    }
}
