/*
 * Runnable that, for kind 23, appends a loaded page of items to a CalveTroFragment's adapter and
 * announces only the inserted range. Any exception during the insert is ignored, but pageIndex
 * still advances and loading is cleared, so the next page can be requested.
 */
package app.tasks

import app.calvetro.ui.CalveTroFragment

class CallbackTask(val kind: Int, val target: Any?, val data: Any?) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                val imageListResponse = data as List<Nothing>;
                val screen = target as CalveTroFragment
                val adapter = screen.adapter
                try {
                    if (adapter.countries != null) {
                        val insertPos = adapter.countries.size
                        adapter.countries.addAll(imageListResponse)
                        adapter.notifyItemRangeInserted(insertPos, imageListResponse.size)
                    }
                } catch (e: Exception) {
                }
                screen.pageIndex = screen.pageIndex + 1
                screen.loading = false
            }
        }
    }
}
