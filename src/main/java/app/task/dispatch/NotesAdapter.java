/*
 * Shows document notes in a RecyclerView, one row per DocsNote. Each row is inflated from
 * vh_doc_note, and its text view is looked up once when the holder is created.
 */
package app.task.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.DocsNote;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class NotesAdapter extends RecyclerView.Adapter {

    /**
     * Holds DocsNote items; a null list is counted as zero rows, so no binding happens until it is
     * set.
     */
    public ArrayList notes;


    @Override
    public final int getItemCount() {
        return notes != null ? notes.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteHolder = (NoteViewHolder) holder;
        TextView noteText = noteHolder.noteText;
        String noteDesc = ((DocsNote) notes.get(position)).text;
        // Concatenating with "" turns a null note text into the string "null" instead of passing
        // null to setText.
        noteText.setText("" + noteDesc);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = ComposeUtils.inflateLayout(parent, R.layout.vh_doc_note, parent, false);
        NoteViewHolder noteHolder = new NoteViewHolder(root);
        noteHolder.noteText = root.findViewById(R.id.text);
        return noteHolder;
    }
}
