/*
 * Drives the transfer-coins-to-friend section of a menu: a collapsible title row, a phone number
 * field, and an amount field with plus and minus buttons. The amount lives in coinsValue, which
 * both the buttons and a text watcher keep between 1 and 100, and initCounter writes it back into
 * the field. Tapping the title either closes the section or asks OnRequestOpenMenuItem to open it,
 * and calls openMenu directly when no such callback is set. Tapping the send button checks the
 * balance given through setUserCoins before handing the number and amount to
 * OnTransferCoinsClickListener.
 */
package numero.coins.menu;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.linphone.R;

public class TransferCoinsToFriendViewHolder implements View.OnClickListener {

    private EditText phoneNumber;
    private ImageView increaseCoins, decreaseCoins;
    private EditText coinsValueTV;
    /**
     * Starting amount; initCounter writes it into the field from the constructor.
     */
    private int coinsValue = 50;
    private Button transformBtn;
    private TextView errorTV, transferCoinTitle;
    private LinearLayout menuTransfer, transferCoinMenuItem, transferCoinsContent;
    private ImageView transferCoinArrow;
    private final Context context;
    private OnTransferCoinsClickListener onTransferCoinsClickListener;
    private OnMenuItemActionListener onMenuItemActionListener;
    /**
     * Tracks whether the content panel is expanded; onClick reads it to choose between closing and
     * asking to open.
     */
    private boolean isOpened;
    private OnRequestOpenMenuItem onRequestOpenMenuItem;
    /**
     * Balance as text, parsed only when a transfer is attempted. If it is unset or not a number
     * when the send button is used, the check treats the balance as 0.
     */
    private String userCoins;

    public OnRequestOpenMenuItem getOnRequestOpenMenuItem() {
        return onRequestOpenMenuItem;
    }


    public void setOnRequestOpenMenuItem(OnRequestOpenMenuItem onRequestOpenMenuItem) {
        this.onRequestOpenMenuItem = onRequestOpenMenuItem;
    }


    public void setUserCoins(String userCoins) {
        this.userCoins = userCoins;
    }



    public TransferCoinsToFriendViewHolder(Context context, View view, OnMenuItemActionListener onMenuItemActionListener) {
        this.onMenuItemActionListener = onMenuItemActionListener;
        this.context = context;
        initView(view);
        // initCounter runs before the watcher is attached, so writing the starting "50" does not
        // go through the clamping code.
        initCounter();
        initCoinTextView();
    }


    private void initCoinTextView() {

        coinsValueTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty or non-numeric input, such as a cleared field, parses to 0 and is then
                    // raised to 1 below.
                    coinsValue = Integer.parseInt(editable.toString());
                } catch (NumberFormatException numberFormatException) {
                    coinsValue = 0;
                    numberFormatException.printStackTrace();
                }

                // Calling setText here fires afterTextChanged again. The second pass parses "100"
                // or "1", which is in range, so no further setText happens and the recursion
                // stops. For example, typing 250 becomes 100, and clearing the field becomes 1.
                if (coinsValue > 100) {
                    coinsValue = 100;
                    coinsValueTV.setText("100");
                }
                if (coinsValue < 1) {
                    coinsValue = 1;
                    coinsValueTV.setText("1");
                }
            }
        });
    }

    private void initCounter() {
        // A value outside 1..100 is not written, and the field's text stays as it was.
        if (coinsValue > 0 && coinsValue <= 100) {
            coinsValueTV.setText(coinsValue + "");
        }
    }

    public void hideItem() {
        // Hides the whole transfer block; showItem also reveals the title row, which initView
        // leaves hidden.
        menuTransfer.setVisibility(View.GONE);
    }

    public void showItem() {
        menuTransfer.setVisibility(View.VISIBLE);
        transferCoinMenuItem.setVisibility(View.VISIBLE);
    }

    public void closeMenu() {
        setOpened(false);
        transferCoinsContent.setVisibility(View.GONE);
        transferCoinArrow.setImageResource(R.drawable.cns_sub_menu_arrow_defult);
        // Rebuilding the title from the string resource drops the bold markup that openMenu added.
        transferCoinTitle.setTextColor(context.getResources().getColor(R.color.black));
        transferCoinTitle.setText(R.string.transfer_coins_to_friend);
        transferCoinTitle.setTypeface(transferCoinTitle.getTypeface());
        if (getOnMenuItemActionListener() != null) {
            getOnMenuItemActionListener().onMenuItemClosed(MenuItem.Transfer_Coins);
        }
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void openMenu() {
        setOpened(true);
        transferCoinsContent.setVisibility(View.VISIBLE);
        transferCoinTitle.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        // The current title text is wrapped in bold tags and parsed as HTML, so the title shows
        // bold while the section is open.
        String boldTitle = "<b>" + transferCoinTitle.getText().toString() + "</b> ";
        transferCoinTitle.setText(Html.fromHtml(boldTitle));
        transferCoinArrow.setImageResource(R.drawable.cns_sub_menu_arrow_opend);

        if (getOnMenuItemActionListener() != null) {
            getOnMenuItemActionListener().onMenuItemOpened(MenuItem.Transfer_Coins);
        }
    }

    public OnMenuItemActionListener getOnMenuItemActionListener() {
        return onMenuItemActionListener;
    }

    public void setOnMenuItemActionListener(OnMenuItemActionListener onMenuItemActionListener) {
        this.onMenuItemActionListener = onMenuItemActionListener;

    }

    @Override
    public void onClick(View view) {
        if (view == transferCoinMenuItem) {
            if (isOpened) {
                closeMenu();
            } else {
                // When a callback is attached, the open is left to it; openMenu is called directly
                // only when none is set.
                if (getOnRequestOpenMenuItem() != null) {
                    getOnRequestOpenMenuItem().onRequestToOpen(MenuItem.Transfer_Coins);
                } else {
                    openMenu();
                }
            }
        } else if (view == transformBtn) {
            transform();
        } else if (view == increaseCoins) {
            // The buttons step by one within 1..100, and initCounter then echoes the value into
            // the field, which also runs the watcher.
            if (coinsValue < 100) {
                coinsValue++;
            }
            initCounter();
        } else if (view == decreaseCoins) {
            if (coinsValue > 1) {
                coinsValue--;
            }
            initCounter();
        }
    }

    private void transform() {
        String number = phoneNumber.getText().toString();
        // With an empty phone number nothing happens, and no error is shown.
        if (!number.isEmpty()) {

            int userCoin = 0;
            try {
                userCoin = Integer.parseInt(userCoins);
            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
            }

            // The balance must be strictly greater than the chosen amount. A balance of 60 allows
            // sending 50 (60 - 50 = 10), but a balance of 50 shows the not-enough-coins error. A
            // missing or unparsable balance stays 0, and since the amount is at least 1 the check
            // fails.
            if(userCoin - coinsValue > 0 ) {
                // Every plus sign is removed before the number is passed on, so "+123" becomes
                // "123".
                number = number.replace("+", "");
                if (getOnTransferCoinsClickListener() != null) {
                    getOnTransferCoinsClickListener().onTransferCoinsClicked(number, coinsValue);
                }
            }else {
                errorTV.setVisibility(View.VISIBLE);
                errorTV.setText(R.string.no_enough_coin);
            }
        }
    }

    public OnTransferCoinsClickListener getOnTransferCoinsClickListener() {
        return onTransferCoinsClickListener;
    }

    public void setOnTransferCoinsClickListener(OnTransferCoinsClickListener onTransferCoinsClickListener) {
        this.onTransferCoinsClickListener = onTransferCoinsClickListener;
    }

    private void initView(View view) {

        phoneNumber = view.findViewById(R.id.phone_number);
        increaseCoins = view.findViewById(R.id.increase_coins);
        decreaseCoins = view.findViewById(R.id.decrease_coins);
        coinsValueTV = view.findViewById(R.id.transfer_coins_value);
        transformBtn = view.findViewById(R.id.trans_form_Btn);
        errorTV = view.findViewById(R.id.error);
        menuTransfer = view.findViewById(R.id.menu_transfer);
        transferCoinMenuItem = view.findViewById(R.id.transfer_coin_menu_item);
        // The title row starts hidden until showItem is called.
        transferCoinMenuItem.setVisibility(View.GONE);
        transferCoinTitle = view.findViewById(R.id.transfer_coin_title);
        transferCoinArrow = view.findViewById(R.id.transfer_coin_arrow);
        transferCoinsContent = view.findViewById(R.id.transfer_coins_content);

        transformBtn.setOnClickListener(this);
        increaseCoins.setOnClickListener(this);
        decreaseCoins.setOnClickListener(this);

        transferCoinMenuItem.setOnClickListener(this);
    }


    /**
     * Receives the phone number without plus signs and the amount, 1 to 100, once the balance
     * check in transform passes.
     */
    public interface OnTransferCoinsClickListener {
        void onTransferCoinsClicked(String phoneNumber, int value);
    }
}
