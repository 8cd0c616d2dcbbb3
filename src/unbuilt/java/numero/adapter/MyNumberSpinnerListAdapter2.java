/*
 * RecyclerView adapter for a drop-down list of the user's numbers. Each row shows the number, a
 * share button for eSIM numbers, a selected state taken from the item's isSelected flag, and a
 * hint button on the hide-my-number entry. The hint button opens a dialog through the
 * FragmentManager supplied by setManger. Tapping a row clears every flag, marks that row, redraws
 * all rows and notifies the OnNumberSelectedListener. Selection lives in the MyNumber objects
 * themselves, so it survives rebinding.
 */
package numero.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.velnovan.numbers.my_numbers.active.HidNoDialogFragment;
import numero.velnovan.numbers.my_numbers.active.MyNumber;

import org.linphone.R;

public class MyNumberSpinnerListAdapter2 extends RecyclerView.Adapter<MyNumberSpinnerListAdapter2.MyNumberHolder> {

    private OnNumberSelectedListener onNumberSelectedListener;
    private ArrayList<MyNumber> myNumbers;
    /**
     * Has to be set through setManger before a hint button is tapped, because the click hands it
     * straight to show().
     */
    FragmentManager manger;

    public FragmentManager getManger() {
        return manger;
    }

    public void setManger(FragmentManager manger) {
        this.manger = manger;
    }

    public MyNumberSpinnerListAdapter2(ArrayList<MyNumber> myNumbers) {
        this.myNumbers = myNumbers;
        Log.d("myNumbers", "myNumbers==>" + myNumbers);
    }

    @NonNull
    @Override
    public MyNumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater rowInfater = LayoutInflater.from(parent.getContext());
        // Inflating with the parent but attachToRoot false gives the row its layout params, while
        // the RecyclerView attaches the view itself.
        View root = rowInfater.inflate(R.layout.numbers_cell_drop_down_2, parent, false);
        return new MyNumberHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyNumberHolder holder, int position) {
        MyNumber mynumber = (MyNumber) myNumbers.get(position);
        holder.txtnumber.setText(((MyNumber) myNumbers.get(position)).getNumber());
        // The type is compared case-sensitively with "eSIM"; a null type hides the share button.
        // INVISIBLE keeps the button's space so numbers line up.
        if (mynumber.getType() != null && mynumber.getType().equals("eSIM")) {
            holder.img_share.setVisibility(View.VISIBLE);
        } else {
            holder.img_share.setVisibility(View.INVISIBLE);
        }
        holder.img_share.setOnClickListener(v -> {

            Context context = holder.img_share.getContext();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The shared text is the localized eSIM message, a newline, then the number; the
            // chooser lets the user pick the sending app.
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.my_new_esim) + "\n" + mynumber.getNumber());
            context.startActivity(Intent.createChooser(sendIntent, "Share Numero App"));
        });
        // A flag that is null or anything other than "1" shows the row as unselected.
        if (mynumber.getIsSelected() != null && mynumber.getIsSelected().equals("1")) {
            holder.img_selected.setSelected(true);
        } else {
            holder.img_selected.setSelected(false);
        }


        String hideText = holder.txtnumber.getContext().getString(R.string.hide_my_number);
        // Compared ignoring case against the localized hide-my-number string; getNumber must not
        // be null here.
        if (mynumber.getNumber().equalsIgnoreCase(hideText)) {
            holder.hintDialogBtn.setVisibility(View.VISIBLE);
        } else {
            holder.hintDialogBtn.setVisibility(View.GONE);
        }
        holder.hintDialogBtn.setOnClickListener(view -> HidNoDialogFragment.newInstance().show(getManger(), "tag"));

        // For example, with numbers A, B and C where A is selected, tapping B sets all three to
        // "0", sets B to "1", and notifyDataSetChanged redraws A as unselected. The listener is
        // called last, with B's object.
        holder.root.setOnClickListener(view -> {

            for (int i = 0; i < myNumbers.size(); i++) {
                MyNumber item = (MyNumber) myNumbers.get(i);

                item.setIsSelected("0");
            }

            mynumber.setIsSelected("1");
            notifyDataSetChanged();


            if (getOnNumberSelectedListener() != null)
                getOnNumberSelectedListener().onNumberSelected(mynumber);
        });
    }

    public  OnNumberSelectedListener getOnNumberSelectedListener(){
        return  onNumberSelectedListener;
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener onNumberSelectedListener) {
        this.onNumberSelectedListener = onNumberSelectedListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return myNumbers != null ? myNumbers.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's views once per holder, so binding does no findViewById calls.
     */
    public class MyNumberHolder extends RecyclerView.ViewHolder {
        public TextView txtnumber;
        public ImageView hintDialogBtn;
        public ImageView img_selected;
        public ImageView img_share;
        public LinearLayout root;


        public MyNumberHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            txtnumber = itemView.findViewById(R.id.number);
            hintDialogBtn = itemView.findViewById(R.id.hint_dialog_btn);
            img_selected = itemView.findViewById(R.id.imageView32);
            img_share = itemView.findViewById(R.id.imageView2);

        }
    }

    /**
     * Receives the MyNumber object the user tapped, after its selected flag has been set to "1".
     */
    public interface OnNumberSelectedListener {
        void onNumberSelected(MyNumber number);
    }

}
