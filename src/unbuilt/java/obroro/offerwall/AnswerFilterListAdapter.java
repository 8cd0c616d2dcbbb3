/*
 * List adapter shared by two screens, chosen by `listKind`. Kind 0 reads list `k` of an
 * AnswersListActivity; any other kind reads list `l` of a FiltersActivity. Items that are Strings
 * become section rows, with view type 1, and cannot be clicked. All other items become option
 * rows, with view type 0. `getView` relies on `getItemViewType` to decide which recycled view
 * class to cast to, and on the activity's index fields to mark selection and to hide view `d` or
 * `c`.
 */
package obroro.offerwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.FiltersActivity;
import com.adscendmedia.sdk.ui.OptionSectionView;
import com.adscendmedia.sdk.ui.OptionView;

import org.linphone.R;

public final class AnswerFilterListAdapter extends BaseAdapter {
   /**
    * Only 0 selects the answers screen. Every other value goes down the default branches, so the
    * activity must then be a FiltersActivity or the casts throw ClassCastException.
    */
   public final int listKind;
   public final AppCompatActivity activity;

   public AnswerFilterListAdapter(AppCompatActivity activity, int listKind) {
      this.listKind = listKind;
      this.activity = activity;
   }

   @Override
   public int getCount() {
      switch (this.listKind) {
         default:
            return ((FiltersActivity) this.activity).l.size();
         case 0:
            return ((AnswersListActivity) this.activity).k.size();
      }
   }

   @Override
   public Object getItem(int position) {
      switch (this.listKind) {
         default:
            return ((FiltersActivity) this.activity).l.get(position);
         case 0:
            return ((AnswersListActivity) this.activity).k.get(position);
      }
   }

   /**
    * Every kind uses the position itself as the row id.
    */
   @Override
   public long getItemId(int position) {
      switch (this.listKind) {
         default:
         case 0:
         case 1:
            return (long) position;
      }
   }

   /**
    * The String or non-String split made here also drives `isEnabled` and the cast chosen in
    * `getView`, so both must stay in step with it.
    */
   @Override
   public int getItemViewType(int position) {
      switch (this.listKind) {
         default:
            if (((FiltersActivity) this.activity).l.get(position) instanceof String) {
               return 1;
            }

            return 0;
         case 0:
            if (((AnswersListActivity) this.activity).k.get(position) instanceof String) {
               return 1;
            }

            return 0;
      }
   }

   @Override
   public View getView(int position, View view, ViewGroup parent) {
      switch (this.listKind) {
         default: {
            // Casting `convertView` to the class for its type works because `getViewTypeCount`
            // reports two types, and ListView only recycles a view into a row of the same type.
            int viewType = getItemViewType(position);

            FiltersActivity action = (FiltersActivity) this.activity;
            RelativeLayout optionSectionView;
            if (viewType == 0) {
               OptionView optionView = (OptionView) view;
               optionSectionView = optionView;
               if (optionView == null) {
                  optionView = (OptionView) LayoutInflater.from(activity).inflate(R.layout.obroro_answers_list_item, null);
                  optionSectionView = optionView;
               }

               optionView.setModel(this.getItem(position));
               // Two positions can be selected, one on each side of index `p`: `o` counts only
               // when the row is above `p`, and `n` only when it is below. For example, with p=5,
               // o=2 and n=7, rows 2 and 7 are selected, and row 5 never is.
               if (position < action.p && position == action.o || position > action.p && position == action.n) {
                  optionSectionView.setSelected(true);
               } else {
                  optionSectionView.setSelected(false);
               }

               // View `d` is hidden on the row just before `p` (row 4 when p=5) and shown on every
               // other option row.
               if (position == action.p - 1) {
                  optionView.d.setVisibility(4);
               } else {
                  optionView.d.setVisibility(0);
               }
            } else {
               OptionSectionView optionView = (OptionSectionView) view;
               optionSectionView = optionView;
               if (optionView == null) {
                  optionView = (OptionSectionView) LayoutInflater.from(activity).inflate(R.layout.obroro_options_list_section, null);
                  optionSectionView = optionView;
               }

               optionView.setModel((String) this.getItem(position));
               // View `c` is hidden on the section row at position 0 and shown on later section
               // rows.
               if (position == 0) {
                  optionView.c.setVisibility(4);
               } else {
                  optionView.c.setVisibility(0);
               }
            }

            return optionSectionView;
         }
         case 0: {
            int viewType = this.getItemViewType(position);

            AnswersListActivity answersActivity = (AnswersListActivity) this.activity;
            if (viewType == 0) {
               RelativeLayout answersListItem;
               OptionView optionSectionView = (OptionView) view;
               answersListItem = optionSectionView;

               if (optionSectionView == null) {
                  optionSectionView = (OptionView) LayoutInflater.from(activity).inflate(R.layout.obroro_answers_list_item, null);
                  answersListItem = optionSectionView;
               }

               optionSectionView.setModel(this.getItem(position));

               // The answers list marks one selected row, the one at index `m`.
               if (position == answersActivity.m) {
                  answersListItem.setSelected(true);
               } else {
                  answersListItem.setSelected(false);
               }

               // View `d` is hidden only on the last row of the list.
               if (position == this.getCount() - 1) {
                  optionSectionView.d.setVisibility(4);
               } else {
                  optionSectionView.d.setVisibility(0);
               }

               return answersListItem;
            } else {
               OptionSectionView optionSectionView = (OptionSectionView) view;
               RelativeLayout sectionItem = optionSectionView;
               if (optionSectionView == null) {
                  optionSectionView = (OptionSectionView) LayoutInflater.from(activity).inflate(R.layout.obroro_options_list_section, null);
                  sectionItem = optionSectionView;
               }

               optionSectionView.setModel((String) this.getItem(position));

               // In the answers list, every section row hides `c`, whatever its position.
               optionSectionView.c.setVisibility(4);

               return sectionItem;
            }
         }
      }
   }

   /**
    * Must stay 2 to match the type values 0 and 1 returned by `getItemViewType`.
    */
   @Override
   public int getViewTypeCount() {
      switch (this.listKind) {
         default:
         case 0:
         case 1:
            return 2;
      }
   }

   /**
    * Section rows (type 1) return false, so they cannot be clicked or selected. Every other row is
    * enabled.
    */
   @Override
   public boolean isEnabled(int position) {
      switch (this.listKind) {
         default:
         case 0:
         case 1:
            boolean enabled;

            if (this.getItemViewType(position) != 1) {
               enabled = true;
            } else {
               enabled = false;
            }

            return enabled;
      }
   }
}
