/*
 * Turns a list of bundle packages for one country and category into RecyclerView rows and reports
 * taps through OnSelectPackageListener. The category alone picks the view type. onCreateViewHolder
 * maps that type to a layout and holder class, and onBindViewHolder fills the holder and attaches
 * a click handler for that row's package. The listener can be set at any time, since it is looked
 * up when a row is tapped.
 */
package numero.virtualmobile.bundles.packages;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.bundle.BundleCategory;
import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleCountryPackage;

import org.linphone.R;

public class PackagesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<BundleCountryPackage> travelCalveTroItems;
    private final BundleCategory bundleCat;
    private final BundleCountry country;
    private OnSelectPackageListener onSelectPackageListener;

    /**
     * In the switch below, case labels such as Passport_Lite resolve to the category enum, while
     * the assignments use these int fields of the same name.
     */
    private final int Type_Business = 0;
    private final int Type_Expat = 1;
    private final int Type_Travel = 2;
    private final int Type_Local = 3;
    private final int Passport_Lite = 4;
    private final int Passport_Pro = 5;

    private String code;


    public PackagesListAdapter(ArrayList<BundleCountryPackage> travelCalveTroItems,final BundleCategory bundleCat, final BundleCountry country) {

        this.travelCalveTroItems = travelCalveTroItems;
        this.bundleCat = bundleCat;
        this.country = country;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (bundleCat.getCategoryType()){
            case Business:
                type = Type_Business;
                break;
            case Expat:
                type = Type_Expat;
                break;
            case Travel:
                type = Type_Travel;
                break;
            case Local:
                type = Type_Local;
                break;
            case Passport_Lite:
                type = Passport_Lite;
                break;
            case Passport_Pro:
                type = Passport_Pro;
                break;
            default:
                type = Type_Travel;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Business, Expat and Travel all use the travel layout and TravelPackageViewHolder. Local
        // uses the eSIM layout, and both passport types share one layout. The layout and the
        // holder class must be chosen by the same test, or a holder would look up ids the layout
        // lacks.
        int layoutId = R.layout.travel_package_item;

        if(viewType == Type_Local) {
            layoutId = R.layout.local_esim_package_item;
        }else if(viewType == Passport_Lite || viewType == Passport_Pro) {
            layoutId = R.layout.go_mosafer_package_item;
        }

        Log.d("LocalEsimViewHolder", "onCreateViewHolder: viewType"+viewType);

        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        if(viewType == Type_Local) {
            return new LocalEsimViewHolder(v);
        }else if(viewType == Passport_Lite || viewType == Passport_Pro) {
            return new NumeroPassportViewHolder(v);
        }else {
            return new TravelPackageViewHolder(v);
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The package is read before the try block, so an out-of-range position throws out of this
        // method.
        BundleCountryPackage bundleCountryPackage = travelCalveTroItems.get(pos);


    try {

        if (holder instanceof TravelPackageViewHolder) {
            // The shared code field is overwritten on each bind, so phone code "44" becomes "+44".
            // Local rows never touch it and receive the country instead.
            code = "+" + bundleCountryPackage.getNumberPhoneCode();
            TravelPackageViewHolder travelPackageViewHolder = ((TravelPackageViewHolder) holder);
            travelPackageViewHolder.initData(bundleCountryPackage, code, bundleCat);

            // The click handler is replaced on every bind, so a recycled row reports the package
            // it now shows rather than an earlier one.
            travelPackageViewHolder.root.setOnClickListener(view -> {
                if (getOnSelectPackageListener() != null) {
                    getOnSelectPackageListener().onSelectPackage(bundleCountryPackage);
                }
            });

        } else if (holder instanceof NumeroPassportViewHolder) {
            code = "+" + bundleCountryPackage.getNumberPhoneCode();
            NumeroPassportViewHolder travelPackageViewHolder = ((NumeroPassportViewHolder) holder);
            travelPackageViewHolder.initData(bundleCountryPackage, code, bundleCat);
            travelPackageViewHolder.root.setOnClickListener(view -> {
                if (getOnSelectPackageListener() != null) {
                    getOnSelectPackageListener().onSelectPackage(bundleCountryPackage);
                }
            });
        } else if (holder instanceof LocalEsimViewHolder) {

            LocalEsimViewHolder localEsimViewHolder = (LocalEsimViewHolder) holder;
            localEsimViewHolder.initData(bundleCountryPackage, country);


            localEsimViewHolder.root.setOnClickListener(view -> {
                if (getOnSelectPackageListener() != null) {
                    getOnSelectPackageListener().onSelectPackage(bundleCountryPackage);
                }
            });
        }
    }catch (Exception exception){
        exception.printStackTrace();
    }

    }

    @Override
    public int getItemCount() {
        return travelCalveTroItems!=null?travelCalveTroItems.size():0;
    }


    public OnSelectPackageListener getOnSelectPackageListener() {
        return onSelectPackageListener;
    }

    public void setOnSelectPackageListener(OnSelectPackageListener onSelectPackageListener) {
        this.onSelectPackageListener = onSelectPackageListener;
    }

    public interface OnSelectPackageListener{
        void onSelectPackage(BundleCountryPackage bundleCountryPackage);
    }








}
