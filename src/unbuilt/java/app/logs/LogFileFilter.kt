/*
 * Filters file names for directory listings, with the integer mode chosen at construction
 * selecting one rule. dir is used only in modes 3 and 4, which pass both arguments to u1_2. Modes
 * 5 to 8 compile their pattern again on every accept call.
 */
package app.logs

import com.my.target.u1_2
import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

class LogFileFilter(val mValue: Int) : FilenameFilter {
    override fun accept(dir: File, filename: String): Boolean = when (mValue) {
        0 -> {
            // Accepts exactly 28 characters that start with Location and have an underscore at
            // index 17. For example, Location, nine characters, _, six characters and .csv gives
            // 8+9+1+6+4 = 28.
            filename.startsWith("Location") && filename.endsWith(".csv") && filename.length == (9 + 8 + 11) && "_" == filename[9 + 8].toString()
        }

        1 -> {
            // Same shape as mode 0, but the name must end in .log.
            filename.startsWith("Location") && filename.endsWith(".log") && filename.length == (9 + 8 + 11) && "_" == filename[9 + 8].toString()
        }

        2 -> {
            // Pattern.matches needs the whole name to match, so cpu12 passes while cpu12a and
            // xcpu1 do not.
            Pattern.matches("cpu[0-9]+", filename)
        }

        3 -> {
            u1_2.a(dir, filename)
        }

        4 -> {
            u1_2.b(dir, filename)
        }

        5 -> {
            // The anchored pattern needs one of the three prefixes, at least one digit and a json
            // ending, for example shield_log_42.json.
            val pattern = Pattern.compile("^(%s|%s|%s)[0-9]+.json\$".format(
                "crash_log_",
                "shield_log_",
                "thread_check_log_"
            ))
            pattern.matcher(filename).matches()
        }

        6 -> {
            val pattern = Pattern.compile("^%s[0-9]+.json\$".format(
                "anr_log_"
            ))
            pattern.matcher(filename).matches()
        }

        7 -> {
            val pattern = Pattern.compile("^%s[0-9]+.json\$".format(
                "analysis_log_"
            ))
            pattern.matcher(filename).matches()
        }

        8 -> {
            val pattern = Pattern.compile("^%s[0-9]+.json\$".format(
                "error_log_"
            ))
            pattern.matcher(filename).matches()
        }

        9 -> {
            filename.startsWith("aqs.")
        }

        10 -> {
            filename.startsWith(".ae")
        }

        11 -> {
            filename.startsWith("event")
        }

        else -> {
            // Unlike mode 11, rejects names ending in an underscore, so event_a passes but event_
            // does not.
            filename.startsWith("event") && !filename.endsWith("_")
        }
    }
}
