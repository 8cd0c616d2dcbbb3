/*
 * Routes preference-change callbacks to one of two targets chosen by kind. For 0 it refreshes a
 * RegulatorSharedState on an IO coroutine, and only four IAB keys are acted on. Three of them
 * reload the state first, then each reads its changed key into one matching string field and logs
 * it. Any other kind passes the preferences and key to ApsPrivacyManager.a.
 */
package com.appodeal.ads.regulator.shared

import android.content.SharedPreferences
import com.amazon.aps.ads.privacy.ApsPrivacyManager
import com.appodeal.ads.ext.logInternal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When kind is 0, target must be a RegulatorSharedState, otherwise an ApsPrivacyManager; a
 * mismatch throws ClassCastException on the first change.
 */
class SharedPrefsChangeListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (kind) {
            0 -> {
                val state: RegulatorSharedState = target as RegulatorSharedState

                // Each change launches a new coroutine in a fresh scope that nothing cancels, so
                // the callback returns at once and rapid changes may update state concurrently or
                // out of order.
                CoroutineScope(Dispatchers.IO).launch {
                    // A null key, which Android sends when preferences are cleared, or any other
                    // key matches no branch and does nothing.
                    when (key) {
                        "IABConsent_ConsentString" -> {
                            // The full reload happens first, so the explicit read below overrides
                            // whatever it set for this key.
                            state.loadFromPreferences(sharedPreferences)
                            state.secondString = try {
                                // A missing key gives null, and so does any read error, such as a
                                // stored value that is not a String.
                                if (sharedPreferences.contains("IABConsent_ConsentString")) {
                                    sharedPreferences.getString("IABConsent_ConsentString", null)
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                null
                            }

                            logInternal("IABSharedPreference", "updateConsentString: " + state.secondString)
                        }

                        "IABTCF_TCString" -> {
                            state.loadFromPreferences(sharedPreferences)
                            state.firstString = try {
                                if (sharedPreferences.contains("IABTCF_TCString")) {
                                    sharedPreferences.getString("IABTCF_TCString", null)
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                null
                            }

                            logInternal("IABSharedPreference", "updateTcfTcString: " + state.firstString)
                        }

                        "IABUSPrivacy_String" -> {
                            state.loadFromPreferences(sharedPreferences)
                            state.thirdString = try {
                                if (sharedPreferences.contains("IABUSPrivacy_String")) {
                                    sharedPreferences.getString("IABUSPrivacy_String", null)
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                null
                            }

                            logInternal("IABSharedPreference", "updateUSPrivacyString: " + state.thirdString)
                        }

                        "IABTCF_ApdPrivacyConsent" -> {
                            // Unlike the other three keys, this one skips loadFromPreferences, so
                            // only fourthString changes.
                            state.fourthString = try {
                                if (sharedPreferences.contains("IABTCF_ApdPrivacyConsent")) {
                                    sharedPreferences.getString("IABTCF_ApdPrivacyConsent", null)
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                null
                            }

                            logInternal("IABSharedPreference", "updateTcfApdPrivacyString: " + state.fourthString)
                        }
                    }
                }
            }

            else -> ApsPrivacyManager.a(
                target as ApsPrivacyManager,
                sharedPreferences,
                key
            )
        }
    }
}
