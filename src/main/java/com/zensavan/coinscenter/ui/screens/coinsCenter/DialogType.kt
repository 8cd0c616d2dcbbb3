/*
 * Closed set of dialog kinds, each a singleton object, so instances compare by identity and a
 * Kotlin when over DialogType can be exhaustive without an else branch as long as every object is
 * listed.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

sealed class DialogType {
    object RegisterDialog : DialogType()
    object ShareFB : DialogType()
    object SpinDialog : DialogType()
    object CheckInDialog : DialogType()
    object ProfileAlertDialog : DialogType()
    object MemberShipDialog : DialogType()
    object ScratchDialog : DialogType()
    object SurpriseBoxGetReady : DialogType()
    object YouDidIt: DialogType()
    object WelcomeBackDialog: DialogType()
    object UpgradeMemberShipDialog: DialogType()
    object SurpriseBoxReachTarget: DialogType()
    object OffersDialog: DialogType()
    object SurveyAvailableDialog: DialogType()
}
