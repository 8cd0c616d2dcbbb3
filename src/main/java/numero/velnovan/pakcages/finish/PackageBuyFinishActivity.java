/*
 * Shows the result of a data package purchase, with a success message filled from the
 * "CalveTroItem" extra. The share button opens a plain-text share chooser. The buy number button
 * clears the task and opens the phone number list. The thanks button and the back key both open
 * the purchased packages list through openMyPackages.
 */
package numero.velnovan.pakcages.finish;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import numero.bean.data_packages.CalveTroItem;
import numero.velnovan.BaseSIMActivity;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.dalsato.PackageBuyFinishBackListener;

public class PackageBuyFinishActivity extends BaseSIMActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public TopActionBarFragment topBarFragment;
    public TextView shareButton;
    public TextView buyNumberButton;
    public TextView thanksButton;
    public TextView successText;
    public TextView msg3Text;
    public CalveTroItem calveTroItem;

    @Override
    public final void onBackPressed() {
        openMyPackages();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backage_buy_finish);
        // The fragment is used without a null check, so the layout must contain it.
        this.topBarFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        this.topBarFragment.setTitle(R.string.e_sim);
        this.topBarFragment.setOnBackClickListener(new PackageBuyFinishBackListener(this));
        TextView msg1Text = findViewById(R.id.msg_1);
        TextView msg2Text = findViewById(R.id.msg_2);
        ImageView qrImageView = findViewById(R.id.qr_img);
        this.msg3Text = findViewById(R.id.msg_3);
        this.shareButton = findViewById(R.id.share_btn);
        this.buyNumberButton = findViewById(R.id.buy_number_btn);
        this.thanksButton = findViewById(R.id.thanks_btn);
        this.shareButton.setOnClickListener(this);
        this.buyNumberButton.setOnClickListener(this);
        this.thanksButton.setOnClickListener(this);
        this.successText = findViewById(R.id.success_buy);

        // Without this extra, the success and msg_3 texts keep their layout defaults and
        // calveTroItem stays null.
        if (getIntent().hasExtra("CalveTroItem")) {
            this.calveTroItem = getIntent().getParcelableExtra("CalveTroItem");
            Resources res = getResources();
            Object[] args = new Object[3];
            // The three values fill the format arguments of pkg_data_msg_1 in order: package name,
            // data amount, validity.
            args[0] = this.calveTroItem.packageName;
            args[1] = this.calveTroItem.dataAmount;
            args[2] = this.calveTroItem.validity;
            String message = res.getString(R.string.pkg_data_msg_1, args);
            this.successText.setText(message);
            // If the string is absent, the exception is logged and msg_3 keeps its layout text.
            try {
                String text = getResources().getString(R.string.purchase_a_phone_number_in_s);
                this.msg3Text.setText(text);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == this.shareButton) {
            // This action string is Intent.ACTION_SEND; only the subject is set, and the shared
            // text is empty.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            // The chosen share target opens in its own recents entry.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Title Of The Post");
            sendIntent.putExtra("android.intent.extra.TEXT", "");
            // The chooser lists the apps that accept plain text, under the given title.
            startActivity(Intent.createChooser(sendIntent, "Share my QR Code "));
        } else if (v == this.buyNumberButton) {
            Intent intent = new Intent(this, PhoneNumbersActivity.class);
            // The current task, this screen included, is cleared before the number list starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (v == this.thanksButton) {
            // The thanks button leaves the same way as the back key.
            openMyPackages();
        }
    }

    // Opens the purchased packages list as a fresh task
    public final void openMyPackages() {
        Intent intent = new Intent(this, MyCalveTroActivity.class);
        // Marks the caller with "from" set to "buy_data_pk".
        intent.putExtra("from", "buy_data_pk");
        // Clearing the task removes this screen, so back from the packages list cannot return
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
