/*
 * Screen where the user enters a purchase verification code and confirms it. An empty code brings
 * up an alert. Otherwise, once the connection check passes, it builds a LandingSession with a
 * fresh BaseResponse2 and the code as its body, and runs a TaskRunnable built with 16 on the
 * session's executor. VerificationCallbacks handles both the session result and the top bar's back
 * button.
 */
package numero.verifying;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.esim.purchase.LandingSession;
import numero.tasks.TaskRunnable;
import app.model.BaseResponse2;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import verification.VerificationCallbacks;

public class PurchaseVerificationActivity extends BaseActivity implements View.OnClickListener {
    public TopActionBarFragment topActionBar;
    public static final int ZERO_VALUE = 0;
    public EditText codeInput;
    public Button confirmButton;
    @Override
    public void onClick(View v) {
        if(v== confirmButton){
            String code = codeInput.getText().toString();
            // The code is not trimmed, so input made only of spaces counts as non-empty and is
            // sent.
            if(!code.isEmpty()){
                // When this returns false, no session is created and the tap has no further effect
                // here.
                if(checkConnectionWithShowMessage()){
                    LandingSession session = new LandingSession(this);
                    session.response = new BaseResponse2();
                    session.body = code;
                    session.executor.execute(new TaskRunnable(session, 16));
                    session.callback = new VerificationCallbacks(this);

                }
            }else{
                alertDialog(this.getString(R.string.please_enter_your_code));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_verification);
        // If the layout has no fragment under R.id.fragment, the cast yields null and setTitle
        // throws.
        topActionBar =(TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(this.getString(R.string.purchase_verification));
        topActionBar.setOnBackClickListener(new VerificationCallbacks(this));

        codeInput = findViewById(R.id.code);

        confirmButton = findViewById(R.id.confirm_and_continue_btn);
        confirmButton.setOnClickListener(this);




    }
}
