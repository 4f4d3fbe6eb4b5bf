// Billing library stand-in: the parameters of a consume, a being the purchase token.
package g2;

public class ConsumeParams {

    public String a;
}
