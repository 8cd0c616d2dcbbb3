/*
 * Holds one note row for NotesAdapter, whose onCreateViewHolder fills noteText after construction.
 */
package app.task.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public TextView noteText;

    public NoteViewHolder(View itemView) {
        super(itemView);
    }
}
