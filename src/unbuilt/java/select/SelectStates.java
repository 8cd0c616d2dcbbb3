/*
 * Holds five shared StateToken sentinels for select states and results, each created once with its
 * name and the value 2.
 */
package select;

import symbols.StateToken;

public abstract class SelectStates {
    public static final StateToken paramClause0 = new StateToken("PARAM_CLAUSE_0", 2);
    public static final StateToken noResult = new StateToken("NO_RESULT", 2);
    public static final StateToken STATE_CANCELLED = new StateToken("STATE_CANCELLED", 2);
    public static final StateToken STATE_COMPLETED = new StateToken("STATE_COMPLETED", 2);
    public static final StateToken STATE_REG = new StateToken("STATE_REG", 2);
}
