/*
 * Shows the questions of a document form, one row per DocsRule, and picks a file, address or text
 * row from each rule's type. isFirstInit starts true, so rows show no error marks until hasErrors
 * clears it and rebinds every row. Taps on upload, preview and country are passed to the host
 * through listeners, along with the row's index in the rule list.
 */
package numero.velnovan.numbers.documents.questions;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.DocsRule;

import org.linphone.R;

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isFirstInit;
    private Context context;
    private ArrayList<DocsRule> docsRules;

    private OnRequestImageListener onRequestImageListener;
    private OnRequestChooseListener onRequestChooseListener;

    public QuestionListAdapter(Context context, ArrayList<DocsRule> docsRules) {
        this.context = context;
        this.docsRules = docsRules;
        isFirstInit = true;

        for (int i = 0; i < docsRules.size(); i++) {
            Answer answer = docsRules.get(i).getAnswer();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The rule's type is used directly as the view type, so onCreateViewHolder receives the
        // same constant.
        return docsRules.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // File and Address types get their own layouts, and any other type value falls through to
        // a text row; onBindViewHolder relies on this when it casts the remaining holders.
        if (viewType == DocsRule.File) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vh_question_file, parent, false);
            holder = new FileQuestionViewHolder(view);
        } else if (viewType == DocsRule.Address) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vh_question_address, parent, false);
            holder = new AddressQuestionViewHolder(view, context);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vh_question_text, parent, false);
            holder = new TextQuestionViewHolder(view);
        }

        return holder;
    }

    private OnRequestImageListener getOnRequestImageListener() {
        return onRequestImageListener;
    }

    public void setOnRequestImageListener(OnRequestImageListener onRequestImageListener) {
        this.onRequestImageListener = onRequestImageListener;
    }

    private OnRequestChooseListener getOnRequestChooseListener() {
        return onRequestChooseListener;
    }

    public void setOnRequestChooseListener(OnRequestChooseListener onRequestChooseListener) {
        this.onRequestChooseListener = onRequestChooseListener;
    }

    /**
     * Rebinds all rows with error marks turned on, then returns true at the first rule that both
     * has an error and is required. For the rules [optional with an error, required without one]
     * it returns false, because an error counts only on a required rule.
     */
    public boolean hasErrors() {
        isFirstInit = false;
        notifyDataSetChanged();
        for (int position = 0; position < getDocsRules().size(); position++) {
            DocsRule docsRule = getDocsRules().get(position);
            if (docsRule.hasError() && docsRule.isRequired()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DocsRule rule = docsRules.get(position);

        Log.d("fileRules", "rule ==> " + rule);

        if (holder instanceof FileQuestionViewHolder) {
            FileQuestionViewHolder fileHolder = (FileQuestionViewHolder) holder;
            fileHolder.initQuestion(rule);

            Answer answer = rule.getAnswer();
            // A file counts as provided when the answer holds an image or non-empty answer text,
            // and only then are the done icon and the preview shown.
            if (answer != null && ((answer.getImageAnswer() != null)
                    || ((answer.getAnswer() != null)
                    && (!answer.getAnswer().isEmpty())))) {
                fileHolder.img.setImageResource(R.drawable.ic_upload_done);
                fileHolder.previewImg.setVisibility(View.VISIBLE);
            } else {
                fileHolder.img.setImageResource(R.drawable.ic_upload_doc);
                fileHolder.previewImg.setVisibility(View.GONE);
            }

            // Once hasErrors has run, a required rule with an error shows the error icon in place
            // of the upload icon.
            if (!isFirstInit && rule.hasError() &&
                    rule.isRequired()) {
                fileHolder.img.setImageResource(R.drawable.ic_doc_error);
            }

            fileHolder.uploadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are fetched at tap time, so one set after binding still receives
                    // taps; the position passed is the row's index in docsRules.
                    if (getOnRequestImageListener() != null)
                        getOnRequestImageListener().onRequestImage(position);
                }
            });

            fileHolder.previewImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnRequestImageListener() != null)
                        getOnRequestImageListener().onPreviewImage(position);
                }
            });

        } else if (holder instanceof AddressQuestionViewHolder) {
            AddressQuestionViewHolder addressHolder = (AddressQuestionViewHolder) holder;
            addressHolder.initQuestion(rule, isFirstInit);

            addressHolder.country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnRequestChooseListener() != null)
                        getOnRequestChooseListener().onRequestChoose(position);
                }
            });
        } else {
            // Only text holders reach this branch, because onCreateViewHolder builds nothing else
            // for the remaining types.
            TextQuestionViewHolder textHolder = (TextQuestionViewHolder) holder;
            textHolder.initQuestion(rule, isFirstInit, context);
        }
    }

    @Override
    public int getItemCount() {
        return docsRules.size();
    }

    public ArrayList<DocsRule> getDocsRules() {
        return docsRules;
    }

    /**
     * Replacing the list does not refresh the rows; a notify call is needed before the new rules
     * show.
     */
    public void setDocsRules(ArrayList<DocsRule> docsRules) {
        this.docsRules = docsRules;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnRequestImageListener {
        void onRequestImage(int position);

        void onPreviewImage(int position);
    }

    public interface OnRequestChooseListener {
        void onRequestChoose(int position);
    }

}
