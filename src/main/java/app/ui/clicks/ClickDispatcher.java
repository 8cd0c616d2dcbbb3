/*
 * Single click listener whose kind chooses one of several row actions. target, first and second
 * are cast to the types that kind expects, so a wrong constructor call fails with
 * ClassCastException only when the row is clicked. Most kinds look up a listener on target when
 * clicked and pass the values on. Kinds not handled do nothing.
 */
package app.ui.clicks;

import android.content.Intent;
import numero.api.bundle.MyBundle;
import numero.virtualmobile.bundles.mybundle.GiftBundleToFriendActivity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.credits.offers.CreditOfferCallback;
import app.ui.calvetro.ActiveSimsCallback;
import app.ui.calvetro.TaldaVexAdapter;
import app.velvovio.BundleGroupViewHolder;
import app.velvovio.BundleViewHolder;
import app.velvovio.CreditSelectionListener;
import app.velvovio.MyBundleAdapter;
import app.velvovio.VelvoVioBundleAdapter;

import numbers.list.NumberListAdapter;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.TaldaVexData;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.bean.balance.creditbundle.VelvoVioBundle;

/**
 * A click with two values besides its target; kind picks the role and fixes their types: 3 the
 * top-up of an active data eSIM (TaldaVexAdapter, its holder, the eSIM), 4 the
 * gift button of an owned bundle (BundleAdapter, its holder, the bundle), 8 the
 * minutes of a calling bundle (BundleViewHolder, its countries, the bundle), 9 the tick of a bundle
 * (VelvoVioBundleAdapter, the bundle, its holder), 10 the offer button of a bundle group
 * (BundleGroupViewHolder, the group, the promo terms), 11 the countries of an owned credit
 * (MyBundleAdapter, the credit, its countries), 14 the confirmation of a number's purchase
 * (NumberListAdapter, the number, the dialog), 12 the minutes of a Europe bundle (app.bundles2.BundleAdapter,
 * its countries, the bundle). A listener that is not set drops the click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Argument order differs by kind: for kind 9 the bundle is first, while for kinds 3, 4, 8 and
     * 12 the item is second.
     */
    public ClickDispatcher(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // Topped up as an expired eSIM is: the payment sheet, then the top-up request.
                ActiveSimsCallback listener = ((TaldaVexAdapter) target).listener;
                if (listener != null) {
                    listener.fragment.showTopUp((TaldaVexData) second);
                }
                break;
            }
            case 4: {
                // The gift button of a bundle bought as a gift opens the screen that sends it to a friend.
                Intent intent = new Intent(view.getContext(), GiftBundleToFriendActivity.class);
                intent.putExtra("bundle", (MyBundle) second);
                view.getContext().startActivity(intent);
                break;
            }
            case 8: {
                CreditSelectionListener listener = ((BundleViewHolder) target).offerListener;
                if (listener != null) {
                    VelvoVioBundle bundle = (VelvoVioBundle) second;
                    // The country list is copied into a new ArrayList before being handed over, so
                    // the listener cannot change the holder's list. Price and title come from the
                    // bundle.
                    listener.onCreditsSelected(new ArrayList((List) first), false, bundle.price, bundle.title, true);
                }
                break;
            }
            case 12: {
                CreditSelectionListener listener = ((app.bundles2.BundleAdapter) target).countriesClickListener;
                if (listener != null) {
                    numero.virtualsim.recharge.eu.model.EUBundle bundle = (numero.virtualsim.recharge.eu.model.EUBundle) second;
                    // As in kind 8 the list is copied, but here the second argument is true and
                    // the last is the bundle's withNumber.
                    listener.onCreditsSelected(new ArrayList((List) first), true, bundle.price, bundle.title, bundle.withNumber);
                }
                break;
            }
            case 9: {
                // Only one bundle stays ticked.
                VelvoVioBundleAdapter adapter = (VelvoVioBundleAdapter) target;
                for (VelvoVioBundle bundle : adapter.bundles) {
                    // This is an identity comparison, so only the exact object in first is
                    // selected. With three bundles and the second clicked, the flags become false,
                    // true, false, and a full rebind redraws every row.
                    bundle.selected = bundle == first;
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 10: {
                CreditOfferCallback listener = ((BundleGroupViewHolder) target).offerListener;
                if (listener != null) {
                    // No payment methods are passed; the third argument is always null.
                    listener.onOfferSelected((CallingBundleGroup) first, (PromoCodeTerms) second, null);
                }
                break;
            }
            case 11: {
                CreditSelectionListener listener = ((MyBundleAdapter) target).selectionListener;
                if (listener != null) {
                    MyCreditBundle credit = (MyCreditBundle) first;
                    // Unlike kinds 8 and 12, second is passed as is, without a copy.
                    listener.onCreditsSelected((ArrayList) second, false, credit.price, credit.title, credit.fromBundle);
                }
                break;
            }
            case 14: {
                ((Dialog) second).dismiss();
                ((NumberListAdapter) target).purchaseForNumber((String) first);
                break;
            }
        }
    }
}
