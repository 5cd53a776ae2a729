/*
 * Builds the diamond shop popup. initialize creates one purchase element per entry of
 * Constants.dollars and may put an offer element first, and the constructor then lays all elements
 * out in a horizontally scrolling pane. A purchase click goes to Pay.pay with the element's index,
 * and on success a shared toast shows the granted amount. The ad banner may be hidden around that
 * toast, depending on the value returned by setPay(0). The static reviveToThis flag swaps the
 * default open and close animations for a sideways slide, and it is cleared each time the close
 * animation is built.
 */
package com.zalnerex.shaw.game.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.zalnerex.shaw.game.data.UserData;
import com.zalnerex.shaw.utils.Constants;
import com.twopear.gdx.psd.PsdUISecondaryUI;
import com.twopear.gdx.psd.PsdUtils;
import com.twopear.gdx.scene2d.LeFixedActions;
import com.twopear.gdx.scene2d.LeScrollPane;
import com.twopear.gdx.scene2d.layout.ListLayoutWidgetHorizontal;
import com.twopear.gdx.utils.DeBug;

import java.util.ArrayList;

import sdk.game.shaw.OpenGame;
import sdk.game.shaw.Pay;
import sdk.game.shaw.able.Payable;

public class BuyDiamond extends PsdUISecondaryUI {
    public ArrayList<Actor> _elements;
    /**
     * Set by callers before opening to choose the sliding animations; initializeHiddenAction
     * resets it to false, so it covers one open and close cycle.
     */
    public static boolean reviveToThis = false;
    LeScrollPane scrollPane;

    @Override
    public void statementUI() {
        // groupToast is built as a ToastDiamond so later findActor results can be assigned to that
        // type; groupDFOM's children are skipped and only its bounds are reused for the scroll
        // pane.
        PsdUtils.ToSpecifyActorClass("groupToast", ToastDiamond.class);
        PsdUtils.ignoreChildren("groupDFOM");
    }

    public BuyDiamond() {
        super("BuyDiamondForOffer.pson");
        setOrigin(Align.center);
        // _elements has no field initializer and is read here, so initialize must already have
        // filled it before this line runs, or this throws a NullPointerException. Vertical
        // scrolling is disabled, so the list moves only sideways.
        addActor(scrollPane = new LeScrollPane()
                .setBounds(findActor("groupDFOM"))
                .setWidget(((ListLayoutWidgetHorizontal) new ListLayoutWidgetHorizontal().setSpace(0)).setOffest(0).addActors(_elements.toArray(new Actor[_elements.size()])))
                .setStyle(new LeScrollPane.LeScrollPaneStyle(null, null, null, null, null))
                .setScrollBarPositions(true, false)
                .setScrollingDisabled(false, true)
                .setScrollPercentX(1)
                .updateVisualScroll());
    }

    @Override
    public void initialize() {

//IAP offer

        boolean hasOffer = OpenGame.hasOffer("main");
        // Both flags are read before the elements are built and decide at the end whether the
        // offer element is added.
        boolean hasIAPFreeDiamond = UserData.getInstance().hasIapFreeDiamond();


        // The no-ads text is shown only while the user does not have the no-ads state.
        findActor("text3NoAD").setVisible(!UserData.getInstance().getNoAD());

        _elements = new ArrayList<>();
        for (int i = 0, length = Constants.dollars.length; i < length; i++) {
            // The same i is passed as both constructor arguments, and the index the element
            // reports to onClick is forwarded unchanged to Pay.pay.
            final DiamondElement element = new DiamondElement(i, i);
            _elements.add(element);

            element.setOrigin(Align.center);
            element.setScale(0.95f);
            element.clickBuyBtn(new DiamondElement.BuyBtnClickListener() {
                @Override
                public void onClick(int _index) {
                    DeBug.Log(BuyDiamond.class, "onClick: pay Buy Diamond:" + _index);
                    Pay.pay(_index, new Payable.PayResultsListening() {
                        @Override
                        public void payOk(final int value) {
                            // Only the returned value of setPay(0) is used. When it is below 3.0
                            // the banner is hidden while the toast shows, and the runnable given
                            // to show repeats the same check before showing the banner again.
                            double pay = UserData.getInstance().setPay(0);
                            if (!(pay >= 3.0f)) {
                                OpenGame.hideBanner();
                            }
                            final ToastDiamond toastDiamond = findActor("groupToast");
                            toastDiamond.setValue(value);
                            toastDiamond.show(true, new Runnable() {
                                @Override
                                public void run() {
                                    double pay = UserData.getInstance().setPay(0);
                                    if (!(pay >= 3.0f)) {
                                        OpenGame.showBanner("main");
                                    }
                                }
                            });
                        }

                        // A failed payment leaves the popup unchanged.
                        @Override
                        public void payFail(int i) {

                        }
                    });
                }
            });
        }
        if (hasOffer || hasIAPFreeDiamond) {
            DeBug.Log(ShopWindow.class, "initialize: propListElements i == 0");
            OfferPropListElement e = new OfferPropListElement();
            e.setRewardCallback(new OfferPropListElement.RewardListener() {
                @Override
                public void playReward(int value) {
                    ToastDiamond toastDiamond = findActor("groupToast");
                    toastDiamond.setValue(value);
                    toastDiamond.show(true, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
            e.setOrigin(Align.center);
            e.setScale(0.95f);
            e.check();
            // Inserted at index 0 so the offer comes before every price tier; this runs before the
            // constructor copies _elements into the list.
            _elements.add(0, e);
        }
    }

    @Override
    public void initializeEvent() {
        getButton("btnClose").click(new Runnable() {
            @Override
            public void run() {
                hiddenOwn(true);
            }
        });
    }

    @Override
    public Action initializeShowAction(Action action) {
        setPosition(0, 0);
        // setPosition(0, 0) fixes the end point. With reviveToThis the panel jumps one width right
        // at once, resets its scale, then slides back over 0.2s with a swing curve; with a width
        // of 720 it goes from x=720 back to 0.
        return reviveToThis ? Actions.sequence(Actions.moveBy(getWidth(), 0), Actions.scaleTo(1, 1), Actions.moveBy(-getWidth(), 0, 0.2f, Interpolation.swing)) : LeFixedActions.turnOnTheTV();
    }

    @Override
    public Action initializeHiddenAction(Action action) {
        Action action1 = reviveToThis ? Actions.sequence(Actions.moveBy(getWidth(), 0, 0.2f, Interpolation.swing)) : LeFixedActions.turnOffTheTV(null);
        // Cleared after the action is chosen, so the next opening uses the default animation
        // unless the flag is set again.
        reviveToThis = false;
        return action1;
    }

    @Override
    public void show() {
        findActor("groupToast").setVisible(false);
        // Offer elements re-run check() on every opening and not only when built, and the toast is
        // hidden first so a previous one does not stay on screen.
        for (Object o : _elements) {
            if (o instanceof OfferPropListElement) {
                OfferPropListElement element = (OfferPropListElement) o;
                element.check();
            }
        }
        super.show();
    }
}
