// Plain stand-in for the store's billing service. It knows the products given to it (products:
// SKU id -> type) and answers their SKU details; it owns no purchase and answers every buy with a
// buy intent whose result is unpaid (BuyScreen finishes with USER_CANCELED). Only a test's own
// call to recordPurchase makes it own one.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StoreBillingService extends Service {

    public final Map<String, String> products = new LinkedHashMap<>();
    private final List<JSONObject> owned = new ArrayList<>();

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && apiVersion <= 17 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                if (type.equals(products.get(sku))) {
                    // Each detail holds only productId, type and packageName; the store's details
                    // also carry price, title and description, so code reading those gets empty
                    // values here.
                    details.add(json("productId", sku, "type", type, "packageName", packageName).toString());
                }
            }
            Bundle response = code(0);
            response.putStringArrayList("DETAILS_LIST", details);
            return response;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            return getBuyIntentExtraParams(apiVersion, packageName, sku, type, payload, null);
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                String payload, Bundle extraParams) {
            if (!type.equals(products.get(sku))) {
                return code(4);
            }
            Bundle response = code(0);
            Intent screen = new Intent(StoreBillingService.this, BuyScreen.class).putExtra("sku", sku);
            response.putParcelable("BUY_INTENT", PendingIntent.getActivity(StoreBillingService.this, 0, screen,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return response;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> data = new ArrayList<>();
            synchronized (owned) {
                for (JSONObject purchase : owned) {
                    if (type.equals(products.get(purchase.optString("productId")))) {
                        data.add(purchase.toString());
                    }
                }
            }
            Bundle response = code(0);
            // The response holds only the data list, without the INAPP_PURCHASE_ITEM_LIST and
            // INAPP_DATA_SIGNATURE_LIST that the store sends beside it.
            response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            return response;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (owned) {
                for (JSONObject purchase : owned) {
                    if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                        owned.remove(purchase);
                        return 0;
                    }
                }
            }
            return 8;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** For tests only: makes the store own a purchase of sku; gives the purchase's JSON. */
    public String recordPurchase(String sku) {
        synchronized (owned) {
            // A recorded purchase has no orderId, purchaseTime or signature, all of which store
            // purchases carry.
            JSONObject purchase = json("productId", sku, "purchaseToken", "token-" + owned.size() + "-" + sku,
                    "packageName", getPackageName(), "purchaseState", 0);
            owned.add(purchase);
            return purchase.toString();
        }
    }

    private static Bundle code(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }

    private static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    /** The store's purchase screen: takes no payment and returns the unpaid result at once. */
    public static class BuyScreen extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
            finish();
        }
    }
}
