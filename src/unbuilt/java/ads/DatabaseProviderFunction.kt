package ads

import android.content.Context

/**
 * Opens a version 1 database file named chartboost_exoplayer.db.
 */
val DatabaseProviderFunction = { context: Context ->
    oj.a_2(DatabaseHelper(context, "chartboost_exoplayer.db", null, 1))
}
