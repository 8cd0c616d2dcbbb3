/*
 * ArrayAdapter for the offer wall list, backed by the static list OffersActivity.C. It renders
 * three kinds of row. Non-Survey items become OfferView rows, and each is wired with three
 * OfferClickListener actions. Survey items become SurveyView rows while `activity.p` is set. When
 * `p` is clear and `w` is set, a CreateProfileView row shows the currency count `t`. Every
 * rendered row also checks whether the last loaded position was reached, and if so calls
 * `activity.r()` while `activity.n` is set.
 */
package obroro.offerwall;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.d_2;

import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.adscendmedia.sdk.ui.CreateProfileView;
import com.adscendmedia.sdk.ui.OfferView;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.adscendmedia.sdk.ui.SurveyView;

import java.util.ArrayList;
import java.util.HashMap;

import org.linphone.R;

import app.numbers.area.ActionClickListener;

public final class OffersAdapter extends ArrayAdapter {
   public final OffersActivity activity;

    public OffersAdapter(OffersActivity activity, Context context, ArrayList mDataSource) {
        super(context, 0, mDataSource);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is computed from the static list C, not from this adapter's own list. Surveys
        // give 0 and everything else gives 1. When C is empty the result is -1, which matches
        // neither branch below, so `getView` returns `convertView` unchanged.
        if (OffersActivity.C.size() > 0) {
            if (!(OffersActivity.C.get(position) instanceof Survey)) {
                return 1;
            }
            return 0;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        OffersActivity activity = this.activity;
        RelativeLayout listItem;
        // Offer rows are inflated fresh on every call, ignoring `convertView`. Views `b`, `c` and
        // `d` get actions 0, 1 and 2 for the same position.
        if (type == 1) {
            Object item = getItem(position);
            OfferView optionView = (OfferView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_offers_list_item, null);
            listItem = optionView;
            Offer offer = (Offer) item;
            // Custom colors are applied only when profile `y` and its customization both exist.
            // Otherwise the layout's own colors stay.
            ADProfileResponse pData = activity.y;
            ADProfileResponse.Customization customization = pData == null ? null : pData.customization;
            if (customization != null) {
                optionView.setCustomColorSettings(activity.y.customization);
            }

            optionView.setModel(offer);
            optionView.b.setOnClickListener(new OfferClickListener(this, position, 0));
            optionView.c.setOnClickListener(new OfferClickListener(this, position, 1));
            optionView.d.setOnClickListener(new OfferClickListener(this, position, 2));
            convertView = listItem;
        } else {
            if (type == 0) {
                RelativeLayout listItems;
                if (activity.p) {
                    try {
                        Object item = getItem(position);
                        new HashMap();
                        // Survey rows and profile rows share view type 0, so their tags tell them
                        // apart. A recycled view tagged "ProfileView" is dropped and a SurveyView
                        // is inflated in its place. getTag() returning null would throw here.
                        if (convertView != null && convertView.getTag().toString().contentEquals("ProfileView")) {
                            convertView = null;
                        }

                        SurveyView optionView;
                        if (convertView != null) {
                            optionView = (SurveyView) convertView;
                            listItems = optionView;
                        } else {
                            optionView = (SurveyView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_surveys_list_item, null);
                            optionView.setTag("SurveyView");
                            listItems = optionView;
                        }

                        Survey survey = (Survey) item;
                        ADProfileResponse pData = activity.y;
                        ADProfileResponse.Customization customization = pData == null ? null : pData.customization;
                        if (customization != null) {
                            optionView.setCustomColorSettings(activity.y.customization);
                        }

                        optionView.setModel(survey);
                        optionView.f.setOnClickListener(new ActionClickListener(1, this, survey));
                        convertView = listItems;
                    } catch (ClassCastException classCastException) {
                        String tag = "surveyView:ClassCast ";
                        Log.d(tag, "" + classCastException);
                    }
                } else {
                    try {
                        if (activity.w && !activity.p) {
                            CreateProfileView profileView;

                            // A recycled view is reused as is, and custom colors are applied only
                            // to a freshly inflated one. A recycled SurveyView reaching this cast
                            // throws ClassCastException, which the catch below logs.
                            if (convertView != null) {
                                profileView = (CreateProfileView) convertView;
                                listItems = profileView;
                            } else {
                                profileView = (CreateProfileView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_list_item_createprofile, null);
                                listItems = profileView;
                                listItems.setTag("ProfileView");
                                ADProfileResponse pData = activity.y;
                                ADProfileResponse.Customization customization = pData == null ? null : pData.customization;
                                if (customization != null) {
                                    profileView.setCustomColorSettings(activity.y.customization);
                                }
                            }

                            // `t` is the currency count that OffersResultHandler copies from the
                            // offer whose id matches `activity.s`.
                            profileView.setCurrencyCount(activity.t);
                            profileView.b.setOnClickListener(new d_2(this, 8));
                            convertView = listItems;
                        }
                    } catch (ClassCastException classCastException) {
                        String tag = "ClassCast ";
                        Log.d(tag, "" + classCastException);
                    }
                }
            }
        }

        // reaching the last loaded row requests the next page
        if (position == activity.v - 1 && activity.n) {
            // `v` grows by the offer count of each load, and `n` is cleared when a 204 arrives.
            // For example, after two loads of 20, the call fires when row 39 is drawn, and it
            // stops once the server reports no more.
            activity.r();
        }

        return convertView;
    }
}
