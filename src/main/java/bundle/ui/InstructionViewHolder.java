/*
 * Holds one instruction row; instructionText is not set by the constructor but assigned by
 * InstructionsAdapter when the holder is created.
 */
package bundle.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class InstructionViewHolder extends RecyclerView.ViewHolder {
    public TextView instructionText;

    public InstructionViewHolder(View itemView) {
        super(itemView);
    }
}
