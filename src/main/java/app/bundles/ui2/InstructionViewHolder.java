/*
 * Holds one note row. instructionText stays null until NotesAdapter assigns it right after
 * construction.
 */
package app.bundles.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class InstructionViewHolder extends RecyclerView.ViewHolder {
    public TextView instructionText;

    public InstructionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
