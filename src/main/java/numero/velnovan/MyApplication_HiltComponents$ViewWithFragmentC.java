package numero.velnovan;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Generated-code piece of the app's Hilt graph, written by hand in place of the processor's output. */
public abstract class MyApplication_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
}
