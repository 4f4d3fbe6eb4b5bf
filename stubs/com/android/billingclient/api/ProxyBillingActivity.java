// Billing library stand-in: launches the store's buy intent (the "BUY_INTENT" PendingIntent) for
// a result, broadcasts that result as PURCHASES_UPDATED to this app and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import v4.BillingLogger;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            BillingLogger.warn("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + e);
            broadcast(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            broadcast(data == null ? null : data.getExtras());
        }
    }

    private void broadcast(Bundle result) {
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        if (result != null) {
            update.putExtras(result);
        }
        update.putExtra("RESPONSE_CODE", BillingLogger.getResponseCode(result, "ProxyBillingActivity"));
        sendBroadcast(update);
        finish();
    }
}
