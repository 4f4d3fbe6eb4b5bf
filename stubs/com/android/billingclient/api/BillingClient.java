// Billing library stand-in: the billing client; a() says whether it is ready (connected).
package com.android.billingclient.api;

public abstract class BillingClient {

    public abstract boolean a();
}
