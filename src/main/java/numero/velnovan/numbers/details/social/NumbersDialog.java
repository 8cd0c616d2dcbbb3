package numero.velnovan.numbers.details.social;

import java.util.ArrayList;

import jf0.OnActionListener;

/**
 * The numbers offered on the social media number screen, with the listener told when one is picked.
 */
public class NumbersDialog {
    public ArrayList numbers;
    public OnActionListener listener;
}
