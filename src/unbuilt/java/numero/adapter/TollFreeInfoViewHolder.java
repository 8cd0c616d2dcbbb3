/*
 * Fills a dialog's toll-free price panel: it looks up the panel's views, colours and pads them
 * according to whether the number is highlighted, then writes up to three price rows from the
 * list. Views are bound only inside init, so init must run before the fields are used. Each row
 * shows the same country with its own price and name, and a row whose list entry is missing is
 * hidden.
 */
package numero.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import numero.bean.TollFreePrice;

import org.linphone.R;

public class TollFreeInfoViewHolder {

    private View dialog;
    private LinearLayout container_price_1 ;
    private LinearLayout container_price_2 ;
    private LinearLayout container_price_3 ;
    private TextView country1 ;
    private TextView title1 ;
    private TextView value1 ;
    private TextView country2 ;
    private TextView title2 ;
    private TextView value2 ;
    private TextView country3 ;
    private TextView title3 ;
    private TextView value3 ;
    private LinearLayout toll_free_container;


    /**
     * Only keeps the dialog view; nothing is looked up until init.
     */
    public TollFreeInfoViewHolder(View dialog) {
        this.dialog=dialog;
    }

    /**
     * SetTextI18n is suppressed because the row texts are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    public void init(String country, ArrayList<TollFreePrice> prices, boolean chooseThisNumber) {

        toll_free_container = dialog.findViewById(R.id.toll_free_container) ;

        container_price_1 = dialog.findViewById(R.id.container_price_1) ;
        container_price_2 = dialog.findViewById(R.id.container_price_2) ;
        container_price_3 = dialog.findViewById(R.id.container_price_3) ;
        country1 =          dialog.findViewById(R.id.country_1) ;
        title1 =            dialog.findViewById(R.id.title_1) ;
        value1  =           dialog.findViewById(R.id.value_1) ;
        country2 =          dialog.findViewById(R.id.country_2) ;
        title2 =            dialog.findViewById(R.id.title_2) ;
        value2  =           dialog.findViewById(R.id.value_2) ;
        country3 =          dialog.findViewById(R.id.country_3) ;
        title3 =            dialog.findViewById(R.id.title_3) ;
        value3 =            dialog.findViewById(R.id.value_3) ;


        //highlighted
        Resources r ;
        int scaleDp ;

        // Highlighted: 17dp padding on every side and colorB text. At display density 2.0, 17dp
        // becomes 34 pixels; the (int) cast drops any fraction, so at 1.5 it gives 25 rather than
        // 25.5.
        if(chooseThisNumber){


             r = toll_free_container.getContext().getResources();
             scaleDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, r.getDisplayMetrics());
            toll_free_container.setPadding(scaleDp,scaleDp,scaleDp,scaleDp);

            country1.setTextColor(r.getColor(R.color.colorB));
            value1.setTextColor(r.getColor(R.color.colorB));
            title1.setTextColor(r.getColor(R.color.colorB));

            country2.setTextColor(r.getColor(R.color.colorB));
            value2.setTextColor(r.getColor(R.color.colorB));
            title2.setTextColor(r.getColor(R.color.colorB));

            country3.setTextColor(r.getColor(R.color.colorB));
            value3.setTextColor(r.getColor(R.color.colorB));
            title3.setTextColor(r.getColor(R.color.colorB));
        }

        else{

             // Not highlighted: 10dp padding on top and bottom only, no side padding, and colorA
             // text.
             r = toll_free_container.getContext().getResources();
            scaleDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());
            toll_free_container.setPadding(0,scaleDp,0,scaleDp);
            country1.setTextColor(r.getColor(R.color.colorA));
            value1.setTextColor(r.getColor(R.color.colorA));
            title1.setTextColor(r.getColor(R.color.colorA));

            country2.setTextColor(r.getColor(R.color.colorA));
            value2.setTextColor(r.getColor(R.color.colorA));
            title2.setTextColor(r.getColor(R.color.colorA));

            country3.setTextColor(r.getColor(R.color.colorA));
            value3.setTextColor(r.getColor(R.color.colorA));
            title3.setTextColor(r.getColor(R.color.colorA));

        }



        // Each row is made visible first and hidden again if anything throws, so a two-price list
        // hides only the third row and a null list hides all three; the country text is already
        // set before the failing get.
        try{
            container_price_1.setVisibility(View.VISIBLE);
            // Adding an empty string turns a null country into the text "null" rather than
            // throwing.
            country1.setText(country + "");
            // The euro sign is prefixed to whatever getPrice returns, with no number formatting.
            value1.setText("€" + prices.get(0).getPrice());
            title1.setText(prices.get(0).getName() + "");
        }catch(Exception ex){
            container_price_1.setVisibility(View.GONE);
            ex.printStackTrace();
        }

        try{
            container_price_2.setVisibility(View.VISIBLE);
            country2.setText(country + "");
            value2.setText("€" + prices.get(1).getPrice());
            title2.setText(prices.get(1).getName() + "");
        }catch(Exception ex){
            container_price_2.setVisibility(View.GONE);
            ex.printStackTrace();
        }

        try{
            container_price_3.setVisibility(View.VISIBLE);
            country3.setText(country + "");
            value3.setText("€" + prices.get(2).getPrice());
            title3.setText(prices.get(2).getName() + "");
        }catch(Exception ex){
            container_price_3.setVisibility(View.GONE);
            ex.printStackTrace();
        }

    }
}
