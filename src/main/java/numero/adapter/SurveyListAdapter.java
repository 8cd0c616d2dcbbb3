/*
 * Shows survey questions from two parallel lists, with each row displaying text[i] and id[i]. The
 * row count comes from the id list, so the text list must be at least as long.
 */
package numero.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.linphone.R;

public class SurveyListAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    private static ArrayList id, text;
    private Activity activity;


    public SurveyListAdapter(Activity activity, ArrayList id, ArrayList text) {
        this.activity = activity;
        this.id = id;
        this.text = text;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return id.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.survey_item, null);

        TextView question = (TextView) vi.findViewById(R.id.text1);
        // Each element is shown through toString, so a null entry throws when its row is drawn.
        question.setText(text.get(position).toString());

        TextView questionId = (TextView) vi.findViewById(R.id.textView35);
        // The question's id goes into a second text view next to its text.
        questionId.setText(id.get(position).toString());

        return vi;
    }


}
