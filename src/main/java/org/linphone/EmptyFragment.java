/*
 * A fragment whose only job is to show the empty_fragment layout.
 */
package org.linphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class EmptyFragment  extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        return layoutInflater.inflate(R.layout.empty_fragment, viewGroup, false);
    }
}
