package numero.velnovan;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Generated-code piece of the app's Hilt graph (the processor's output that the first commit lacks). */
public abstract class MyApplication_HiltComponents$ViewC implements ViewComponent, GeneratedComponent {
}
