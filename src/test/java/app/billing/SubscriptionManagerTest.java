package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.StoreBillingService;
import com.norvator.securevpn.R;
import com.norvator.securevpn.view.activites.MainActivity;

import g2.BillingResponses;
import g2.BillingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {

    /**
     * Shared log in arrival order: status strings as given, 'details' for each SKU list, and
     * 'update <code> <purchases>' for each consumePurchases call.
     */
    private final List<String> events = new ArrayList<>();
    private List<SkuDetails> details;
    private AppCompatActivity activity;
    private SubscriptionManager manager;
    private BillingClientImpl client;

    @Before
    public void setUp() {
        // The flag is static and outlives each test, so it is reset here; the last tests read it
        // after a purchase.
        common.AppConstants.adsRemoved = false;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        manager = new SubscriptionManager(activity) {
            @Override
            public void consumePurchases(BillingResult br, List<Purchase> purchases) {
                events.add("update " + br.responseCode + " " + purchases);
                // Calling super keeps the real consume path running; the override only records the
                // call.
                super.consumePurchases(br, purchases);
            }
        };
        manager.statusListener = new SubscriptionManager.StatusListener() {
            @Override
            public void showStatus(String status) {
                events.add(status);
            }
        };
        manager.skuDetailsListener = new SubscriptionManager.SkuDetailsListener() {
            @Override
            public void onSkuDetails(List<SkuDetails> list) {
                details = list;
                events.add("details");
            }
        };
        // The cast exposes the implementation's fields, which the tests toggle directly.
        client = (BillingClientImpl) manager.billingClient;
    }

    // The store knows the first two ids.
    private StoreBillingService connect() throws InterruptedException {
        // Only the first two ids are registered, so the store lacks any further ids the manager
        // holds.
        StoreBillingService store = StoreRegistration.register(manager.skuIds.subList(0, 2));
        manager.connect();
        // Connecting is expected to add two events, the 'done' status and the 'details' delivery,
        // as the tests' event lists show.
        await(events.size() + 2);
        return store;
    }

    private void await(int count) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each turn so posted
        // callbacks run. It returns silently on timeout and leaves the failure to the following
        // assertion.
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void premiumMenuItemSubscribes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View premium = main.findViewById(R.id.drawer_premium_item);
        premium.performClick();
        // With no store registered yet, the click ends in the 'error' toast; the same view is
        // clicked again once the store is bound.
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        StoreRegistration.register(manager.skuIds.subList(0, 2));
        premium.performClick();
        // The picker appears asynchronously, so the loop polls for an AlertDialog for at most
        // about 5 s.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("done"));
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two rows, one per id the store was given.
        assertEquals(2, pick.getListView().getCount());
        pick.getListView().performItemClick(null, 1, 1);
        assertEquals("Subscribed Successfully", ShadowToast.getTextOfLatestToast());
        // Building ProxyBillingActivity from the intent main started replays what Android would
        // launch.
        Intent proxyIntent = shadowOf(main).getNextStartedActivity();
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        StoreRegistration.returnBuyResult(proxy);
        assertTrue(proxy.isFinishing());
        // Returning the purchase screen's result does not by itself set the ads flag.
        assertFalse(common.AppConstants.adsRemoved);
    }

    @Test
    public void unpaidResultReachesConsumePurchasesAndOwnedSubscriptionCounts() throws Exception {
        StoreBillingService store = connect();
        // Nothing has been bought yet, so no subscription is active.
        assertFalse(manager.queryActiveSubscriptions());
        manager.launchBillingFlow(1);
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        StoreRegistration.returnBuyResult(proxy);
        await(3);
        // The returned result reaches consumePurchases with response code 1 and an empty purchase
        // list.
        assertEquals(Arrays.asList("done", "details", "update 1 []"), events);
        assertFalse(manager.queryActiveSubscriptions());
        // Recording a purchase for the first id in the store makes the next query see an active
        // subscription.
        store.recordPurchase(manager.skuIds.get(0));
        assertTrue(manager.queryActiveSubscriptions());
    }

    @Test
    public void launchBillingFlowRefusesWhatStoreLacksAndTimesOut() throws Exception {
        connect();
        // Each cleared field makes launchBillingFlow return the generic error without starting any
        // activity; it is set back before the next case.
        client.h = false;
        assertEquals("Error processing request.", manager.launchBillingFlow(0));
        client.h = true;
        client.j = false;
        assertEquals("Error processing request.", manager.launchBillingFlow(0));
        client.j = true;
        // The billing thread is busy past the buy intent's 5000 ms.
        final CountDownLatch busy = new CountDownLatch(1);
        client.e(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Capped at 8 s so the blocking task ends even if countDown is never reached.
                return busy.await(8, TimeUnit.SECONDS);
            }
        }, 8000, null, client.c);
        assertEquals("Timeout", manager.launchBillingFlow(0));
        busy.countDown();
        // The two refusals each report -2 and the timeout reports -3, all with null purchases.
        assertEquals(Arrays.asList("done", "details", "update -2 null", "update -2 null", "update -3 null"), events);
        // No purchase screen was started in any of the three cases.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consumeSkipsEmptyTokenAndUnsupportedConsume() throws Exception {
        StoreBillingService store = connect();
        // '{}' gives a purchase with no token, which the consume step must skip without failing.
        List<Purchase> purchases = Arrays.asList(new Purchase("{}"),
                new Purchase(store.recordPurchase(manager.skuIds.get(0))));
        client.k = false;
        manager.consumePurchases(BillingResponses.OK, purchases);
        // With k cleared, nothing is consumed and the subscription remains active.
        assertTrue(manager.queryActiveSubscriptions());
        client.k = true;
        manager.consumePurchases(BillingResponses.OK, purchases);
        // The query runs after the consume on the billing thread.
        assertFalse(manager.queryActiveSubscriptions());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper runs the posted work that sets the ads flag.
        assertTrue(common.AppConstants.adsRemoved);
    }
}
