/*
 * Called once PlansRequest has finished; it fills the expired numbers list of ExpiredEsimFragment
 * or shows the fragment's placeholder in its place.
 */
package app.esim;

import numero.api.PlansRequest;

import org.linphone.R;

/** Shows the expired numbers that {@link PlansRequest} loaded for the fragment, or says there are none. */
public final class ExpiredEsimCallback {
    public final ExpiredEsimFragment fragment;

    public ExpiredEsimCallback(ExpiredEsimFragment fragment) {
        this.fragment = fragment;
    }

    public void onPlansLoaded(PlansRequest request) {
        // A detached fragment has no activity for the adapter or for getString, so the answer is
        // dropped.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.noDataFragment.hideLoading();
        if (request.items.isEmpty()) {
            // a refusal says why; an answer that went through with no numbers says "success", which tells the user nothing
            String message = "1".equals(request.responseCode) ? null : request.responseMessage;
            fragment.noDataFragment.showMessageText(R.drawable.no_numbers_available,
                    message == null || message.isEmpty() ? fragment.getString(R.string.no_numbers) : message);
            return;
        }
        fragment.noDataFragment.hideAll();
        fragment.adapter = new CountryListAdapter(fragment.requireActivity(), request.items);
        // The adapter's row events go to the fragment's counter.
        fragment.adapter.listener = fragment.counter;
        fragment.listView.setAdapter(fragment.adapter);
    }
}
