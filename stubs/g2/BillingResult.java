// Billing library stand-in: the result of a billing call, responseCode being its response code.
package g2;

/**
 * Unlike the library's BillingResult, no debug message is kept, only the code.
 */
public class BillingResult {

    public int responseCode;
}
