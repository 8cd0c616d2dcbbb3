/*
 * Handles a tap on one row of a DocumentRulesAdapter, with the row position and an action code
 * fixed at construction. Action 0 records the position on the adapter's docActivity and shows a
 * PhotoSourceSheet, which is stored as that activity's resultHandler and given a callback bound to
 * it. Action 1 looks up the row's DocsRule and shows its image in an ImageSliderDialog. Any other
 * code records the position on the adapter's pendingActivity and starts LoginCountryListSearch for
 * a result. Each branch does nothing if its activity field is null.
 */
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

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the photo sheet, 1 for the image slider, any other
     * value for the country picker.
     */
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
        int position = this.position;
        DocumentRulesAdapter source = this.source;
        DocumentActivity activity;
        switch (this.action) {
            case 0:
                activity = source.docActivity;
                if (activity != null) {
                    // The position is kept on the activity, not handed to the sheet, which gets
                    // only an empty argument Bundle.
                    activity.currentRulePosition = position;
                    PhotoSourceSheet sourceSheet = new PhotoSourceSheet();
                    Bundle args = new Bundle();
                    sourceSheet.setArguments(args);
                    activity.resultHandler = sourceSheet;
                    sourceSheet.callback = new MultiPurposeCallback(activity, 14);
                    sourceSheet.show(activity.getSupportFragmentManager());
                }
                break;
            case 1:
                activity = source.docActivity;
                if (activity == null) break;
                // The rule comes from the activity's fieldsAdapter, not from this adapter; a null
                // rule or a null answer ends the tap without showing anything.
                DocsRule rule = activity.fieldsAdapter.rules.get(position);
                if (rule == null || rule.answer == null) break;
                // Prefer the local image path, fall back to the stored answer
                String extra = rule.answer.imageAnswer != null ? rule.answer.imageAnswer.getPath() : null;
                if (extra == null || extra.isEmpty()) {
                    extra = rule.answer.answer;
                }
                // The slider gets a one-item list, and ARG_currentSelected 0 selects that single
                // item.
                ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(extra);
                Log.d("image url", "SliderImagDialogFragment image url " + imageUrls);
                ImageSliderDialog sliderDialog = new ImageSliderDialog();
                Bundle sliderArgs = new Bundle();
                Log.d("image url", "SliderImagDialogFragment222 image url " + imageUrls.toString());
                sliderArgs.putStringArrayList("ARG_image", imageUrls);
                sliderArgs.putInt("ARG_currentSelected", 0);
                sliderDialog.setArguments(sliderArgs);
                sliderDialog.setStyle(1, 0);
                sliderDialog.show(activity.getFragmentManager(), "d");
                break;
            default:
                activity = source.pendingActivity;
                if (activity == null) break;
                activity.currentRulePosition = position;
                Intent pendingPickIntent = new Intent(activity, LoginCountryListSearch.class);
                // The request code is read from the activity itself.
                activity.startActivityForResult(pendingPickIntent, activity.COUNTRY_PICK_REQUEST_CODE);
                break;
        }
    }

}
