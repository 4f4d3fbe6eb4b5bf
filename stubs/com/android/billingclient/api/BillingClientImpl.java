// Billing library stand-in: the billing client's state, the bound store billing service and
// what it supports, and the background runner of the service calls.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import g2.BillingResponses;
import g2.BillingResult;
import g2.BillingServiceConnection;
import g2.BillingUpdateListener;
import g2.ClientContext;
import v4.BillingLogger;

public class BillingClientImpl extends BillingClient {

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent to the service. */
    public String b;
    /** Main-thread handler. */
    public Handler c = new Handler(Looper.getMainLooper());
    public ClientContext d;
    /** Application context. */
    public Context e;
    /** The bound store billing service, null while not connected. */
    public IInAppBillingService service;
    public BillingServiceConnection g;
    /** What the bound service supports: subscriptions, extra buy-intent params, API 9 (consume,
     *  pending purchases), offer id tokens, API 15, multi-item purchases. */
    public boolean h, j, k, m, n, o;
    /** Whether pending purchases are enabled. */
    public boolean p;
    /** Runs the service calls one at a time, off the main thread; its thread ends when idle. */
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 5, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public BillingClientImpl(String libraryVersion, boolean enablePendingPurchases, Context context,
            BillingUpdateListener listener) {
        b = libraryVersion == null ? "1.0" : libraryVersion;
        p = enablePendingPurchases;
        e = context.getApplicationContext();
        d = new ClientContext(e, listener);
    }

    @Override
    public boolean a() {
        return a == 2 && service != null && g != null;
    }

    /** Handler for timeouts: the calling thread's looper, else the main one. */
    public Handler b() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Hands a failed purchase flow's result to the purchases listener. */
    public void c(BillingResult result) {
        d.receiverState.listener.consumePurchases(result, null);
    }

    /** The result for a task that could not be submitted. */
    public BillingResult d() {
        return a() ? BillingResponses.INTERNAL_ERROR : BillingResponses.SERVICE_DISCONNECTED;
    }

    /**
     * Runs task off the main thread. When it overruns timeoutMillis it is cancelled and onTimeout
     * (if any) runs on handler. Null when the task can't be submitted.
     */
    public Future e(Callable task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException ex) {
            BillingLogger.warn("BillingClient", "Async task throws exception " + ex);
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && future.cancel(true)) {
                    BillingLogger.warn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, timeoutMillis);
        return future;
    }
}
