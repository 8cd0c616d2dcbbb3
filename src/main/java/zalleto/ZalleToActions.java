/*
 * Forwards top-up and back-button events to a ZalleToFragment: a top-up logs analytics and asks
 * the host RechargeActivity to show top-up, and a back click triggers the activity's back
 * handling.
 */
package zalleto;

import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.dalremex.TopupActionListener;

import numero.velnovan.recharge.RechargeActivity;

import org.linphone.toolbars.TopActionBarFragment;

public final class ZalleToActions
    implements TopupActionListener, TopActionBarFragment.OnBackClickListener
{

    public final ZalleToFragment owner;

    @Override
    public void onTopupSelected()
    {
        ZalleToFragment fragment = owner;
        EventLogHelper.getInstance().viewZalleToPage("Topup");
        CleverTapEventLogHelper.getInstance().selectCallingPlanCategory("numero_money");
        if(fragment.rechargeHolder != null)
            ((RechargeActivity)fragment.rechargeHolder.host).showTopUp(true);
    }

    @Override
    public void onBackClick()
    {
        ZalleToFragment fragment = owner;
        // requireActivity throws when the fragment is not attached, so the back press is forwarded
        // only while it is added.
        if(fragment.isAdded())
            fragment.requireActivity().onBackPressed();
    }

    public ZalleToActions(ZalleToFragment fragment)
    {
        owner = fragment;
    }
}
