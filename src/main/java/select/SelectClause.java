/*
 * Empty marker interface with no members, for select clause types.
 */
package select;

public interface SelectClause {
}
