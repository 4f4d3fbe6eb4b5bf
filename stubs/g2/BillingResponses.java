// Billing library stand-in: the results the library reports, with the public Play Billing
// response codes.
package g2;

public final class BillingResponses {

    public static final BillingResult OK = of(0);
    public static final BillingResult BILLING_UNAVAILABLE = of(3);
    public static final BillingResult EMPTY_SKU_TYPE = of(5);
    public static final BillingResult INVALID_PURCHASE_TOKEN = of(5);
    public static final BillingResult CONNECTION_IN_PROGRESS = of(5);
    public static final BillingResult INTERNAL_ERROR = of(6);
    public static final BillingResult SERVICE_DISCONNECTED = of(-1);
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = of(-2);
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = of(-2);
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = of(-2);
    public static final BillingResult OFFER_ID_TOKEN_NOT_SUPPORTED = of(-2);
    public static final BillingResult CONSUME_NOT_SUPPORTED = of(-2);
    public static final BillingResult SERVICE_TIMEOUT = of(-3);

    /**
     * Each result here carries only its response code, with no debug message as the library's
     * results have.
     */
    private static BillingResult of(int code) {
        BillingResult result = new BillingResult();
        result.responseCode = code;
        return result;
    }
}
