/*
 * Shows a fixed "My products" menu of four ProductItem rows, each with an icon, a title string and
 * a ProductType: numbers, data packages, calling credit and full eSIM. ProductsAdapter receives
 * the rows in the order they are added, and the LinearLayoutManager list shows them in that order.
 * AdsManager.loadAds is called once before each of the last three rows is added.
 */
package numero.virtualmobile.myproducts;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsManager;

import java.util.ArrayList;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import products.ProductItem;
import products.ProductType;
import products.ProductsAdapter;

public class MyProductsActivity extends BaseActivity {
    public RecyclerView productsList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_products);

        FragmentManager fm = getSupportFragmentManager();
        ((TopActionBarFragment) fm.findFragmentById(R.id.fragment)).setTitle(R.string.title_my_products);

        productsList = findViewById(R.id.my_products);
        // Rows are added in display order, so a new product needs its own ProductItem with an
        // icon, a title and a type, added before the adapter is created.
        ArrayList<ProductItem> productList = new ArrayList<>();

        ProductItem numberItem = new ProductItem();
        numberItem.iconRes = R.drawable.phone_number_2;
        numberItem.title = getString(R.string.title_my_numbers);
        numberItem.type = ProductType.Number;
        productList.add(numberItem);

        ProductItem dataPackageItem = new ProductItem();
        dataPackageItem.iconRes = R.drawable.mobile_data;
        dataPackageItem.title = getString(R.string.title_my_data_packages);
        dataPackageItem.type = ProductType.DataPackage;
        AdsManager.loadAds();
        productList.add(dataPackageItem);


        ProductItem cridetItem = new ProductItem();
        cridetItem.iconRes = R.drawable.calling_plane_2;
        cridetItem.title = getString(R.string.title_my_call_cridet);
        cridetItem.type = ProductType.velvoVio;
        AdsManager.loadAds();
        productList.add(cridetItem);

        ProductItem eSimItem = new ProductItem();
        eSimItem.iconRes = R.drawable.ic_full_esim_2;
        eSimItem.title = getString(R.string.my_full_esim);
        eSimItem.type = ProductType.MyLormeTro;
        AdsManager.loadAds();
        productList.add(eSimItem);

        ProductsAdapter adapter = new ProductsAdapter(this,productList);
        // A LinearLayoutManager built from a context alone lays rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        productsList.setLayoutManager(layoutManager);
        productsList.setAdapter(adapter);
    }
}
