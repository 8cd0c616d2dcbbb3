/*
 * Shows one promotional ad as a clickable image in a pager and turns a tap on it into navigation.
 * newInstance stores the ad in the fragment arguments, onCreate reads it back, and onCreateView
 * loads its image with Picasso into the view that initView finds. A tap on that image runs action,
 * which reads the ad's link and either opens it as a web address or maps a keyword to one of the
 * app's screens.
 */
package numero.virtualmobile.banner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import numero.base.BaseFragment;
import numero.bean.NumeroAds;
import numero.coins.landing.CoinsMainActivity;
import numero.virtualmobile.bundles.category.BundlesListActivity;
import numero.virtualmobile.marketing.OffersActivity;
import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

public class BannerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key that newInstance writes the ad parcel under and onCreate reads it back from, so
     * both must use this same key.
     */
    private static String ARG_Page = "page";
    /**
     * Set only in onCreate from the arguments, and stays null when the fragment has no arguments.
     */
    private NumeroAds numeroAds;
    public BannerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param numeroAds The ad shown by this banner.
     * @return A new instance of fragment BannerFragment.
     */
    public static BannerFragment newInstance(NumeroAds numeroAds) {
        // Passing the ad through arguments instead of a field lets it come back when the system
        // recreates the fragment with the empty constructor.
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_Page, numeroAds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            numeroAds = (NumeroAds) getArguments().getParcelable(ARG_Page);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        // initView must run before the image load below, because it assigns imageView2, which
        // Picasso draws into.
        initView(view);

        // With no ad, the layout's own image stays and no load starts. With an ad, welcome_1 shows
        // while loading and also stays if the load fails.
        if(numeroAds!=null) {
            String url = numeroAds.getImage();
            Picasso.get().load(url).placeholder(R.drawable.welcome_1).error(R.drawable.welcome_1).into(imageView2);
        }
        return view;
    }

    private ImageView imageView2;
    private void initView(View view) {

        imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == imageView2){
            action();
        }
    }

    public void action() {

        // Any exception while reading the link or starting an activity, such as no installed app
        // able to open a URL, is printed and the tap does nothing.
        try {
            String action = numeroAds.getLink();
            if (action != null) {
                if(action.contains("http")){
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(action));
                    startActivity(intent);
                }else if(action.equalsIgnoreCase("social_media")){
                    goToSocialNumbers();
                }
                else if(action.equalsIgnoreCase("country_list")){
                    startActivity(new Intent(getActivity(), PhoneNumbersActivity.class));
                }
                else if(action.equalsIgnoreCase("my_number")){
                    Intent intent = new Intent(getActivity(), MyNumbersActivity.class);
                    // Passes TAG_My_Number under ARG_From so MyNumbersActivity can tell how it was
                    // opened.
                    intent.putExtra(MyNumbersActivity.ARG_From,MyNumbersActivity.TAG_My_Number);
                    startActivity(intent);
                }
                else if(action.equalsIgnoreCase("coins_center")){
                    startActivity(new Intent(getActivity(), CoinsMainActivity.class));
                }
                else if(action.equalsIgnoreCase("recharge")){
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                }
                else if(action.equalsIgnoreCase("my_data")){
                    goToMyPackages();
                }
                else if(action.equalsIgnoreCase("offers")){
                    goToMarkitingOffers();
                }
                else if(action.equalsIgnoreCase("call_credit_offer")){
                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                    // Opens the same RechargeActivity as the recharge keyword, but with ARG_Screen
                    // set to ARG_Screen_Offers.
                    intent.putExtra(RechargeActivity.ARG_Screen,RechargeActivity.ARG_Screen_Offers);
                    startActivity(intent);
                }
                else if(action.equalsIgnoreCase("travel_bundle")){
                    Intent intent = new Intent(getActivity(), BundlesListActivity.class);
                    // The extra key is a raw string with no constant, so BundlesListActivity must
                    // read exactly ARG_goToTravelBundles for the flag to reach it.
                    intent.putExtra("ARG_goToTravelBundles",true);
                    startActivity(intent);
                }
                else if(action.equalsIgnoreCase("mobile_numbers")){
                    goToMobileNumbers();
                }
                else if(action.equalsIgnoreCase("buy_data")){
                    Intent intent = new Intent(getActivity(), BuyDataActivity.class);
                    intent.putExtra(BuyDataActivity.ARG_Screen,BuyDataActivity.ARG_BuyData);
                    startActivity(intent);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void goToMarkitingOffers() {
        startActivity(new Intent(getActivity(), OffersActivity.class));
    }
}
