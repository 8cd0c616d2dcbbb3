/*
 * Routes call audio over Bluetooth SCO when a headset is already playing media, through one lazily
 * made instance; initBluetooth does nothing until LinphoneService is ready.
 */
package org.linphone;

import android.content.Context;
import android.media.AudioManager;

/**
 * Sends the call's audio to a Bluetooth headset when one is connected; called just before a call
 * starts.
 */
public class BluetoothManager {
    private static BluetoothManager instance;

    /**
     * Synchronized so two threads can't each make an instance.
     */
    public static synchronized BluetoothManager getInstance() {
        if (instance == null) {
            instance = new BluetoothManager();
        }
        return instance;
    }

    public void initBluetooth() {
        if (!LinphoneService.isReady()) {
            return;
        }
        AudioManager audioManager = (AudioManager) LinphoneService.instance().getSystemService(Context.AUDIO_SERVICE);
        // SCO is started only when the device allows it outside a call and A2DP is already on.
        if (audioManager != null && audioManager.isBluetoothScoAvailableOffCall() && audioManager.isBluetoothA2dpOn()) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
    }
}
