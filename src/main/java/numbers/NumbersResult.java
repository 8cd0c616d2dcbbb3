/*
 * A result holder whose list starts empty, so callers can add to it without a null check;
 * isDefaultNumber starts false.
 */
package numbers;

import java.util.ArrayList;

import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

/**
 * The user's numbers as the my-numbers list loads them, and whether the server already holds a
 * default number among them.
 */
public final class NumbersResult {
    public ArrayList<MyNumber> numbers = new ArrayList<>();
    public boolean isDefaultNumber;
}
