package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.StoreBillingService;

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

@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {

    private final List<String> events = new ArrayList<>();
    private List<SkuDetails> details;
    private AppCompatActivity activity;
    private SubscriptionManager manager;
    private BillingClientImpl client;

    @Before
    public void setUp() {
        common.AppConstants.adsRemoved = false;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        manager = new SubscriptionManager(activity) {
            @Override
            public void consumePurchases(BillingResult br, List<Purchase> purchases) {
                events.add("update " + br.v + " " + purchases);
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
        client = (BillingClientImpl) manager.billingClient;
    }

    // The store knows the first two ids.
    private StoreBillingService connect() throws InterruptedException {
        StoreBillingService store = StoreRegistration.register(manager.skuIds.subList(0, 2));
        manager.connect();
        await(events.size() + 2);
        return store;
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void subscribesThroughStoreAnsweringUnpaid() throws Exception {
        manager.connect();
        assertEquals(Arrays.asList("error"), events);

        StoreBillingService store = connect();
        assertEquals(Arrays.asList("error", "done", "details"), events);
        assertEquals(manager.skuIds.subList(0, 2), Arrays.asList(details.get(0).b(), details.get(1).b()));
        assertEquals(2, details.size());
        assertFalse(manager.queryActiveSubscriptions());

        assertEquals("Subscribed Successfully", manager.launchBillingFlow(1));
        Intent proxyIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxyIntent.getComponent().getClassName());
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        StoreRegistration.returnBuyResult(proxy);
        await(4);
        assertEquals("update 1 []", events.get(3));
        assertTrue(proxy.isFinishing());
        assertFalse(common.AppConstants.adsRemoved);
        assertFalse(manager.queryActiveSubscriptions());

        store.recordPurchase(manager.skuIds.get(0));
        assertTrue(manager.queryActiveSubscriptions());
    }

    @Test
    public void launchBillingFlowRefusesWhatStoreLacksAndTimesOut() throws Exception {
        connect();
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
                return busy.await(8, TimeUnit.SECONDS);
            }
        }, 8000, null, client.c);
        assertEquals("Timeout", manager.launchBillingFlow(0));
        busy.countDown();
        assertEquals(Arrays.asList("done", "details", "update -2 null", "update -2 null", "update -3 null"), events);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consumeSkipsEmptyTokenAndUnsupportedConsume() throws Exception {
        StoreBillingService store = connect();
        List<Purchase> purchases = Arrays.asList(new Purchase("{}"),
                new Purchase(store.recordPurchase(manager.skuIds.get(0))));
        client.k = false;
        manager.consumePurchases(BillingResponses.OK, purchases);
        assertTrue(manager.queryActiveSubscriptions());
        client.k = true;
        manager.consumePurchases(BillingResponses.OK, purchases);
        // The query runs after the consume on the billing thread.
        assertFalse(manager.queryActiveSubscriptions());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(common.AppConstants.adsRemoved);
    }
}
