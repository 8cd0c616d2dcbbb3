/*
 * A query that loads rows as a list of entities: list() runs the SQL on the owner thread and hands
 * the cursor to the DAO, which loads and closes it.
 */
package app.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import numero.dispatch.MessengerHolder;

public final class ListQuery extends AbstractQuery {
    public final QueryBuilder builder;

    public ListQuery(QueryBuilder builder, org.greenrobot.greendao.AbstractDao database, String sql, String[] parameters) {
        super(database, sql, parameters);
        this.builder = builder;
    }

    /**
     * On the owner thread it copies the builder's current values into bindValues and returns this,
     * which needs bindValues at least as long as that array; on any other thread it returns
     * whatever the builder's e() gives.
     */
    public final ListQuery withArgs() {
        com.unity3d.scar.adapter.common.h_2 thisBranchQueryBuilder = this.builder;
        AbstractQuery listQuery;
        if (Thread.currentThread() == this.ownerThread) {
            String[] strings = (String[]) thisBranchQueryBuilder.c;
            int length = strings.length;
            System.arraycopy(strings, 0, this.bindValues, 0, length);
            listQuery = this;
        } else {
            listQuery = thisBranchQueryBuilder.e();
        }
        return (ListQuery) listQuery;
    }

    public final List list() {
        this.checkThread();
        SQLiteDatabase db = ((SQLiteDatabase) ((MessengerHolder) this.database.getDatabase()).target);
        Cursor cursor = db.rawQuery(this.sql, this.bindValues);
        List<?> result = ((org.greenrobot.greendao.AbstractDao) this.statement.dao).loadAllAndCloseCursor(cursor);
        return result;
    }
}
