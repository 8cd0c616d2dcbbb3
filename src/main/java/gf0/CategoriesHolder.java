/*
 * Receives the categories response for a CountryListFragment and fills its content area. The
 * owner's placeholder views are always hidden first, whatever the outcome. The categories are
 * shown only for a successful response with a non-null category list. Any exception while reading
 * the response, such as a failed cast of its data, is printed and the screen is left without
 * content.
 */
package gf0;

import android.view.View;

import java.util.ArrayList;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.bean.numbers.PhoneNumbersResponse;

public final class CategoriesHolder implements ActivityCallback {

    public final CountryListFragment owner;

    @Override
    public void onResponse(BaseResponse2 baseResponse) {

        owner.placeholderFragment.hideViews();
        if (baseResponse != null) {
            try {
                if (baseResponse.isSuccess()) {
                    // The data is cast to PhoneNumbersResponse; a different payload type throws
                    // ClassCastException, which the catch below absorbs.
                    ArrayList categories = ((PhoneNumbersResponse) baseResponse.data).categories;
                    if (categories != null) {
                        owner.contentContainer.setVisibility(View.VISIBLE);
                        owner.showCategories(categories);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public CategoriesHolder(CountryListFragment countryListFragment) {
        this.owner = countryListFragment;
    }
}
