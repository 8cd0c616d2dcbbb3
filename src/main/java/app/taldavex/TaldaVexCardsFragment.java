/*
 * Shows one list of eSIM cards of a single status. onCreate reads the list under cards and the
 * status under ARG_Type from the arguments, and onCreateView builds a vertical RecyclerView whose
 * adapter receives both, plus this fragment's listener.
 */
package app.taldavex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.local_esim.MyLocalEsims;

import org.linphone.R;

import app.ui3.BaseAppFragment;

public class TaldaVexCardsFragment extends BaseAppFragment {

    /**
     * Must be set before onCreateView runs, because the adapter copies it only then.
     */
    public EsimClickListener listener;
    public RecyclerView cardsRecycler;
    public ArrayList<MyLocalEsims> cards;
    public EsimStatus type;

    public TaldaVexCardsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null; a null type gives the active layout.
        if (getArguments() != null) {
            cards = getArguments().getParcelableArrayList("cards");
            type = (EsimStatus) getArguments().getSerializable("ARG_Type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_esim_cards, container, false);
        cardsRecycler = view.findViewById(R.id.cards_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        cardsRecycler.setLayoutManager(layoutManager); // Set the LayoutManager first
        // throws if the fragment is not attached to a fragment manager
        getParentFragmentManager();
        EsimListAdapter adapter = new EsimListAdapter(cards, type);
        adapter.listener = listener;
        cardsRecycler.setAdapter(adapter);
        return view;
    }
}
