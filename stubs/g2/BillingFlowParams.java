// Billing library stand-in: the parameters of a purchase flow.
package g2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingFlowParams {

    /** Set when the SKU names its package; counts as an extra buy-intent parameter. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Purchase token of the SKU being replaced. */
    public String c;
    /** Obfuscated profile id. */
    public String d;
    /** Proration mode, 0 for none. */
    public int e;
    /** The SKUs to buy. */
    public List<SkuDetails> f;
    /** Whether the purchase is made in VR. */
    public boolean g;
}
