/*
 * Sends the user from onboarding to Registration2Activity, passing the activity's deepLinkTarget
 * on as an extra. It then finishes onboarding so Back does not return to it.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import numero.assistant.auth.Registration2Activity;
import numero.onboarding.OnBoardingActivity;

/**
 * Clicks of the onboarding screen: 0 is the create-account button on the last page, 1 is skip on
 * the others. Both leave onboarding for registration, handing on the deep link target.
 */
public final class OnBoardingClickListener implements View.OnClickListener {
    public final OnBoardingActivity activity;
    public final int index;

    public OnBoardingClickListener(OnBoardingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Registration2Activity.class);
        intent.putExtra("deepLinkTarget", activity.deepLinkTarget);
        activity.startActivity(intent);
        // Finishing after startActivity takes onboarding off the back stack; the deep link target
        // goes on only in the new intent.
        activity.finish();
    }
}
