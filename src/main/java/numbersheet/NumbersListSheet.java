package numbersheet;

import java.util.ArrayList;

import jf0.OnActionListener;

/**
 * The numbers offered on the social media numbers screen, with the listener that acts on them.
 */
public final class NumbersListSheet {
    public ArrayList numbers;
    public OnActionListener listener;
}
