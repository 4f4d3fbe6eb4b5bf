// Billing library stand-in: builder of one SkuItem; the int argument is a tag the caller passes
// (0) that selects nothing here.
package g2;

public class SkuQuery {

    public String sku;

    public SkuQuery(int tag) {
    }
}
