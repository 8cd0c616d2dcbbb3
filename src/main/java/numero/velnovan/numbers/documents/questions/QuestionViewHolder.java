/*
 * Gives row views in the documents question lists a shared base type to extend.
 */
package numero.velnovan.numbers.documents.questions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class QuestionViewHolder extends RecyclerView.ViewHolder {
    public QuestionViewHolder(View itemView) {
        super(itemView);
    }
}
