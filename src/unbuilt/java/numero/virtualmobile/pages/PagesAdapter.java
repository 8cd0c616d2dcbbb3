/*
 * Splits one list of apps into fixed-size pages for a view pager, each page shown by a
 * PageFragment. The constructor turns the AppInPage choice into a page size, getCount rounds the
 * page count up, and getItem hands each fragment a copy of its slice of the list.
 */
package numero.virtualmobile.pages;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PagesAdapter extends FragmentStatePagerAdapter {

   private ArrayList<App> appsList;
   int numAppsInPage = 0;

   public PagesAdapter(FragmentManager fmanager, ArrayList<App> appsList, AppInPage appInPage) {
      // Only the page on screen is moved to the resumed state; neighboring pages stay started.
      super(fmanager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      this.appsList = appsList;

      switch (appInPage) {
         case Have_3_IN_PAGE:
            numAppsInPage = 3;
            break;
         case Have_6_IN_PAGE:
            numAppsInPage = 6;
            break;
         case Have_9_IN_PAGE:
            numAppsInPage = 9;
            break;
      }

      Log.d("numAppsInPage", "numAppsInPage ==> " + numAppsInPage);
   }

   private ArrayList<App> getAppsList(int page) {

      // For 10 apps at 6 per page, page 1 covers indexes 6 up to 12, clamped to 10, giving 4 apps.
      int from = page * numAppsInPage;
      int toIndex = from + numAppsInPage;

      if (toIndex > getAppsList().size()) {
         toIndex = getAppsList().size();
      }

      // subList is a view over the full list; copying gives an ArrayList the fragment's arguments
      // can hold on its own.
      ArrayList<App> subList = new ArrayList<>(getAppsList().subList(from, toIndex));
      return subList;
   }

   private ArrayList<App> getAppsList() {
      return appsList;
   }

   @Override
   public int getCount() {
      // Rounds up so a partial last page still counts: 10 apps at 6 per page give ceil(1.67) = 2
      // pages, and an empty list gives 0.
      return (int) Math.ceil(((double) getAppsList().size() / (double) numAppsInPage));
   }

   @Override
   public Fragment getItem(int position) {
      PageFragment pageFragment = PageFragment.newInstance(position, getAppsList(position));
      return pageFragment;

   }

   @Override
   public CharSequence getPageTitle(int position) {
      return "Page " + position;
   }

   private App getApp(String appName) {

      for (int i = 0; i < appsList.size(); i++) {
         if (appsList.get(i).getTitle().equalsIgnoreCase(appName)) {
            return appsList.get(i);
         }
      }
      return null;
   }

   public enum AppInPage {
      Have_9_IN_PAGE,
      Have_6_IN_PAGE,
      Have_3_IN_PAGE
   }

}
