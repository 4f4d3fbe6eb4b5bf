// Billing library stand-in: receives the result of setting up the billing connection.
package g2;

public interface BillingClientListener {

    void handleSkuDetailsResult(BillingResult result);
}
