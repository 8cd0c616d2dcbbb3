package numero.velnovan.numbers.details.social;

/**
 * Holds no members or behaviour.
 */
public class NumbersDialog {}
