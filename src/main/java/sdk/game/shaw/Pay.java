/*
 * Buys pack index through the billing that onCreate stores, so onCreate must run first, at the
 * price in Constants.dollars. On success it credits that pack's diamonds, records the price and
 * reports both to OpenGame, then hands the diamond count on. A failure code passes to the caller's
 * listener unchanged.
 */
package sdk.game.shaw;

import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.utils.Constants;

import sdk.game.shaw.able.Payable;

/** Buys a diamond pack through the platform's billing and credits it when paid. */
public class Pay {
    static Payable mPayable;

    public static void onCreate(Payable payable) {
        mPayable = payable;
    }

    public static void pay(final int index, final Payable.PayResultsListening listener) {
        mPayable.pay(index, Constants.dollars[index], new Payable.PayResultsListening() {
            @Override
            public void payOk(int value) {
                int diamonds = Constants.diamonds[index];
                UserData.getInstance().addDiamond(diamonds);
                UserData.getInstance().setPay(Constants.dollars[index]);
                OpenGame.pay(Constants.dollars[index], diamonds);
                // The caller receives the pack's diamond count, not the value the billing
                // reported.
                listener.payOk(diamonds);
            }

            @Override
            public void payFail(int code) {
                listener.payFail(code);
            }
        });
    }
}
