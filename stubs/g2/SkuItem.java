// Billing library stand-in: one SKU id of a SKU details query.
package g2;

public class SkuItem {

    public final String sku;

    public SkuItem(String sku) {
        this.sku = sku;
    }
}
