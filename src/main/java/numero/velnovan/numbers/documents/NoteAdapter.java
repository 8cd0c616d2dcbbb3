/*
 * Lists document notes as one text row per DocsNote, reading from the list passed to the
 * constructor, which is held by reference so later changes show once the adapter is notified.
 */
package numero.velnovan.numbers.documents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.DocsNote;

import org.linphone.R;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.DocNoteViewHolder> {

    private ArrayList<DocsNote> notesList;

    public NoteAdapter(ArrayList<DocsNote> notesList) {
        this.notesList = notesList;
    }

    @NonNull
    @Override
    public DocNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_doc_note, parent, false);
        return new DocNoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocNoteViewHolder holder, int position) {
        DocsNote note = notesList.get(position);
        // The empty-string append turns the note text into a String before it is shown.
        holder.text.setText(note.getText() + "");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return ((notesList != null) ? notesList.size() : 0);
    }

    public class DocNoteViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        private void initView(View itemView) {
            // The id "text" was the Facebook SDK's (com.facebook.R, which the build does not generate);
            // the row layout defines it under the same name.
            text = itemView.findViewById(R.id.text);
        }

        public DocNoteViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }
    }
}
