/*
 * Callback for the surprise box open request. It always hides the activity's progress bar first.
 * On success it stores the new coin total in AppPreferences and shows the gift line; otherwise it
 * shows the server's message. It writes the activity's public views directly, so it must run on
 * the main thread.
 */
package surprise;

import android.view.View;

import model.ApiResponse;

import numero.api.ApiRequest;
import numero.api.coins.SurpriseBoxData;
import numero.coins.surprisebox.SurpriseBoxActivity;
import numero.util.AppPreferences;

import org.linphone.R;

/** The surprise box's answer: the gift and the new total, or the server's reason it stays shut. */
public final class BoxOpenListener implements ApiRequest.Callback {
    public final SurpriseBoxActivity activity;

    public BoxOpenListener(SurpriseBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.progressBar.setVisibility(View.GONE);
        if (response.isSuccess() && response.data != null) {
            SurpriseBoxData box = (SurpriseBoxData) response.data;
            AppPreferences.getInstance().setCoins(String.valueOf(box.coins));
            // The text is built as gift message, space, amount, space, coins word; for example, a
            // gift of 5 reads "<gift msg> 5 <coins>".
            activity.boxContentText.setText(activity.getString(R.string.coins_gift_msg) + " " + box.giftAmount + " " + activity.getString(R.string.coins));
        } else {
            activity.boxContentText.setText(response.message);
        }
    }
}
