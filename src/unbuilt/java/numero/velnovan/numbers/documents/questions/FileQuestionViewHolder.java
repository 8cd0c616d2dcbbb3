/*
 * Binds a file-upload question row. The rule's short name is the title, and its text becomes the
 * hint of a second line that is hidden when the text is empty. The upload button, status image and
 * preview image are public so the list adapter can set their icons and click handlers.
 */
package numero.velnovan.numbers.documents.questions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import numero.bean.DocsRule;

import org.linphone.R;

public class FileQuestionViewHolder extends QuestionViewHolder {

    public LinearLayout uploadBtn;
    private TextView txt_1, txt_2;
    public ImageView img, previewImg;

    private void initView(View view) {
        uploadBtn = view.findViewById(R.id.upload_btn);
        txt_1 = view.findViewById(R.id.txt_1);
        txt_2 = view.findViewById(R.id.txt_2);
        img = view.findViewById(R.id.img);
        previewImg = view.findViewById(R.id.preview_img);
    }

    public FileQuestionViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public void initQuestion(DocsRule rule) {
        txt_1.setText(rule.getShortName());

        String text = rule.getText();
        if (text != null && !text.isEmpty()) {
            txt_2.setVisibility(View.VISIBLE);
            txt_2.setHint(rule.getText());
        } else {
            txt_2.setVisibility(View.GONE);
        }
    }

    public void setAnswer() {

    }
}
