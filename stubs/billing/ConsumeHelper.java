// Stands in for the acknowledge task of Google Play Billing Library 2.x's internals, as far as
// the billing/ copy uses it: the listener it reports to.
package billing;

public class ConsumeHelper {
    public Object holder;
}
