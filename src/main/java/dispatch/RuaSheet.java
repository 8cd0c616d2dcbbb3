/*
 * Reads the numbers from the fragment arguments when the view is created, turns each into a text
 * row for a plain ArrayAdapter, and on a tap passes back the PhoneNumber at the same position
 * before dismissing. selectListener is a plain field, so a recreated sheet has none and a tap then
 * only dismisses it.
 */
package dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import java.util.ArrayList;

import numero.bean.local_esim.PhoneNumber;

import org.linphone.R;

/**
 * The phone numbers a local eSIM can come with (argument "rua"), one a row with its monthly price;
 * the one tapped goes to selectListener and the sheet closes.
 */
public final class RuaSheet extends BaseBottomSheetDialog {
    public interface SelectListener {
        void onNumberSelected(PhoneNumber number);
    }

    public SelectListener selectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rua_sheet, container, false);
        // The "rua" list must be present, or the loop below throws; rows and numbers share
        // indexes.
        ArrayList<PhoneNumber> numbers = requireArguments().getParcelableArrayList("rua");
        ArrayList<String> rows = new ArrayList<>();
        for (PhoneNumber number : numbers) {
            // e.g. number 4412 with monthly price 5.00 becomes "+4412  €5.00".
            rows.add("+" + number.number + "  €" + number.monthlyPrice);
        }
        ListView list = view.findViewById(R.id.numbers_list);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, row, position, id) -> {
            if (selectListener != null) {
                selectListener.onNumberSelected(numbers.get(position));
            }
            dismiss();
        });
        return view;
    }

    public void show(FragmentManager manager) {
        // The tag under which the sheet is added to the manager.
        show(manager, "RuaSheet");
    }
}
