// Stand-in for the platform's billing service, which is not rebuilt: it always answers unpaid.
package sdk.game.shaw.standin;

import sdk.game.shaw.able.Payable;

public class UnpaidBilling implements Payable {
    @Override
    public void pay(int index, double money, PayResultsListening listener) {
        System.out.println("billing: pay(" + index + ", " + money + ") -> unpaid");
        listener.payFail(-1);
    }
}
