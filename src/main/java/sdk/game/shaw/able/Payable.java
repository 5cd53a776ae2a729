/*
 * Billing contract: charge pack index at money, then answer once through the listener with payOk
 * or payFail.
 */
package sdk.game.shaw.able;

/** The platform's billing. */
public interface Payable {
    void pay(int index, double money, PayResultsListening listener);

    interface PayResultsListening {
        void payOk(int value);

        void payFail(int code);
    }
}
