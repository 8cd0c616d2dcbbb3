/*
 * Runs one SQL statement with its bind arguments and returns no rows; execute() has to be called
 * on the thread that built the query.
 */
package app.query;

import android.database.sqlite.SQLiteDatabase;

import numero.dispatch.MessengerHolder;

public final class SqlExecuteQuery extends AbstractQuery {

    public SqlExecuteQuery(org.greenrobot.greendao.AbstractDao session, String sql, String[] parameters) {
        super(session, sql, parameters);
    }

    public final void execute() {
        Object bindArgs;
        String sql;

        this.checkThread();

        org.greenrobot.greendao.AbstractDao session = this.database;
        MessengerHolder sessionDb = (MessengerHolder) session.getDatabase();
        SQLiteDatabase db = (SQLiteDatabase) sessionDb.target;

        // When this thread already holds the database lock, as inside a running transaction, the
        // statement runs directly; otherwise it gets its own transaction.
        boolean locked = db.isDbLockedByCurrentThread();

        bindArgs = this.bindValues;
        sql = this.sql;

        if(locked) {
            MessengerHolder sessionDb0 = (MessengerHolder) session.getDatabase();
            ((SQLiteDatabase)sessionDb0.target).execSQL(sql, (Object[])bindArgs);
        } else {
           sessionDb.beginTransaction2();
           try {
               MessengerHolder sessionDb2 = (MessengerHolder) session.getDatabase();
               ((SQLiteDatabase) sessionDb2.target).execSQL(sql, (Object[]) bindArgs);
               // Marked successful only after execSQL returns; if execSQL throws, the finally
               // block ends the transaction without this mark.
               sessionDb.markTransactionSuccessful();
           }finally {
                sessionDb.endTransaction2();
           }
        }
    }
}
