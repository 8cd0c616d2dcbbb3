/*
 * Builds query objects from stored SQL, DAO and arguments, with type choosing the kind: 0 gives
 * Query, 1 gives SqlExecuteQuery, and any other value gives ListQuery.
 */
package app.query;

public final class QueryBuilder extends com.unity3d.scar.adapter.common.h_2 {

    public final int type;

    public QueryBuilder(org.greenrobot.greendao.AbstractDao session, String sql, String[] initialValues, int i, byte b) {
        super(session, sql, initialValues);
        this.type = i;
    }

    /**
     * This form does not store its int argument; type is fixed at 2, so d() builds a ListQuery.
     */
    public QueryBuilder(org.greenrobot.greendao.AbstractDao session, String sql, String[] initialValues, int i) {
        super(session, sql, initialValues);
        int value3 = 2;
        this.type = value3;
    }

    @Override
    public final AbstractQuery d() {
        // As the casts show, a holds the SQL, b the DAO and c the arguments.
        switch (this.type) {
            case 0:
                // Each build clones the argument array, so later changes to one query's values
                // leave the builder and other queries untouched.
                String[] parameters0 = (String[]) ((String[]) this.c).clone();
                org.greenrobot.greendao.AbstractDao session0 = (org.greenrobot.greendao.AbstractDao) this.b;
                String sql0 = (String) this.a;
                return new Query(session0, sql0, parameters0);
            case 1:
                String[] parameters1 = (String[]) ((String[]) this.c).clone();
                org.greenrobot.greendao.AbstractDao session1 = (org.greenrobot.greendao.AbstractDao) this.b;
                String sql1 = (String) this.a;
                return new SqlExecuteQuery(session1, sql1, parameters1);
            default:
                String[] parameters2 = (String[]) ((String[]) this.c).clone();
                String sql2 = (String) this.a;
                org.greenrobot.greendao.AbstractDao session2 = (org.greenrobot.greendao.AbstractDao) this.b;
                return new ListQuery(this, session2, sql2, parameters2);
        }
    }
}
