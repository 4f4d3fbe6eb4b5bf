// Billing library stand-in: the connection to the store's billing service. On connect it keeps
// the service, reads what it supports and reports the result; a disconnect resets the client.
package g2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.billingclient.api.BillingClientImpl;
import com.android.vending.billing.IInAppBillingService;

import v4.BillingLogger;

public class BillingServiceConnection implements ServiceConnection {

    private final BillingClientImpl client;
    private final BillingClientListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingClientListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingLogger.info("BillingClient", "Billing service connected.");
        IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
        BillingResult result = BillingResponses.SERVICE_DISCONNECTED;
        if (service != null) {
            // The support checks run on the main thread, where onServiceConnected is called, with
            // no timeout; the library runs them on its background runner and reports a timeout
            // when they overrun.
            try {
                String pkg = client.e.getPackageName();
                result = new BillingResult();
                result.responseCode = service.isBillingSupported(3, pkg, "inapp");
                if (result.responseCode == 0) {
                    client.h = service.isBillingSupported(3, pkg, "subs") == 0;
                    client.j = service.isBillingSupported(6, pkg, "subs") == 0;
                    client.k = service.isBillingSupported(9, pkg, "subs") == 0;
                    client.m = service.isBillingSupported(12, pkg, "subs") == 0;
                    client.o = service.isBillingSupported(14, pkg, "subs") == 0;
                    client.n = service.isBillingSupported(15, pkg, "subs") == 0;
                    client.service = service;
                    client.a = 2;
                }
            } catch (RemoteException e) {
                BillingLogger.warn("BillingClient", "Exception while checking if billing is supported: " + e);
                result = BillingResponses.SERVICE_DISCONNECTED;
            }
        }
        if (result.responseCode != 0) {
            client.a = 0;
            client.service = null;
        }
        listener.handleSkuDetailsResult(result);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingLogger.warn("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.a = 0;
        // A disconnect is reported as a setup result, where the library's state listener has a
        // separate disconnect callback.
        listener.handleSkuDetailsResult(BillingResponses.SERVICE_DISCONNECTED);
    }
}
