package app.platforms;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.core3.ResultListener;
import app.dalremex.ClickHandler;
import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.bean.numbers.Platform;
import numero.velnovan.numbers.social.PlatformsActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * Handles the platforms result and the toolbar back click of PlatformsActivity.
 */
public final class PlatformsCallback implements ResultListener, ActivityCallback, TopActionBarFragment.OnBackClickListener {
    public final PlatformsActivity activity;

    public PlatformsCallback(PlatformsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the platforms from the response, or an alert when the request failed.
     *
     * @param responseObject A BaseResponse object containing the result of the API call.
     */
    @Override
    public void onResponse(BaseResponse2 responseObject) {

        // Hide the progress view.
        activity.placeHolderFragment.hideLoading();

        // A null response does nothing beyond hiding the progress view, so no alert is shown.
        if (responseObject != null) {
            if (responseObject.isSuccess()) {
                // If the response is successful, retrieve the list of platforms from the response data.
                @SuppressWarnings("unchecked") ArrayList<Platform> platforms = (ArrayList<Platform>) responseObject.data;

                // Create a new LinearLayoutManager and set it as the layout manager for the recycler view.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                activity.platformsList.setLayoutManager(linearLayoutManager);

                // Create a new PlatformAdapter and set the platforms list to it.
                PlatformAdapter adapter = new PlatformAdapter();
                // Both lists start as the same instance; getItemCount and binding read only
                // platforms, not filteredPlatforms.
                adapter.platforms = platforms;
                adapter.filteredPlatforms = platforms;
                adapter.showArrow = true;
                activity.platformsAdapter = adapter;
                // The adapter gets a new callback on the same activity rather than this one, so
                // both reach the same screen.
                adapter.listener = new PlatformsCallback(activity);

                // Set the adapter to the recycler view.
                activity.platformsList.setAdapter(adapter);

                // Set the text view to show the number of available platforms.
                activity.platformText.setText(activity.getString(R.string.s_numbers_available));

                // Set an OnClickListener on the button.
                activity.allotPlatformButton.setOnClickListener(new ClickHandler(activity, 20));
            } else {
                // If the response is not successful, show an alert dialog with the error message.
                activity.alertDialog(responseObject.getMessage());
            }
        }
    }

    /**
     * Loads the platforms again.
     */
    @Override
    public void onComplete() {
        // Request for new data.
        activity.loadPlatforms();
    }

    @Override
    public void onBackClick() {
        // The toolbar back click behaves exactly like the system back button.
        activity.onBackPressed();
    }
}
