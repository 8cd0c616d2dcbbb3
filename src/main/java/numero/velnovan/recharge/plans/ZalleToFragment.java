/*
 * A page with two card buttons, local plans and other plans, that forwards each tap to an
 * OnPageClickListener. The host must call setOnPageClickListener before taps have any effect;
 * without a listener, taps are ignored. The layout is inflated and both cards are wired up in
 * onCreateView.
 */
package numero.velnovan.recharge.plans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import numero.base.BaseFragment;

import org.linphone.R;

public class ZalleToFragment extends BaseFragment implements View.OnClickListener {
    private CardView localPlanBtn;
    private CardView otherPlanBtn;

    private OnPageClickListener onPageClickListener;


    public ZalleToFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     * @return A new instance of fragment ZalleToFragment.
     */
    public static ZalleToFragment newInstance() {
        ZalleToFragment fragment = new ZalleToFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_calling_plans, container, false);
        initView(v);

        return v;
    }



    private void initView(View v) {
        localPlanBtn = v.findViewById(R.id.local_plan_btn);
        otherPlanBtn = v.findViewById(R.id.other_plan_btn);

        // Both cards share this fragment as their listener, and onClick tells them apart by
        // identity.
        localPlanBtn.setOnClickListener(this);
        otherPlanBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The return keeps one tap to one callback; the listener is checked for null on each tap.
        if(v == localPlanBtn){
            if(getOnPageClickListener() != null)
                getOnPageClickListener().onDalreMexClicked();
            return;
        }
        if(v == otherPlanBtn){
            if(getOnPageClickListener() != null)
                getOnPageClickListener().onOtherPlansClicked();
        }
    }


    public OnPageClickListener getOnPageClickListener() {
        return onPageClickListener;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    /**
     * Implemented by the host, which decides what each choice opens.
     */
    public interface OnPageClickListener {
        void onDalreMexClicked();
        void onOtherPlansClicked();
    }
}
