/*
 * Hosts a CountryListFragment under a top bar titled "phone numbers", passing the intent's "cat"
 * and "catlist" extras through unchanged as the fragment's arguments. Back, whether from the bar
 * or the system, first clears the fragment's search text when there is any, and leaves the screen
 * only once the search is empty.
 */
package numero.velnovan.numbers.countries;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import gf0.CountryListFragment;

import numero.velnovan.BaseSIMActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class PhoneNumbersActivity
   extends BaseSIMActivity
   implements View.OnClickListener
{
   public CountryListFragment fragment;
   public FrameLayout contentFrame;
   public TopActionBarFragment topActionBar;

   @Override
   public final void onBackPressed() {
      // fragment is created in onCreate, and its searchEditText must already be set before a back
      // press reaches this line.
      if (!fragment.searchEditText.getText().toString().isEmpty()) {
         fragment.searchEditText.setText("");
      } else {
         super.onBackPressed();
      }
   }

   /**
    * Does nothing; back clicks from the top bar go to onBackPressed instead.
    */
   @Override
   public void onClick(View view) {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_sim_country_list);

      topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
      topActionBar.setTitle(R.string.phone_numbers);
      topActionBar.setTitleToBold();
      topActionBar.setOnBackClickListener(this::onBackPressed);
      topActionBar.transparentBg();

      contentFrame = findViewById(R.id.content);
      fragment = new CountryListFragment();
      Bundle bundle = new Bundle();
      // The extras keep the same keys, so the fragment reads "cat" and "catlist" exactly as the
      // caller sent them.
      bundle.putParcelable("cat", getIntent().getParcelableExtra("cat"));
      bundle.putParcelableArrayList("catlist", getIntent().getParcelableArrayListExtra("catlist"));
      fragment.setArguments(bundle);
      switchContent(fragment, contentFrame.getId(), false);
   }
}
