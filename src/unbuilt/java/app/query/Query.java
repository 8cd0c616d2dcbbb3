/*
 * A plain query holding its DAO, SQL and arguments, with no methods of its own.
 */
package app.query;

public final class Query extends AbstractQuery {
    public Query(org.greenrobot.greendao.AbstractDao session, String sql, String[] parameters) {
        super(session, sql, parameters);
    }
}
