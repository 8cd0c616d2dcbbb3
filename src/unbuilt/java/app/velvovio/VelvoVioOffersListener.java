/*
 * Connects a purchase result and a plan choice back to the offers activity. A purchase result
 * passes its payment intent to the activity's purchase handler. A plan choice logs an analytics
 * event, builds a CallingPlanFragment for the chosen group, stores it on the activity with a fresh
 * listener of type 0, and then runs a fragment transaction on the activity's support fragment
 * manager. The activity must already hold purchaseHandler and offersFragment when these callbacks
 * arrive.
 */
package app.velvovio;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import zalleto.CallingPlanFragment;
import zalleto.PlanSelectionListener;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.dalremex.PurchaseCallback;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.local_esim.PaymentMethods;
import numero.velnovan.recharge.credit_offers.VelvoVioOffersActivity;

import org.linphone.R;

import esim.purchase.PaymentIntent;
import unnamed.FragmentHelper;

public final class VelvoVioOffersListener implements PurchaseCallback, PlanSelectionListener {

    /**
     * Chooses the switch branch in onPlanSelected. Listeners created for nested plan fragments
     * always use 0.
     */
    public final int type;
    public final VelvoVioOffersActivity activity;
    public VelvoVioOffersListener(VelvoVioOffersActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    @Override
    public void onPurchaseResult(PaymentIntent paymentIntent, String bundleName) {
        // bundleName is not used. Only the payment intent reaches the handler.
        this.activity.purchaseHandler.handle(paymentIntent);
    }

    @Override
    public void onPlanSelected(CallingBundleGroup callingBundleGroup, PromoCodeTerms promoCodeTerms, PaymentMethods paymentMethods) {
        // Adds the selected group's plan screen to the fragment container and the back stack
        switch (type) {
            case 1:
                {
                    // The group's name is read here before anything else, so a null
                    // callingBundleGroup fails before any fragment is built.
                    CleverTapEventLogHelper.getInstance().selectCallingPlanSubcategory("calling_offer", callingBundleGroup.name);
                    activity.callingPlanFragment = CallingPlanFragment.newInstance(callingBundleGroup, promoCodeTerms, paymentMethods);
                    // The new plan fragment reports back through a new instance that shares the
                    // same activity. Its type 0 sends it to the default branch.
                    activity.callingPlanFragment.listener = new VelvoVioOffersListener(activity, 0);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // The activity's support fragment manager is passed to the helper as both
                    // arguments.
                    a_2 transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                    transaction.d(R.id.fragment_container, activity.callingPlanFragment, null, 1);
                    transaction.l(activity.offersFragment);
                    transaction.c(null);
                    transaction.h();
                    return;
                }
            default:
                {
                    // Runs the same steps as case 1, so every type value produces the same
                    // analytics event, fragment and transaction.
                    CleverTapEventLogHelper.getInstance().selectCallingPlanSubcategory("calling_offer", callingBundleGroup.name);
                    activity.callingPlanFragment = CallingPlanFragment.newInstance(callingBundleGroup, promoCodeTerms, paymentMethods);
                    activity.callingPlanFragment.listener = new VelvoVioOffersListener(activity, 0);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    a_2 transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                    transaction.d(R.id.fragment_container, activity.callingPlanFragment, null, 1);
                    transaction.l(activity.offersFragment);
                    transaction.c(null);
                    transaction.h();
                    return;
                }
        }
    }
}
