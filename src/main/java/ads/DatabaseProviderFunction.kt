/*
 * Wraps a DatabaseHelper for a named database at version 1 in ExoPlayer's database provider.
 */
package ads

import android.content.Context
import com.google.android.exoplayer2.database.DefaultDatabaseProvider

val DatabaseProviderFunction = { context: Context ->
    DefaultDatabaseProvider(DatabaseHelper(context, "chartboost_exoplayer.db", null, 1))
}
