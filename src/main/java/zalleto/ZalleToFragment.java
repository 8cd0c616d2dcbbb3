/*
 * Shows the calling-plan menu. onCreateView inflates the layout, hooks the child balance and top
 * bar fragments to a ZalleToActions, and registers this fragment as the click listener of three
 * buttons. onClick tells the buttons apart by identity against the fields set in onCreateView,
 * logs the choice to two analytics helpers, then asks the RechargeActivity held by rechargeHolder
 * to open the matching screen. When rechargeHolder is null, a tap only logs.
 */
package zalleto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.ui3.BaseAppFragment;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.squareup.picasso.Picasso;

import ads.RechargeHolder;

import app.bundles2.EuropeZalleToFragment;

import app.dalremex.RechargeCallback;

import numero.velnovan.recharge.BalanceFragment;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class ZalleToFragment extends BaseAppFragment
    implements android.view.View.OnClickListener
{

    public CardView dalreMexButton;
    public CardView europePlansButton;
    public View callingOffersButton;
    public ImageView callingOffersIcon;
    public View container;
    public View rootView;
    public TopActionBarFragment topActionBar;
    /**
     * Supplies the host activity, which is cast to RechargeActivity on every tap; nothing in this
     * class assigns it.
     */
    public RechargeHolder rechargeHolder;

    public ZalleToFragment()
    {
    }

    @Override
    public final void onClick(View view)
    {
        if(view == dalreMexButton)
        {
            EventLogHelper.getInstance().viewZalleToPage("Local_calling_plan");
            CleverTapEventLogHelper.getInstance().selectCallingPlanCategory("local_calling_plan");
            // Each branch logs before checking rechargeHolder, so the events are recorded even
            // when no screen opens.
            if(rechargeHolder != null)
                ((RechargeActivity)rechargeHolder.host).showBuyPlans();
        } else
        if(view == europePlansButton)
        {
            EventLogHelper.getInstance().viewZalleToPage("Europe");
            CleverTapEventLogHelper.getInstance().selectCallingPlanCategory("europe_calling_bundle");
            if(rechargeHolder != null)
            {
                // Europe plans get a new fragment, which is stored in the activity's
                // euBundlesFragment and given a RechargeCallback before it replaces the content of
                // the activity's container.
                RechargeActivity activity = (RechargeActivity)rechargeHolder.host;
                EuropeZalleToFragment europeFragment = new EuropeZalleToFragment();
                activity.euBundlesFragment = europeFragment;
                europeFragment.supportHelper = new RechargeCallback(activity, 0);
                activity.switchContent(europeFragment, activity.container.getId(), true);
            }
        } else
        if(view == callingOffersButton)
        {
            EventLogHelper.getInstance().viewZalleToPage("Calling_offers");
            CleverTapEventLogHelper.getInstance().selectCallingPlanCategory("calling_offer");
            if(rechargeHolder != null)
                ((RechargeActivity)rechargeHolder.host).openVelvoVioOffers();
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        getArguments();
    }

    @Override
    public final android.view.View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.fragment_calling_plans2, parent, false);
        // Child fragments are looked up by id in the inflated layout; either may be missing, and
        // then its listener is not set.
        BalanceFragment balanceFragment = (BalanceFragment)getChildFragmentManager().findFragmentById(R.id.total_balance);
        if(balanceFragment != null)
            balanceFragment.balanceListener = new ZalleToActions(this);
        topActionBar = (TopActionBarFragment)getChildFragmentManager().findFragmentById(R.id.fragment);
        if(topActionBar != null)
        {
            // A ZalleToActions holds only this fragment, so the separate instances for the balance
            // and the bar behave the same.
            topActionBar.setOnBackClickListener(new ZalleToActions(this));
            topActionBar.setTitle(getString(R.string.calling_plans));
            topActionBar.transparentBg();
        }
        rootView = view.findViewById(R.id.root);
        container = view.findViewById(R.id.container);
        callingOffersButton = view.findViewById(R.id.calling_offers_btn);
        callingOffersIcon = (ImageView)view.findViewById(R.id.calling_offers_ny_icon);
        dalreMexButton = (CardView)view.findViewById(R.id.local_plans_btn);
        europePlansButton = (CardView)view.findViewById(R.id.europe_plans_btn);
        // The offer icon shows only when both preferences enable custom offers; with no stored
        // offer it stays visible without a loaded image.
        if(NumeroPrefsManager.getInstance().isCustomOfferEnable() && NumeroPrefsManager.getInstance().isCustomOfferEnableForCallingPlan())
        {
            IamOffer offer = NumeroPrefsManager.getInstance().getIamOffers();
            if(offer != null)
                Picasso.get().load(offer.getIconUrl()).into(callingOffersIcon);
            callingOffersIcon.setVisibility(View.VISIBLE);
        } else
        {
            callingOffersIcon.setVisibility(View.GONE);
        }
        // Listeners are set last, after every button field that onClick compares against has been
        // assigned.
        callingOffersButton.setOnClickListener(this);
        dalreMexButton.setOnClickListener(this);
        europePlansButton.setOnClickListener(this);
        return view;
    }
}
