package coincenter;

import android.content.Intent;

import numero.coins.CollectCoinsActivity;
import numero.coins.notification.CoinsNotificationCenter;

import org.linphone.toolbars.TopActionBarFragment;

/** The collect-coins screen's top bar: its notification button (with the unread badge) opens the coin notifications. */
public final class CollectCoinsTopBarListener implements TopActionBarFragment.OnBtnsClickListener {
    public final CollectCoinsActivity activity;

    public CollectCoinsTopBarListener(CollectCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstBtnClick() {
    }

    @Override
    public void onSecondBtnnClick() {
    }

    @Override
    public void onNotificationClick() {
        activity.startActivity(new Intent(activity, CoinsNotificationCenter.class));
    }

    @Override
    public void onLanguageClick() {
    }
}
