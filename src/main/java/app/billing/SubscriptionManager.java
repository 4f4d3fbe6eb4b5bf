/*
 * Manages subscription billing through a BillingClientImpl. connect binds to the Play Store
 * billing service; on any path that doesn't bind, it passes its result to handleSkuDetailsResult,
 * which on code 0 queries SkuDetails for skuIds and hands them to skuDetailsListener.
 * launchBillingFlow picks one stored SkuDetails by index, builds the buy-intent request, starts
 * ProxyBillingActivity and returns a status text. queryActiveSubscriptions checks owned purchases
 * synchronously, and consumePurchases schedules a consume task for each eligible purchase. The
 * shared fields must be filled in order: listeners first, then connect, then details arriving
 * before launchBillingFlow reads skuDetailsList.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesQuery;
import com.android.billingclient.api.SkuDetails;

import listeners.ConsumeListener;

import g2.BillingClientListener;
import g2.BillingFlowParams;
import g2.BillingResponses;
import g2.BillingResult;
import g2.BillingUpdateListener;
import g2.BillingCallbacks;
import g2.BillingServiceConnection;
import g2.BuyIntentBundleTask;
import g2.BuyIntentTask;
import g2.ClientContext;
import g2.ConsumeCallback;
import g2.ConsumeParams;
import g2.ConsumeTask;
import g2.QueryCallback;
import g2.ReceiverState;
import g2.SkuItem;
import g2.SkuQuery;
import g2.SubscriptionTask;

import v4.BillingLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionManager implements BillingUpdateListener, BillingClientListener {

    /**
     * Ordered product ids. QuerySkuDetails requests details for all of them, and
     * queryActiveSubscriptions matches owned purchases against them. launchBillingFlow's
     * productColumn is an index into this list, so with the constructor's three entries it must be
     * 0 to 2.
     */
    public List<String> skuIds;
    /**
     * Null until the callback in QuerySkuDetails runs. That callback replaces it wholesale and can
     * set it to null when the query fails. launchBillingFlow reads it with no null check.
     */
    public List<SkuDetails> skuDetailsList;
    public BillingClient billingClient;

    /**
     * Must be assigned before connect or launchBillingFlow, since handleSkuDetailsResult and
     * several status cases call it without a null check.
     */
    public StatusListener statusListener;
    /**
     * Must be set before the details query finishes, because the query callback calls it without a
     * null check.
     */
    public SkuDetailsListener skuDetailsListener;

    /**
     * Supplies the "PROXY_PACKAGE" extra of its launch intent and is the context that starts
     * ProxyBillingActivity.
     */
    public Activity activity;

    public SubscriptionManager(Activity activity) {

        this.activity = activity;

        // The client is built with the activity and this manager as arguments. No connection is
        // made until connect is called.
        billingClient = new BillingClientImpl(null, true, activity, this);
        skuIds = new ArrayList<>();
        // Order matters: launchBillingFlow looks up the entry at productColumn, so 0, 1 and 2
        // select these three entries in turn.
        skuIds.add("put your one month subscription id here");
        skuIds.add("put your three months subscription id here");
        skuIds.add("put your one year subscription id here");
    }

    // Queries the owned subscriptions and says whether one of them is a purchase of one of skuIds.
    public boolean queryActiveSubscriptions() {
        // A null skuIds returns false before any query is made.
        if (skuIds == null)
            return false;

        Purchase.PurchasesResult purchasesResult = null;

        // The cast holds for the client built in the constructor. Assigning any other
        // BillingClient to the public field would make it throw ClassCastException.
        BillingClientImpl client = (BillingClientImpl) billingClient;
        // When client.a() is false, nothing is scheduled and the result is SERVICE_DISCONNECTED,
        // so the method ends up returning false.
        if (!client.a()) {
            purchasesResult = new Purchase.PurchasesResult(
                    BillingResponses.SERVICE_DISCONNECTED, null);
        } else if (TextUtils.isEmpty("subs")) {
            BillingLogger.warn("BillingClient", "Please provide a valid SKU type.");
            purchasesResult = new Purchase.PurchasesResult(
                    BillingResponses.EMPTY_SKU_TYPE, null);
        } else {
            // The query is scheduled through client.e with 5000 ms and then awaited for the same
            // 5000 ms, so this call blocks the calling thread for up to five seconds.
            Future future = client.e(new PurchasesQuery(client, "subs"), 5000,
                    null, client.c);
            try {
                purchasesResult = (Purchase.PurchasesResult) future.get(5000, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchasesResult = new Purchase.PurchasesResult(
                        BillingResponses.SERVICE_TIMEOUT, null);
            } catch (Exception e) {
                purchasesResult = new Purchase.PurchasesResult(
                        BillingResponses.INTERNAL_ERROR, null);
            }

        }

        // Purchases are examined only for response code 0 with a non-null list. One purchase whose
        // JSON productId is in skuIds is enough. For example, owned ids "a" then "x", with "x" in
        // skuIds, return true at the second purchase.
        if (purchasesResult.b.responseCode == 0 && purchasesResult.a != null) {
            for (Purchase purchase : purchasesResult.a) {
                if (skuIds.contains(purchase.c.optString("productId"))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * connect passes its result here whenever it doesn't bind. Code 0 shows "done" and starts the
     * SKU details query. Codes 2, 3 and 6 show "error". Any other code shows nothing and starts no
     * query.
     */
    @Override
    public void handleSkuDetailsResult(BillingResult br) {
        int responseCode = br.responseCode;
        if (responseCode == 0) {
            statusListener.showStatus("done");
            QuerySkuDetails();
        } else if (responseCode == 2) {
            statusListener.showStatus("error");
        } else if (responseCode == 6 || responseCode == 3) {
            statusListener.showStatus("error");
        }

    }

    private void QuerySkuDetails() {
        // The query receives its own copy of skuIds rather than the field itself.
        List<String> skuList = new ArrayList<String>(skuIds);

        // With an empty skuIds no query is made, and skuDetailsListener is never called.
        if (!skuIds.isEmpty()) {
            // Querying for subscriptions simply requires the "subs" SKU type.
            querySkuDetailsAsync(billingClient, "subs", skuList, new BillingCallbacks() {

                public void OnSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // Stored before notifying, and whatever billingResult says. launchBillingFlow
                    // therefore sees the last list that arrived, including null from a failed
                    // query.
                    SubscriptionManager.this.skuDetailsList = skuDetailsList;
                    skuDetailsListener.onSkuDetails(skuDetailsList);
                }
            });
        }

    }

    // Runs the SKU details query on the billing client and reports failures to the callbacks.
    private void querySkuDetailsAsync(BillingClient billingClient, String skuType, List<String> skuList, BillingCallbacks callbacks) {
        // Each failure found here reaches callbacks synchronously with a null details list. When
        // the task is scheduled, callbacks is handed to SubscriptionTask and QueryCallback, and
        // nothing is reported from this method.
        BillingResult result;
        BillingClientImpl client = (BillingClientImpl) billingClient;
        // When client.a() is false, no task is built; SERVICE_DISCONNECTED is reported and the
        // method returns.
        if (!client.a()) {
            result = BillingResponses.SERVICE_DISCONNECTED;
            callbacks.OnSkuDetailsResponse(result, null);
            return;
        } else if (TextUtils.isEmpty(skuType)) {
            BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = BillingResponses.EMPTY_SKU_TYPE;
            callbacks.OnSkuDetailsResponse(result, null);
            return;
        } else {
            ArrayList skuItems = new ArrayList();

            String sku;
            SkuQuery query;

            // The loop's update clause adds the SkuItem after the body runs, so the empty check
            // comes first. An empty or null SKU throws IllegalArgumentException before it is
            // queued, and no task is scheduled. That exception goes to the caller, not to
            // callbacks. For example, "m1", "", "y1" throws at the second entry.
            for (Iterator iterator = skuList.iterator(); iterator.hasNext(); skuItems.add(new SkuItem((String) query.sku))) {
                sku = (String) iterator.next();
                // SkuQuery only carries the SKU string into the SkuItem created in the loop's
                // update clause.
                query = new SkuQuery(0);
                query.sku = sku;
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
            }

            // The task is given 30000 ms. A null return from client.e means it wasn't scheduled,
            // and the result from client.d() is then reported with a null list.
            if (client.e(new SubscriptionTask(client, skuType, skuItems, callbacks), 30000L,
                    new QueryCallback(callbacks), client.b()) == null) {
                result = client.d();
                callbacks.OnSkuDetailsResponse(result, null);
            }

        }

    }

    /**
     * Nothing happens unless the code is 0 and the list is non-null. Each purchase is handled on
     * its own: the failure branches use continue, so one bad purchase doesn't stop the rest.
     */
    @Override
    public void consumePurchases(BillingResult br, List<Purchase> purchases) {
        if (br.responseCode == 0 && purchases != null) {
            List<Purchase> purchaseList = purchases;
            Iterator<Purchase> it = purchaseList.iterator();
            while (it.hasNext()) {
                Purchase purchase = it.next();

                // purchases in state 4 are skipped
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {

                    JSONObject json = purchase.c;
                    // "token" wins over "purchaseToken". With neither key present, org.json's
                    // optString yields an empty string, which the isEmpty branch below logs and
                    // skips.
                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    ConsumeParams consumeParams = new ConsumeParams();
                    consumeParams.a = purchaseToken;

                    ConsumeListener consumeListener = new ConsumeListener(this);

                    BillingClientImpl client = (BillingClientImpl) billingClient;

                    // The checks run in order: client.a() false, then an empty token, then
                    // client.k false. Each one skips this purchase without scheduling a task.
                    if (!client.a()) {
                        BillingResult result = BillingResponses.SERVICE_DISCONNECTED;
                        continue;
                    } else if (TextUtils.isEmpty(consumeParams.a)) {
                        BillingLogger.warn("BillingClient", "Please provide a valid purchase token.");
                        BillingResult result = BillingResponses.INVALID_PURCHASE_TOKEN;
                        continue;
                    } else if (!client.k) {
                        BillingResult result = BillingResponses.CONSUME_NOT_SUPPORTED;
                        continue;
                    } else {
                        // Each purchase gets its own ConsumeListener, shared by the task and its
                        // callback; the consume is allowed 30000 ms.
                        Future future = client.e(new ConsumeTask(client, consumeParams, consumeListener, 0),
                                30000L, new ConsumeCallback(consumeListener, 0), client.b());
                        // A null future means the consume wasn't scheduled, so this purchase stays
                        // unconsumed.
                        if (future == null) {
                            BillingResult result = client.d();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a status text for the outcome, and for codes 1, 2, 3 and 6 also shows a status.
     * skuDetailsList must already hold details, and productColumn must be a valid index into
     * skuIds.
     */
    public String launchBillingFlow(int productColumn) {
        String status = "";

        // index starts as productColumn and becomes the last position in skuDetailsList whose b()
        // equals skuIds.get(productColumn). For example, skuIds[1] found at position 2 gives index
        // 2. With no match, index stays 1, so it must then also be a valid position in
        // skuDetailsList.
        int index = productColumn;
        for (int i = 0; i < skuDetailsList.size(); i++) {
            if (skuDetailsList.get(i).b().equals(skuIds.get(productColumn))) {
                index = i;
            }
        }

        // If billingClient.a() is false, this returns "" at once, with no status shown and nothing
        // passed to client.c.
        if (!billingClient.a()) {
            return status;
        }

        // The flow is built from the single SkuDetails selected above.
        ArrayList<SkuDetails> list = new ArrayList<SkuDetails>();
        list.add(skuDetailsList.get(index));
        if (list.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // With more than one entry, all must share c() and d(), unless either side has type
        // "play_pass_subs".
        if (list.size() > 1) {
            SkuDetails firstDetails = list.get(0);
            String firstType = firstDetails.c();
            for (int i = 0; i < list.size(); i++) {
                SkuDetails details = list.get(i);
                if (!firstType.equals("play_pass_subs") && !details.c().equals("play_pass_subs")
                        && !firstType.equals(details.c())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String firstPackageName = firstDetails.d();
            for (int i = 0; i < list.size(); i++) {
                SkuDetails details = list.get(i);
                if (!firstType.equals("play_pass_subs") && !details.c().equals("play_pass_subs")
                        && !firstPackageName.equals(details.d())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }

        BillingFlowParams billingFlowParams = new BillingFlowParams();
        // a is true exactly when the selected details have a non-empty d(). Every other flow
        // option is cleared.
        billingFlowParams.a = !list.get(0).d().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.d = null;
        billingFlowParams.c = null;
        billingFlowParams.e = 0;
        billingFlowParams.f = list;
        billingFlowParams.g = false;

        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult result;
        // "report" broadcasts the result, "notReady" reports a disconnected service,
        // "done" leaves without broadcasting.
        done:
        {
            report:
            {
                notReady:
                {
                    if (client.a()) {
                        ArrayList flowSkuDetails = new ArrayList<>();
                        flowSkuDetails.addAll(billingFlowParams.f);
                        SkuDetails firstDetails = (SkuDetails) flowSkuDetails.get(0);
                        String skuType = firstDetails.c();
                        // A "subs" SKU is rejected with SUBSCRIPTIONS_NOT_SUPPORTED when client.h
                        // is false.
                        if (skuType.equals("subs") && !client.h) {
                            BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.");
                            result = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
                            break report;
                        }
                        // With the values set above (g false, b and d null, e 0), hasExtraParams
                        // equals billingFlowParams.a. It is true only when the SkuDetails has a
                        // non-empty d(), and in that case client.j must be true.
                        boolean hasExtraParams = billingFlowParams.g || billingFlowParams.b != null
                                || billingFlowParams.d != null || billingFlowParams.e != 0 || billingFlowParams.a;
                        if (hasExtraParams && !client.j) {
                            BillingLogger.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED;
                            break report;
                        }
                        if (flowSkuDetails.size() > 1 && !client.o) {
                            BillingLogger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = BillingResponses.MULTI_ITEM_NOT_SUPPORTED;
                            break report;
                        }
                        // Joins each SkuDetails' string form with ", ", so two entries give "A,
                        // B". The result is used only in log messages.
                        String skuNames = "";
                        for (int i = 0; i < flowSkuDetails.size(); i++) {
                            skuNames = skuNames + flowSkuDetails.get(i);
                            if (i < flowSkuDetails.size() - 1) {
                                skuNames = skuNames.concat(", ");
                            }
                        }
                        BillingLogger.info("BillingClient",
                                "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                        Handler handler;
                        Callable callable;
                        // When client.j is true, the request is a BuyIntentBundleTask carrying a
                        // Bundle of extras. Otherwise it is a plain BuyIntentTask with only the
                        // first details and the type.
                        if (client.j) {
                            boolean k = client.k;
                            boolean p = client.p;
                            String libraryVersion = client.b;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = billingFlowParams.e;
                            // Optional values are added only when set: a prorationMode of 0 and
                            // empty strings are left out of the bundle.
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                bundle.putString("accountId", billingFlowParams.b);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                bundle.putString("obfuscatedProfileId", billingFlowParams.d);
                            }
                            if (billingFlowParams.g) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                bundle.putString("oldSkuPurchaseToken", billingFlowParams.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            // enablePendingPurchases is set only when both client.k and client.p
                            // are true.
                            if (k && p) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            int count = flowSkuDetails.size();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocId = false;
                            // Every SkuDetails adds one entry to each of the four offer lists,
                            // even when that entry is empty or 0, so positions line up across the
                            // lists. The has flags record whether any entry carries a value.
                            for (int i = 0; i < count; i++) {
                                SkuDetails details = (SkuDetails) flowSkuDetails.get(i);
                                // skuDetailsTokens skips empty tokens, so it can be shorter than
                                // the other lists.
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                // offer_id_token is read by parsing the string details.a as JSON,
                                // while the other offer fields come from details.b.
                                String originalJson = details.a;
                                String offerIdToken = "";
                                try {
                                    offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                } catch (JSONException e) {
                                    // the token stays empty
                                }
                                String offerId = details.b.optString("offer_id");
                                int offerType = details.b.optInt("offer_type");
                                String serializedDocId = details.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            // A non-empty offer token with client.m false stops the whole flow
                            // with OFFER_ID_TOKEN_NOT_SUPPORTED through report.
                            if (hasOfferIdToken) {
                                if (!client.m) {
                                    result = BillingResponses.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                    break report;
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            // Each list is added whole, and only if at least one entry is
                            // non-empty, or non-zero for offer types. For example, types [0,0] are
                            // left out, while [0,2] go in as both entries.
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocId) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            boolean hasSkuPackageName;
                            // hasSkuPackageName feeds the API version choice below.
                            if (!TextUtils.isEmpty(firstDetails.d())) {
                                bundle.putString("skuPackageName", firstDetails.d());
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // The first SKU is the main one. The others go into additionalSkus and
                            // additionalSkuTypes in the same order.
                            if (flowSkuDetails.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(flowSkuDetails.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkuDetails.size() - 1);
                                for (int i = 1; i < flowSkuDetails.size(); i++) {
                                    additionalSkus.add(((SkuDetails) flowSkuDetails.get(i)).b());
                                    additionalSkuTypes.add(((SkuDetails) flowSkuDetails.get(i)).c());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            // The proxy package comes from the activity's launch intent. Its
                            // version is looked up through client.e's package manager, and a
                            // missing package records "package not found" instead of failing the
                            // flow.
                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            int apiVersion;
                            // The version is 15 when client.n is true and a package name was set.
                            // Otherwise it is 9 when client.k is true. Failing both, it is 7 or 6
                            // depending on billingFlowParams.g. Since g is false here, a client
                            // with neither n nor k gets 6.
                            if (client.n && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (client.k) {
                                apiVersion = 9;
                            } else {
                                apiVersion = billingFlowParams.g ? 7 : 6;
                            }
                            BuyIntentBundleTask bundleTask = new BuyIntentBundleTask(client, apiVersion, firstDetails, skuType,
                                    billingFlowParams, bundle);
                            handler = client.c;
                            callable = bundleTask;
                        } else {
                            BuyIntentTask task = new BuyIntentTask(client, firstDetails, skuType);
                            handler = client.c;
                            callable = task;
                        }
                        // Either task kind runs through client.e on client.c and is awaited for
                        // 5000 ms, blocking the caller.
                        Future future = client.e(callable, 5000L, null, handler);
                        try {
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            // A nonzero code gets its own BillingResult, passed to client.c, and
                            // then breaks done. This skips the shared client.c call below, so the
                            // result is reported once.
                            int code = BillingLogger.getResponseCode(response, "BillingClient");
                            BillingLogger.getDebugMessage(response, "BillingClient");
                            if (code != 0) {
                                BillingLogger.warn("BillingClient",
                                        "Unable to buy item, Error response code: " + code);
                                result = new BillingResult();
                                result.responseCode = code;
                                client.c(result);
                                break done;
                            }
                            // On code 0, the BUY_INTENT PendingIntent from the response is
                            // forwarded to ProxyBillingActivity, started from activity.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            BillingLogger.warn("BillingClient",
                                    "Time out while launching billing flow: ; for sku: " + skuNames
                                            + "; try to reconnect");
                            result = BillingResponses.SERVICE_TIMEOUT;
                            break report;
                        } catch (Exception e) {
                            BillingLogger.warn("BillingClient",
                                    "Exception while launching billing flow: ; for sku: " + skuNames
                                            + "; try to reconnect");
                            break notReady;
                        }
                        // Success breaks done, so client.c is not called for an OK result.
                        result = BillingResponses.OK;
                        break done;
                    }
                }
                result = BillingResponses.SERVICE_DISCONNECTED;
            }
            // Reached through the report breaks and through the SERVICE_DISCONNECTED path, so
            // client.c gets each of those results exactly once.
            client.c(result);
        }

        int responseCode = result.responseCode;

        // Each code maps to the returned text. Only 1, 2, 3 and 6 also call statusListener, and
        // for 2 the shown text "Network error." differs from the returned one. Any code not
        // listed, such as 5, returns "".
        switch (responseCode) {

            case 0:
                status = "Subscribed Successfully";
                break;

            // Transaction got canceled by user or service
            case 1:
                status = "Request Canceled";
                statusListener.showStatus(status);
                break;

            //ServiceNotConnected
            case -1:
                status = "Play Store service is not connected now";
                break;

            case 2:
                status = "Network Connection down";
                statusListener.showStatus("Network error.");
                break;

            case 3:
                status = "Billing not supported for type of request";
                statusListener.showStatus(status);
                break;

            case 4:
                status = "Item not available";
                break;
            case 6:
                status = "Error completing request";
                statusListener.showStatus(status);
                break;

            // Already owned
            case 7:
                status = "Selected item is already owned";
                break;

            case -2:
                status = "Error processing request.";
                break;
            case -3:
                status = "Timeout";
                break;
        }


        return status;
    }

    /**
     * When the service is bound, this returns at once without passing any result on. Every other
     * path ends by handing its result to handleSkuDetailsResult. That includes OK for a connection
     * that is already valid, which starts the SKU details query.
     */
    public void connect() {
        BillingResult result;

        BillingClientImpl client = (BillingClientImpl) billingClient;

        if (client.a()) {
            BillingLogger.info("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = BillingResponses.OK;

        } else if (client.a == 1) {
            BillingLogger.warn("BillingClient", "Client is already in the process of connecting to billing service.");
            result = BillingResponses.CONNECTION_IN_PROGRESS;

        } else if (client.a == 3) {
            BillingLogger.warn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = BillingResponses.SERVICE_DISCONNECTED;

        } else {

            // Set to 1 before binding, so a second connect during setup takes the in-progress
            // branch. It is reset to 0 below if binding fails, so a later call can retry.
            client.a = 1;
            ClientContext clientContext = client.d;
            ReceiverState receiverState = (ReceiverState) clientContext.receiverState;
            Context context = (Context) clientContext.context;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The registered flag keeps the PURCHASES_UPDATED receiver from being registered twice
            // across repeated calls.
            if (!receiverState.registered) {
                context.registerReceiver((ReceiverState) receiverState.clientContext.receiverState, filter);
                receiverState.registered = true;
            }

            BillingLogger.info("BillingClient", "Starting in-app billing setup.");
            // A new BillingServiceConnection built with this manager is stored in client.g and
            // used as the bind connection.
            client.g = new BillingServiceConnection(client, this);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is used, and it must belong to com.android.vending
            // and have a class name. An explicit ComponentName is set because bindService needs an
            // explicit intent on current Android.
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent explicitIntent = new Intent(intent);
                        explicitIntent.setComponent(component);
                        explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                        // On success this returns without calling handleSkuDetailsResult.
                        if (client.e.bindService(explicitIntent, client.g, Context.BIND_AUTO_CREATE)) {
                            BillingLogger.info("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        BillingLogger.warn("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        BillingLogger.warn("BillingClient", "The device doesn\'t have valid Play Store.");
                    }
                }
            }

            // Every failure above lands here and gives BILLING_UNAVAILABLE: no services, a null
            // serviceInfo, a wrong package or a refused bind.
            client.a = 0;
            BillingLogger.info("BillingClient", "Billing service unavailable on device.");
            result = BillingResponses.BILLING_UNAVAILABLE;
        }

        handleSkuDetailsResult(result);
    }

    /**
     * Receives short texts such as "done" and "error", or the failure texts chosen in
     * launchBillingFlow.
     */
    public interface StatusListener {
        void showStatus(String status);
    }

    /**
     * Receives the list from the details query, which is null when the query failed.
     */
    public interface SkuDetailsListener {
        void onSkuDetails(List<SkuDetails> detailsList);
    }
}
