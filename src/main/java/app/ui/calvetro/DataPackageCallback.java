package app.ui.calvetro;

import java.util.List;

import numero.api.ActivityCallback;
import numero.bean.ActiveGalteNiaResponse;
import numero.bean.TaldaVexData;

import app.model.BaseResponse2;

/**
 * Receives an eSIM's details for the row at position of the target MyCalveTroFragment's list. The
 * caller must pass a target of that type, or the cast throws ClassCastException.
 */
public final class DataPackageCallback implements ActivityCallback {

    public final int mode;
    public final int position;
    public final Object target;

    public DataPackageCallback(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        MyCalveTroFragment fragment = (MyCalveTroFragment) this.target;
        // getClass() makes a null target fail here with NullPointerException.
        fragment.getClass();
        if (response != null && response.isSuccess()) {
            List list = fragment.adapter.items;
            int position = this.position;
            // position is the row index captured when the request was made. It must still be valid
            // in the list.
            TaldaVexData simData = (TaldaVexData) list.get(position);
            simData.activeGalteNia = ((ActiveGalteNiaResponse) response.data).activeSim;
            // Attaching the details, setting showDetails and clearing showLoading makes the rebind
            // show the details panel.
            simData.showDetails = true;
            simData.showLoading = false;
            fragment.adapter.notifyItemChanged(position);
        } else if (response != null && !response.isSuccess()) {
            fragment.alertDialog(response.getMessage());
        }
    }
}
