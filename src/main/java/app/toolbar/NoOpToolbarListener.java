/*
 * Implements every toolbar click callback with an empty body, so it can be passed wherever a
 * listener is required and every click is ignored.
 */
package app.toolbar;

import org.linphone.toolbars.TopActionBarFragment;

public final class NoOpToolbarListener implements TopActionBarFragment.OnBtnsClickListener {
    public NoOpToolbarListener() {
    }

    @Override
    public void onFirstBtnClick() {
    }

    @Override
    public void onSecondBtnnClick() {
    }

    @Override
    public void onLanguageClick() {
    }

    @Override
    public void onNotificationClick() {
    }
}
