/*
 * Sends the collected profile answers as soon as the screen appears and offers a retry.
 * onCreateView binds the progress bar, error icon, failure text and retry button, then calls
 * submitAnswers. submitAnswers shows only the progress bar and starts a background thread that
 * runs ProfileHandler with the session's API and app keys. Once a submission has started, stopping
 * the fragment finishes its host activity.
 */
package app.survey;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import numero.app.delegates.MultiTypeDelegate;

import app.esim.task.ProfileHandler;
import app.esim.task.UserSession;

import org.linphone.R;

public class ProcessAnswersFragment extends BaseQuestionFragment {
    public ImageView errorIcon;
    public TextView failedText;
    public ProgressBar progressBar;
    public Button retryButton;
    /**
     * Set by submitAnswers and never cleared here, so after the first submission onStop always
     * finishes the activity.
     */
    public boolean shouldFinish;

    public final void submitAnswers() {
        this.shouldFinish = true;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden error views still keep their
        // layout space.
        this.progressBar.setVisibility(0);
        this.retryButton.setVisibility(4);
        this.failedText.setVisibility(4);
        this.errorIcon.setVisibility(4);
        UserSession userSession = UserSession.getInstance();
        Context context = getContext();
        String apiKey = UserSession.apiKey;
        String appKey = UserSession.appKey;
        MultiTypeDelegate multiTypeDelegate = new MultiTypeDelegate(this, 16);
        userSession.getClass();
        // The work runs off the UI thread. A Handler bound to the main looper is passed in, which
        // gives the runnable a way to reach the UI thread.
        new Thread(new ProfileHandler(userSession, apiKey, appKey, context, new Handler(Looper.getMainLooper()), multiTypeDelegate, 3)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.index = getArguments().getInt("index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_process_answers, container, false);
        this.progressBar = (ProgressBar) view.findViewById(R.id_2.obroro_fragment_process_answers_progressbar);
        this.progressBar.setVisibility(0);
        this.errorIcon = (ImageView) view.findViewById(R.id_2.obroro_fragment_process_answers_whoops);
        this.failedText = (TextView) view.findViewById(R.id_2.obroro_fragment_process_answers_failed);
        this.retryButton = (Button) view.findViewById(R.id_2.obroro_fragment_process_answers_retrybtn);
        this.retryButton.setOnClickListener(new androidx.appcompat.app.d_2(this, 13));
        // Submission starts as soon as the view exists, so every view field and the retry listener
        // must be bound before this call.
        submitAnswers();
        return view;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.shouldFinish) {
            // finish is called on the host activity, so leaving this screen after submitting
            // closes that activity too.
            getActivity().finish();
        }
        Log.d(this.logTag, "ProcessAnswersFragment onStop");
    }
}
