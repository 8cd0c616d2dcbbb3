/*
 * Supplies rows for a list of expired numbers. Each row shows the number, its country and area,
 * the raw country and area ids, and the notify flag. A notify icon is visible only when the flag's
 * text is exactly "1". Pressing a row's re-buy button passes that row's position to the registered
 * OnReBuyClickListener.
 */
package numero.velnovan.numbers.my_numbers.expired;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import numero.bean.MyExpiredNumber;

import org.linphone.R;

public class MyExpiredNumberListAdapter2 extends BaseAdapter {
		private Activity activity;
	/**
	 * Static, so all instances share it, and each constructor call replaces it with one from the
	 * latest activity.
	 */
	private static LayoutInflater inflater =null;
	 private OnReBuyClickListener onReBuyClickListener;
	
	public OnReBuyClickListener getOnReBuyClickListener() {
		return onReBuyClickListener;
	}

	public void setOnReBuyClickListener(OnReBuyClickListener onReBuyClickListener) {
		this.onReBuyClickListener = onReBuyClickListener;
	}

	/**
	 * Receives the row position, which callers map back to an item through getItem.
	 */
	interface OnReBuyClickListener{
		void onReBuyClicked(int position) ;
	}


    private ArrayList<MyExpiredNumber> myExpiredNumbers ;
	

	public MyExpiredNumberListAdapter2(Activity activity,
			ArrayList<MyExpiredNumber> myExpiredNumbers) {
		this.activity = activity;
		this.myExpiredNumbers = myExpiredNumbers ;
		inflater = (LayoutInflater)activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);;	
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return myExpiredNumbers!=null?myExpiredNumbers.size() : 0;
	}
	
	@Override
	public MyExpiredNumber getItem(int position) {
				// Reads the list directly, so the position must be below getCount.
				return myExpiredNumbers.get(position);
	}

	
	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			View vi=convertView;
		    // A recycled row is reused as it is; a new row is inflated only when none is handed
		    // in.
		    if (convertView==null)
		        vi = inflater.inflate(R.layout.my_expired_numbers_cell, null);
			TextView numberTv = (TextView)vi.findViewById(R.id.number); 
			final MyExpiredNumber numberObj = myExpiredNumbers.get(position);
			numberTv.setText(numberObj.getNumber().toString());
			TextView countryTv = (TextView)vi.findViewById(R.id.country);
			// For country "France" and area "Paris" this shows "France - Paris"; a null or empty
			// area shows just "France".
			String area ="";
			if (numberObj.getAreaName()!=null && !numberObj.getAreaName().isEmpty()){
    			area = " - "  + numberObj.getAreaName();
			}
			countryTv.setText(numberObj.getCountryName()+area);
			
			TextView countryId = (TextView)vi.findViewById(R.id.country_id);
			countryId.setText(numberObj.getCountryId().toString());
			TextView areaId = (TextView)vi.findViewById(R.id.area_id);
			areaId.setText(numberObj.getAreaId());
			
			TextView areaIdFl = (TextView)vi.findViewById(R.id.area);
			String areaName = numberObj.getAreaName();
			// Unlike the country line above, only null is replaced here, so an empty area name
			// gives " - ".
			areaName = areaName!=null?(" - " + areaName):"";
			areaIdFl.setText(areaName);

		    TextView willNotify = (TextView)vi.findViewById(R.id.will_notify);
		    willNotify.setText(numberObj.getWillNotify());
			TextView reBuyBtn = (TextView)vi.findViewById(R.id.re_buy_btn);
			// The listener is read at click time, so one set after rows are drawn still gets the
			// clicks. The position is the one captured when the row was bound.
			reBuyBtn.setOnClickListener(new TextView.OnClickListener() {
				
				@Override
				public void onClick(final View view) {
			        if (getOnReBuyClickListener()!=null){
			        	getOnReBuyClickListener().onReBuyClicked(position);
			        }
					
				}
			});

			ImageView imageView = (ImageView) vi.findViewById(R.id.imageView33);
			// The check reads back the text just displayed, so the flag must render as exactly "1"
			// for the icon to show.
			if (willNotify.getText().toString().equals("1")) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

			
			return vi;
	  }


	
	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they are not stable if the list changes order.
		return position;
		
	}

	
	
}
