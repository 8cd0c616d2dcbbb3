/*
 * Bottom sheet of social, website, WhatsApp and licenses links. An AppConstants parcelable is read
 * from the arguments in onCreate, and onCreateView copies its link fields into the sheet's own
 * strings. When no constants were passed, the links stay empty strings and the WhatsApp number
 * stays null. onClick routes each tap. WhatsApp gets a direct chat intent. Every other entry goes
 * through openLink, which tries the Facebook app only for the "Facebook" title and otherwise opens
 * the in-app website screen with the link and title as extras.
 */
package numero.profile.dialogs;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.galtenia.dialogs.DialogShowListener;
import app.ui3.BaseBottomSheetDialog;

import numero.bean.app_constants.AppConstants;
import numero.velnovan.WebsiteActivity;

import org.linphone.R;

public class FollowUsSheet extends BaseBottomSheetDialog implements View.OnClickListener {
    public View closeButton;
    public TextView facebookLabel, instagramLabel, pinterestLabel, twitterLabel, youtubeLabel, linkedinLabel;
    public LinearLayout whatsappButton, licensesButton,  websiteButton;
    /**
     * The empty-string defaults remain in place when the sheet has no AppConstants argument.
     */
    public String facebookLink = "", linkedinLink = "", twitterLink = "", instagramLink = "", youtubeLink = "", pinterestLink = "";
    /**
     * The WhatsApp number has no default, so the WhatsApp button does nothing until the constants
     * supply one.
     */
    public String websiteLink =  "", whatsappNumber;
    public AppConstants appConstants;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This is read here, before onCreateView, which copies from it.
            appConstants = bundle.getParcelable("AppConstants");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A DialogShowListener built with this sheet and type 1 is attached to the dialog and runs
        // when the dialog is shown.
        dialog.setOnShowListener(new DialogShowListener(this, 1));
        return  dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_follow_us, container);
        closeButton = view.findViewById(R.id.close_sheet);
        facebookLabel = view.findViewById(R.id.textView21);
        linkedinLabel = view.findViewById(R.id.textView24);

        whatsappButton = view.findViewById(R.id.go_to_whats_up);
        websiteButton = view.findViewById(R.id.web_site);
        licensesButton = view.findViewById(R.id.licen_btn);

        twitterLabel = view.findViewById(R.id.textView35);
        instagramLabel = view.findViewById(R.id.textView36);
        youtubeLabel = view.findViewById(R.id.textView34);
        pinterestLabel = view.findViewById(R.id.textView38);


        closeButton.setOnClickListener(this);
        facebookLabel.setOnClickListener(this);
        linkedinLabel.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        websiteButton.setOnClickListener(this);
        licensesButton.setOnClickListener(this);

        twitterLabel.setOnClickListener(this);
        instagramLabel.setOnClickListener(this);
        youtubeLabel.setOnClickListener(this);
        pinterestLabel.setOnClickListener(this);

        // The copy happens at view creation, so the fields reflect whatever constants onCreate
        // read.
        if(appConstants != null){
            facebookLink = appConstants.facebook;
            linkedinLink = appConstants.linkedin;
            twitterLink = appConstants.twitter;
            instagramLink = appConstants.instagram;
            youtubeLink = appConstants.youtube;
            pinterestLink = appConstants.pinterest;
            websiteLink = appConstants.website;
            whatsappNumber = appConstants.whatsappNumber;
        }


        return view;
    }

    @Override
    public void onClick(View v) {

        if(v == closeButton){
                dismiss();
        }else if (v == facebookLabel) {
            openLink(facebookLink, "Facebook");
        } else if (v == whatsappButton) {
            if(whatsappNumber != null){
                try {
                    // Open whatsApp
                    Intent sendIntent = new Intent("android.intent.action.MAIN");
                    // The intent first targets the WhatsApp conversation activity and is then
                    // turned into a SEND action with empty text, so the chat opens with no
                    // prefilled message.
                    sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    sendIntent.setAction("android.intent.action.SEND");

                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                    //number without spaces
                    String jid = whatsappNumber.replace(" ", "") + "@s.whatsapp.net";
                    sendIntent.putExtra("jid", jid);
                    sendIntent.setPackage("com.whatsapp");
                    // startActivity throws when the package or activity is missing, which leads to
                    // the store fallback below.
                    startActivity(sendIntent);

                } catch (Exception e) {

                    // WhatsApp is not available, open its store page instead
                    try {
                        // If no app handles the market: URI either, the second failure is only
                        // printed.
                        Uri uri = Uri.parse("market://details?id=com.whatsapp");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    catch (Exception f) {
                        f.printStackTrace();
                    }
                }

            }
        } else if (v == websiteButton) {
            try{
                Log.d("website_link", "onGetAppConstants: website_link =" + websiteLink);
                // The website opens in the in-app screen under a fixed title. Any exception is
                // printed instead of ending the click handler.
                openLink(websiteLink, "Acme");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        } else if (v == licensesButton) {
            // The licenses page has a fixed address and takes its title from a string resource.
            openLink("https://www.mobile-app.example/licenses-acknowledgements/",getString(R.string.licenses_and_acknowledgements));
        }else if (v == instagramLabel) {
            openLink(instagramLink, "Instagram");
        }else if (v == pinterestLabel) {
            openLink(pinterestLink, "Pinterest");
        }else if (v == twitterLabel) {
            openLink(twitterLink, "Twitter");
        }else if (v == youtubeLabel) {
            openLink(youtubeLink, "Youtube");
        }else if (v == linkedinLabel) {
            openLink(linkedinLink, "LinkedIn");
        }
    }

    public void show(@NonNull FragmentManager manager) {
        super.show(manager, this.getClass().getSimpleName());
    }

    public void openLink(String link, String title){
        Log.d("website_link", "onGetAppConstants: website_link =" + link);
        Log.d("website_link", "onGetAppConstants: title =" + title);
        // Only the "Facebook" title tries the native app. getPackageInfo throws when that package
        // is not installed, which falls through to the in-app browser. Otherwise the link is
        // wrapped in a facewebmodal URI for the app.
        if(title.equals("Facebook")){
            try {
                getContext().getPackageManager()
                        .getPackageInfo("com.facebook.katana", 0);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + link)));
            } catch (Exception e) {
                //Use a normal web browser
                if(isAdded()){
                    Intent intent = new Intent(requireActivity(), WebsiteActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", title);
                    startActivity(intent, ActivityOptions.makeCustomAnimation(requireActivity(),R.anim.fadein,R.anim.fadeout).toBundle());
                }
            }
        }else{
            // All non-Facebook links go straight to WebsiteActivity with the same fade animation
            // and the same detached-sheet guard.
            if(isAdded()){
                Intent intent = new Intent(requireActivity(), WebsiteActivity.class);
                intent.putExtra("link", link);
                intent.putExtra("title", title);
                startActivity(intent, ActivityOptions.makeCustomAnimation(requireActivity(),R.anim.fadein,R.anim.fadeout).toBundle());
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Log.d("onDismiss","onDismiss 11");
        super.onDismiss(dialog);
    }
}
