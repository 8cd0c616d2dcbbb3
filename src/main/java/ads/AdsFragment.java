package ads;

import androidx.fragment.app.Fragment;

/**
 * A pager page that shows one of the app's own promotions, handed in under "page". Provisional:
 * the part "offers, ads" writes it.
 */
public class AdsFragment extends Fragment {
}
