/*
 * Base for queries bound to one DAO: it stores the SQL, its bind arguments and the thread that
 * built it. checkThread enforces that execution happens only on that owner thread.
 */
package app.query;

import app.adapter.DispatchAdapter;

public abstract class AbstractQuery {
    public final String[] bindValues;
    public final org.greenrobot.greendao.AbstractDao database;
    public final DispatchAdapter statement;
    public final String sql;
    public final Thread ownerThread;

    public AbstractQuery(org.greenrobot.greendao.AbstractDao session, String sql, String[] parameters) {
        this.database = session;
        this.statement = new DispatchAdapter(session, 11);
        this.sql = sql;
        this.bindValues = parameters;
        this.ownerThread = Thread.currentThread();
    }

    /**
     * Converts each value with toString and keeps nulls as null, e.g. {5, null, "a"} becomes {"5",
     * null, "a"}; a null array throws.
     */
    public static String[] toStringArray(Object[] values) {
        String[] strings = new String[values.length];
        for (int i = 0; i < strings.length; i++) {
            Object nextValue = values[i];
            if (nextValue != null) {
                strings[i] = nextValue.toString();
            } else {
                strings[i] = null;
            }
        }
        return strings;
    }

    public final void checkThread() {
        // Compares thread identity, so a query made on one thread throws DaoException when run
        // from any other.
        if (Thread.currentThread() != ownerThread) {
            throw new org.greenrobot.greendao.DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }
}
