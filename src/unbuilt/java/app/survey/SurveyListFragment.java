/*
 * Shows the available surveys and loads them in two steps. onCreateView starts AdIdFetchTask,
 * whose onPostExecute either passes control to the MarketResearchActivity or calls requestSurveys,
 * which sends the request on its own thread. Fragment state is public and shared with
 * AdIdFetchTask, SurveyListClickListener and the list adapter, which is given this fragment and
 * the answers list. The host must implement SurveyListInteractionListener, and detaching cancels
 * the ID lookup.
 */
package app.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import numero.dispatch.MessengerHolder;
import ads.RechargeHolder;
import app.esim.task.SurveysRequest;
import surveyapi.UserSession;
import surveyhost.SurveyListInteractionListener;

import java.util.ArrayList;
import java.util.Hashtable;

import org.linphone.R;

public class SurveyListFragment extends Fragment {
    private static final int RC_EMAIL = 1;

    /**
     * Extra request parameters, optionally replaced in onCreate from JSON. They are merged into
     * every survey request.
     */
    public Hashtable optionalParams = new Hashtable<String, Object>();
    public ArrayList answers;
    public TextView notAvailableText;
    public ProgressBar progressBar;
    public Button retryButton;
    public TextView failedText;
    public ImageView whoopsImage;
    public boolean loading;
    public SurveyListInteractionListener interactionListener;
    public com.appodeal.ads.utils.debug.j_2 adapter;
    /**
     * Set by AdIdFetchTask, and set to an empty string when the lookup fails. requestSurveys calls
     * length() on it, so it must be set before a request.
     */
    public String advertisingId;
    /**
     * When this equals "1", AdIdFetchTask skips the survey request.
     */
    public String gateState;
    public AdIdFetchTask adIdTask;
    public final String logTag = "ObroroMedia_" + this.getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that is not a SurveyListInteractionListener fails here with a
            // RuntimeException naming the host.
            interactionListener = (SurveyListInteractionListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement SurveyListInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Gson gson = new Gson();
            String json = getArguments().getString("request_optional_params");
            if (json != null) {
                // Gson turns the JSON object into a Hashtable, and JSON numbers arrive as Double.
                // Without this argument, the empty table from the field initializer stays.
                optionalParams = gson.fromJson(json, Hashtable.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.obroro_fragment_survey_list, container, false);

        GridView surveyGrid = root.findViewById(R.id.obroro_fragment_survey_list_collectionview);
        notAvailableText = root.findViewById(R.id.obroro_fragment_survey_list_not_available);
        progressBar = root.findViewById(R.id.obroro_fragment_survey_list_progressbar);
        retryButton = root.findViewById(R.id.obroro_fragment_survey_list_retrybtn);
        failedText = root.findViewById(R.id.obroro_fragment_survey_list_failed);
        whoopsImage = root.findViewById(R.id.obroro_fragment_survey_list_whoops);
        ViewGroup obroroLogoRoot = root.findViewById(R.id.obroro_logo_root);
        obroroLogoRoot.setOnClickListener(new SurveyListClickListener(this, 0));

        // A new list is made on each view creation, and the adapter is bound to this same list
        // object.
        answers = new ArrayList();

        adapter = new com.appodeal.ads.utils.debug.j_2(this, getContext(), answers);
        surveyGrid.setAdapter(adapter);
        adIdTask = new AdIdFetchTask(this);
        adIdTask.execute();


        retryButton.setOnClickListener(new SurveyListClickListener(this, 1));
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
        // A cancelled AsyncTask does not deliver onPostExecute, so no navigation or survey request
        // starts after detaching.
        adIdTask.cancel(true);
    }

    public static void requestSurveys(SurveyListFragment fragment) {
        fragment.loading = true;

        Hashtable params = new Hashtable();
        // The device parameter is added only for a non-empty ID. Optional parameters are added
        // afterwards, so an optional "device" key replaces it.
        if (fragment.advertisingId.length() > 0) {
            params.put("device", fragment.advertisingId);
        }
        params.putAll(fragment.optionalParams);
        // Shows progress and hides the retry, failure and image views, so a retry starts from a
        // clean screen.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.retryButton.setVisibility(View.GONE);
        fragment.failedText.setVisibility(View.GONE);
        fragment.whoopsImage.setVisibility(View.GONE);

        UserSession userSession = UserSession.getInstance();
        Context context = fragment.getContext();
        String appKey = UserSession.apiKey;
        String appId = UserSession.appKey;
        String obroroId = UserSession.appSecret;
        MessengerHolder listener = new MessengerHolder(fragment, 16);

        // The request runs on a new thread. This handler is bound to the main looper, so anything
        // posted through it runs on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new SurveysRequest(userSession,
                appKey, appId, obroroId, params,
                context, mainHandler, listener))
                .start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for request code RC_EMAIL whatever the result code, passing three UserSession
        // values and a RechargeHolder for this fragment to g_2.g.
        if (requestCode == RC_EMAIL) {
            Context context = this.getContext();
            RechargeHolder listener = new RechargeHolder(this, 15);
            com.facebook.appevents.g_2.g(context, UserSession.apiKey, UserSession.apiSecret, UserSession.appSecret, listener);
        }
    }
}
