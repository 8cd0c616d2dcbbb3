package app.survey;

import android.content.Context;

import androidx.fragment.app.Fragment;

import obroro.offerwall.ActivityHost;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

import java.util.ArrayList;

public class BaseQuestionFragment extends Fragment{

    /**
     * logtag
     */
    public final String logTag = "ObroroMedia_" + this.getClass().getSimpleName();
    /**
     * List of answer choices
     */
    public ArrayList<String> answers;
    /**
     * The main question
     */
    public String question;
    /**
     * Fragment number eg 1 of 17
     */
    public int index;
    /**
     * Use to obtain the question from the arguments bundle
     */
    public int questionIndex;
    /**
     * String to format the screen eg (Question x of 17)
     */
    public final String questionFormat;

    /**
     * Communicates with {@link MarketResearchActivity}
     */
    public ActivityHost listener;

    public BaseQuestionFragment() {
        // Fixed total of 17. Subclasses fill %d with index - 1, so index 4 shows "Question 3 of
        // 17".
        this.questionFormat = "Question %d of 17";
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time because every question screen reaches its host through listener.
        // The click listeners also cast listener to MarketResearchActivity.
        if (context instanceof ActivityHost) {
            this.listener = (ActivityHost) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProfileQuestionsInteractionListener");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // s is called with index 20 before listener is cleared below, because the call goes
        // through it.
        if (this.index == 20)
            ((MarketResearchActivity) this.listener).s(index);

        this.listener = null;
    }
}
