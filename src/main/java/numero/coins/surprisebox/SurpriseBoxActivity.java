/*
 * Screen where the user opens a surprise box while a banner ad and an animated box image are
 * shown. onCreate binds the views, hides the progress bar, loads the ad and starts the box
 * animation. Tapping the open button, once the connection check passes, disables it, shows
 * progress and starts a BoxOpenRequest whose BoxOpenListener receives this activity. onDestroy
 * stops that request's executor if a request was made.
 */
package numero.coins.surprisebox;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import numero.api.BoxOpenRequest;
import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import surprise.BoxOpenListener;

public class SurpriseBoxActivity extends BaseActivity implements View.OnClickListener {
    public ImageView centerImage;
    public TextView boxContentText;
    public ProgressBar progressBar;
    public Button openBoxButton;
    public BoxOpenRequest boxRequest;
    public AdView adView;

    public TextView adLabel;
    public static final int defaultValue = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_box);
        TopActionBarFragment topBarFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topBarFragment.setTitle(R.string.free_coins_center);
        centerImage = findViewById(R.id.center_img);
        progressBar = findViewById(R.id.progress_Bar_1);
        // Stays hidden until onClick starts a box request.
        progressBar.setVisibility(View.GONE);
        boxContentText =findViewById(R.id.box_contnet_txt);
        openBoxButton= findViewById(R.id.open_box_btn);
        openBoxButton.setOnClickListener(this);
        adView = findViewById(R.id.adView);

        adLabel = findViewById(R.id.adLable);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {});
        centerImage.setImageResource(R.drawable.surprise_layers_1);
        // The cast needs surprise_layers_1 to be an animation-list drawable; any other drawable
        // type throws ClassCastException here.
        AnimationDrawable centerImageAnim = (AnimationDrawable) centerImage.getDrawable();
        centerImageAnim.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(boxRequest!=null){
            // boxRequest stays null until the first accepted tap, so the null check covers a
            // screen closed without opening the box.
            boxRequest.executor.shutdownNow();
        }
        if(boxRequest!=null){
            boxRequest.executor.shutdownNow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if(v==openBoxButton){
            if(checkConnectionWithShowMessage()){
                // The button is disabled before the request starts, so repeated taps cannot create
                // extra BoxOpenRequests that would each replace boxRequest.
                openBoxButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                // Only the latest request is kept in boxRequest, and that is the one onDestroy
                // stops.
                boxRequest = new BoxOpenRequest(this);
                boxRequest.listener=new BoxOpenListener(this);
            }
        }
    }
}
