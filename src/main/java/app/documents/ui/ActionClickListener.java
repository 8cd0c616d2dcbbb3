package app.documents.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.galtenia.dialogs.MultiPurposeCallback;
import app.slider.ImageSliderDialog;
import app.task.dispatch.PhotoSourceSheet;

import java.util.ArrayList;

import numero.assistant.LoginCountryListSearch;
import numero.bean.DocsRule;
import numero.velnovan.numbers.documents.DocumentActivity;

/**
 * One listener class serves three row actions; action 0 and 1 are fixed, and any other value falls
 * to the default branch.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final DocumentRulesAdapter source;
    public final int position;

    public ActionClickListener(DocumentRulesAdapter source, int position, int action) {
        this.action = action;
        this.source = source;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Copies the final fields into locals before branching on the action.
        int position = this.position;
        DocumentRulesAdapter source = this.source;
        DocumentActivity call;
        switch (this.action) {
            case 0:
                // Uses docActivity; with no activity attached the click does nothing.
                call = source.docActivity;
                if (call != null) {
                    // Stores the row position on the activity before the sheet is shown, because
                    // the sheet itself gets an empty Bundle and no position.
                    call.currentRulePosition = position;
                    PhotoSourceSheet action = new PhotoSourceSheet();
                    Bundle skinnyPayload = new Bundle();
                    action.setArguments(skinnyPayload);
                    call.resultHandler = action;
                    action.callback = new MultiPurposeCallback(call, 14);
                    action.show(call.getSupportFragmentManager());
                }
                break;
            case 1:
                call = source.docActivity;
                if (call == null) break;
                // The item at this position must be a DocsRule, or the cast throws.
                DocsRule dialog = call.fieldsAdapter.rules.get(position);
                if (dialog == null || dialog.answer == null) break;
                // Prefer the local image path, fall back to the stored answer
                String extra = dialog.answer.imageAnswer != null ? dialog.answer.imageAnswer.getPath() : null;
                // A blank local path counts as missing, so the stored answer text is used instead.
                if (extra == null || extra.isEmpty()) {
                    extra = dialog.answer.answer;
                }
                // The slider always gets exactly one entry, and that entry is null when neither
                // source has a value.
                ArrayList<String> errorCause = new ArrayList<String>();
                errorCause.add(extra);
                Log.d("image url", "SliderImagDialogFragment image url " + errorCause);
                ImageSliderDialog context = new ImageSliderDialog();
                Bundle result2 = new Bundle();
                Log.d("image url", "SliderImagDialogFragment222 image url " + errorCause.toString());
                result2.putStringArrayList("ARG_image", errorCause);
                // Index 0 selects the only image in the list.
                result2.putInt("ARG_currentSelected", 0);
                context.setArguments(result2);
                context.setStyle(1, 0);
                context.show(call.getFragmentManager(), "d");
                break;
            default:
                // This branch reads pendingActivity rather than docActivity, so it can run while
                // docActivity is null.
                call = source.pendingActivity;
                if (call == null) break;
                call.currentRulePosition = position;
                Intent pendingPickIntent = new Intent(call, LoginCountryListSearch.class);
                call.startActivityForResult(pendingPickIntent, call.COUNTRY_PICK_REQUEST_CODE);
                break;
        }
    }

}
