// Stand-in for the AdscendMedia offer-wall SDK, which no registry serves: its offer wall screen,
// which has no offers and closes at once.
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class OffersActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
