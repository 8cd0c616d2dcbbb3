package app.ui3;

import numero.base.BaseActivity;

/**
 * Told when the in-app review flow that BaseActivity starts has finished.
 */
public interface ReviewCallback extends BaseActivity.OnAppReviewManagerFinishedListener {
}
