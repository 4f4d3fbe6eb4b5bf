package app.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.vending.billing.StoreBillingService;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Host set-up under Robolectric: makes the store stand-in com.android.vending's billing service,
 * and hands its purchase screen's result back to ProxyBillingActivity as Android would.
 */
public final class StoreRegistration {

    /** Registers a StoreBillingService knowing subscriptionIds; returns it. */
    public static StoreBillingService register(List<String> subscriptionIds) {
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs the service's creation, so onBind below can hand out a working binder.
        StoreBillingService store = Robolectric.setupService(StoreBillingService.class);
        for (String id : subscriptionIds) {
            // Only ids added here are known to the store, and each is listed as a "subs" product.
            store.products.put(id, "subs");
        }
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = StoreBillingService.class.getName();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // The bind intent must resolve to the store package, or the client finds no billing
        // service.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        ComponentName name = new ComponentName("com.android.vending", info.serviceInfo.name);
        // Binding the resolved component returns this store's own binder, so billing calls reach
        // the returned object in-process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(name), name,
                store.onBind(bind));
        return store;
    }

    /** Runs the purchase screen that proxy's buy intent started and returns its result to proxy. */
    public static void returnBuyResult(Activity proxy) {
        // The proxy's buy intent started the purchase screen, so it is the next started activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(StoreBillingService.BuyScreen.class, started).setup().get();
        // The request code has to match the proxy's own IntentSender request, or the proxy ignores
        // the result.
        shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
