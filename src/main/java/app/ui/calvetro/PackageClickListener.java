package app.ui.calvetro;

import android.view.View;

import app.bundle.countries.SupportedCountriesDialog;

import java.util.List;

import numero.bean.TaldaVexData;

/**
 * Click handler for one row. Mode 0 closes the details panel, mode 2 asks for the row's details;
 * any other mode opens the coverage dialog for that row.
 */
public final class PackageClickListener implements View.OnClickListener {

    public final int mode;
    public final TaldaVexViewHolder holder;
    public final TaldaVexAdapter adapter;

    public PackageClickListener(TaldaVexAdapter taldaVexAdapter, TaldaVexViewHolder viewHolder, int i) {
        this.mode = i;
        this.adapter = taldaVexAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TaldaVexAdapter adapter = this.adapter;
                List<TaldaVexData> list = adapter.items;
                TaldaVexViewHolder holder = this.holder;
                // The position is read at click time, so the row currently in that slot is the one
                // changed. Both flags are cleared so the next bind shows the main summary again.
                list.get(holder.getAbsoluteAdapterPosition()).showLoading = false;
                list.get(holder.getAbsoluteAdapterPosition()).showDetails = false;
                adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                return;
            }
            case 2:
                adapter.listener.fragment.loadDetails(holder.getAbsoluteAdapterPosition());
                return;
            default: {
                // The row's countries are SupportedCountryItem; the dialog lists SupportedCountry rows.
                SupportedCountriesDialog.newInstanceForPackage(((TaldaVexData) adapter.items.get(holder.getAbsoluteAdapterPosition())).supportedCountries)
                        .show(adapter.fragmentManager);
                return;
            }
        }
    }
}
