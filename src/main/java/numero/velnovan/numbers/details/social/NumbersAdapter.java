/*
 * Shows up to ten phone numbers as tappable rows and reports the tapped Number to an optional
 * listener. The constructor keeps a reference to the caller's list rather than a copy, and
 * onBindViewHolder reads from it by position. Only positions below getItemCount are bound, so the
 * cap of ten keeps every read inside the list.
 */
package numero.velnovan.numbers.details.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.bean.Number;

import org.linphone.R;

public class NumbersAdapter extends RecyclerView.Adapter<NumbersAdapter.MyHolder> {

    private ArrayList<Number> numbers = new ArrayList<>();
    private OnItemSelectListener onItemSelectListener;

    public NumbersAdapter(ArrayList<Number> numbers) {
        this.numbers = numbers;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_number_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Number number = numbers.get(position);
        // Appending an empty string makes the argument a String, so setText receives text whatever
        // type getNumber returns.
        holder.number.setText(number.getNumber() + "");

        // The listener is fetched when the row is tapped, not when it is bound, so a listener set
        // after the rows appear still receives taps; with none set, a tap does nothing.
        holder.numberBtn.setOnClickListener(v -> {
            if (getOnItemSelectListener() != null)
                getOnItemSelectListener().onItemSelected(number);
        });

    }

    @Override
    public int getItemCount() {
        if (numbers != null) {
            int size = numbers.size();
            // Caps the row count at ten: 15 numbers show 10 rows, 4 numbers show 4, and a null
            // list shows none.
            return ((size > 10) ? 10 : size);
        }
        return 0;
    }

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(Number number);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private LinearLayout numberBtn;
        private TextView number;

        private void initView(View itemView) {
            numberBtn = itemView.findViewById(R.id.number_btn);
            number = itemView.findViewById(R.id.number);
        }

        public MyHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }
    }
}
