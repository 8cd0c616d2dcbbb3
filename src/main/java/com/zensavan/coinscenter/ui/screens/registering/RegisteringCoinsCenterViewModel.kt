/*
 * Drives a registration form for the coins center. It prefills fields from the server profile,
 * submits the registration, and claims avatars. Form fields live in Compose state in
 * registrationState, while profile, registration and claim results each go through their own
 * StateFlow of UiState<ProfileData>. Success and failure are one-shot events created with
 * triggered, which stay pending until the UI calls the matching consume method. A successful
 * register or claim also writes the user's name, avatar and coins through preferenceState into the
 * injected SharedPreferences.
 */
package com.zensavan.coinscenter.ui.screens.registering

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PreferenceState
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Avatar
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ProfileData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.RegisterCoinCenterRequestBody
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.isValidEmail
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.getToday
import com.zensavan.common.utils.networking.model.ErrorsData
import com.zensavan.common.utils.networking.model.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RegisteringCoinsCenterViewModel @Inject constructor(
    private val repository: CoinsRepository,
    val localData: SharedPreferences,
    val preferenceState: PreferenceState
) : ViewModel() {
    var registrationState by mutableStateOf(RegisteringCoinsCenterState())

    var onBirthdayClick by mutableStateOf(false)
    var completeSuccess by mutableStateOf(false)
    var showCheckInSheet by mutableStateOf(false)
    /**
     * Evaluated once when the ViewModel is built: true when the stored date of the last check-in
     * dialog differs from getToday(). It does not change later by itself if the day rolls over.
     */
    var notCheckInToday by mutableStateOf(
        with(PrefsManager) { localData.lastShownCheckInDialogDate }
                != getToday()
    )
    var changeAvatarDialog by mutableStateOf(false)
    var selectedAvatar by mutableStateOf<Avatar?>(null)

    var errorMessage by mutableStateOf<String?>(null)

    /**
     * Besides getUserProfile, claimAvatar also pushes its results here, so observers of uiState
     * see claim loading, success and error too.
     */
    private val _uiState = MutableStateFlow(UiState<ProfileData>())
    val uiState = _uiState.asStateFlow()
    private val profileState get() = _uiState.value
    private fun setProfileState(newState: UiState<ProfileData>) {
        _uiState.update { newState }
    }

    private val _uiClaimState = MutableStateFlow(UiState<ProfileData>())
    val uiClaimState = _uiClaimState.asStateFlow()
    private val claimState get() = _uiClaimState.value
    private fun setClaimState(newState: UiState<ProfileData>) {
        _uiClaimState.update { newState }
    }


    /**
     * Initializers and init blocks run in declaration order, so this block may only touch fields
     * declared above it. _uiRegisterState is not yet initialized at this point.
     */
    init {
        getUserProfile()
        updateMobileNumber("+" + NumeroPrefsManager.getInstance().loginNumber)
    }


    private val _uiRegisterState = MutableStateFlow(UiState<ProfileData>())
    val uiRegisterState = _uiRegisterState.asStateFlow()
    private val registerState get() = _uiRegisterState.value
    private fun setRegisterState(newState: UiState<ProfileData>) {
        _uiRegisterState.update { newState }
    }

    /**
     * Sets LOADING while keeping the previous register data. It then maps every emission of
     * completeProfile onto a fresh UiState, so fields not passed fall back to UiState's defaults.
     */
    private fun doRegister(param: RegisterCoinCenterRequestBody) {
        viewModelScope.launch {
            setRegisterState(
                registerState.copy(state = State.LOADING)
            )
            repository.completeProfile(param).collect {
                val result = when (it.status) {
                    Status.SUCCESS -> {
                        // A missing response body or flag stores 0 as the profile-complete value.
                        with(PrefsManager) { localData.isProfileComplete = it.data?.isProfileCompleted ?: 0 }
                        log(selectedAvatar?.image ?: "")
                        // The saved name comes from the local form, not from the server response.
                        preferenceState.updateUserName(registrationState.userName, localData)
                        // The avatar is stored only when an avatar with an image was selected, and
                        // coins only when the response carries collectedCoins. Otherwise the
                        // stored values are left untouched.
                        if (selectedAvatar?.image != null)
                            preferenceState.updateAvatar(selectedAvatar?.image ?: "", localData)
                        if (it.data?.collectedCoins != null)
                            preferenceState.updateUserCoins(it.data?.collectedCoins ?: 0, localData)
                        UiState(
                            state = State.SUCCESS,
                            onSuccess = triggered(it.data),
                            data = it.data
                        )
                    }

                    Status.LOADING ->
                        UiState(state = State.LOADING)

                    Status.ERROR ->
                        UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                        )
                }
                setRegisterState(
                    result
                )
            }
        }
    }

    /**
     * Prefills the form from the server profile. Only non-null fields are applied, so a null email
     * keeps whatever the form already holds.
     */
    private fun getUserProfile() {
        viewModelScope.launch {
            setProfileState(
                profileState.copy(state = State.LOADING)
            )
            repository.getProfile().collect {
                val result = when (it.status) {
                    Status.SUCCESS -> {
                        val data = it.data
                        if (data?.name != null) {
                            // Each update call also clears that field's error and the form-wide
                            // hasError flag.
                            updateName(data.name!!)
                        }
                        if (data?.emailAddress != null) {
                            updateEmail(data.emailAddress!!)
                        }
                        if (data?.gender != null) {
                            updateGender(data.gender!!)
                        }
                        if (data?.birthDate != null) {
                            updateBOD(data.birthDate!!)
                        }

                        UiState(
                            state = State.SUCCESS,
                            onSuccess = triggered(data),
                            data = it.data
                        )
                    }

                    Status.LOADING ->
                        UiState(state = State.LOADING)

                    Status.ERROR ->
                        UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                        )
                }
                setProfileState(
                    result
                )
            }
        }
    }

    /**
     * Accumulates errors across all three checks instead of stopping at the first one. For
     * example, a blank name and a blank birthday set both errors. hasError is never reset here, so
     * a true left by an earlier call makes this return false until an update method clears it.
     */
    private fun isValidUpdateProfileInputs(
        context: Context,
        name: String,
        email: String,
        birthday: String
    ): Boolean {

        if (name.isBlank()) {
            registrationState = registrationState.copy(
                userNameError = context.getString(R.string.invalid_Data),
                hasError = true
            )
        }
        if (email.isEmpty() || !isValidEmail(email)) {
            registrationState = registrationState.copy(
                emailError = context.getString(R.string.invalid_Data),
                hasError = true
            )
        }
        if (birthday.isBlank()) {
            registrationState = registrationState.copy(
                birthdayError = context.getString(R.string.invalid_Data),
                hasError = true
            )
        }

        return !registrationState.hasError

    }

    /**
     * Only checks for emptiness, so a name of just spaces counts as filled. Avatar and mobile are
     * not required.
     */
    fun checkFilling(): Boolean {
        return registrationState.userName.isNotEmpty() &&
                registrationState.email.isNotEmpty() &&
                registrationState.gender.isNotEmpty() &&
                registrationState.birthday.isNotEmpty()
    }

    /**
     * Every update method clears only its own field error but resets hasError for the whole form,
     * even if other fields still show errors.
     */
    fun updateAvatar(avatarId: Int) {
        registrationState =
            registrationState.copy(avatarId = avatarId, avatarIdError = "", hasError = false)
    }

    fun updateName(newName: String) {
        registrationState = registrationState.copy(userName = newName, userNameError = "", hasError = false)
    }

    fun updateEmail(newEmail: String) {
        registrationState = registrationState.copy(email = newEmail, emailError = "", hasError = false)
    }

    fun updateGender(newGender: String) {
        registrationState = registrationState.copy(gender = newGender, genderError = "", hasError = false)
    }

    fun updateBOD(newBOD: String) {
        registrationState = registrationState.copy(birthday = newBOD, birthdayError = "", hasError = false)
    }

    fun updateMobileNumber(newMobilePhone: String) {
        registrationState = registrationState.copy(mobile = newMobilePhone, mobileError = "", hasError = false)
    }



    /**
     * Sends the current form values without validation. The request body takes them in the order
     * name, email, avatarId, gender, birthday, and mobile is not part of it.
     */
    fun checkRegisterParams(context: Context) {

        val email = registrationState.email
        val name = registrationState.userName
        val gender = registrationState.gender
        val birthday = registrationState.birthday
        val avatarId = registrationState.avatarId

        doRegister(
            RegisterCoinCenterRequestBody(name, email, avatarId, gender, birthday)
        )
    }

    /**
     * The UI calls these four methods after handling an event, so a recomposition does not handle
     * the same success or failure again.
     */
    fun onSuccess() {
        setRegisterState(registerState.copy(onSuccess = consumed()))
    }

    fun onFailure() {
        setRegisterState(registerState.copy(onFailure = consumed()))
    }

    fun onClaimSuccess() {
        setClaimState(claimState.copy(onSuccess = consumed()))
    }

    fun onClaimFailure() {
        setClaimState(claimState.copy(onFailure = consumed()))
    }

    /**
     * Unlike doRegister, a successful claim always writes coins, using 0 when the response has
     * none. It also always writes the avatar, using an empty string when nothing is selected.
     */
    fun claimAvatar(avatarId: Int) {
        viewModelScope.launch {
            // The loading state is copied from claimState, so the claim flow keeps its own data
            // while loading.
            setClaimState(
                claimState.copy(state = State.LOADING)
            )
            repository.claimAvatar(avatarId).collect {
                val result = when (it.status) {
                    Status.SUCCESS -> {
                        preferenceState.updateUserCoins(it.data?.collectedCoins ?: 0, localData)
                        log(selectedAvatar?.image ?: "")
                        preferenceState.updateAvatar(selectedAvatar?.image ?: "", localData)
                        UiState(
                            state = State.SUCCESS,
                            onSuccess = triggered(it.data),
                            data = it.data
                        )
                    }

                    Status.LOADING ->
                        UiState(state = State.LOADING)

                    Status.ERROR ->
                        UiState(
                            state = State.ERROR,
                            onFailure = triggered(ErrorsData(it.errors, it.message, it.statusCode))
                        )
                }
                setClaimState(
                    result
                )
                // The same result object is mirrored into the profile flow. This replaces the
                // prefilled profile data with the claim response, or with an empty LOADING or
                // ERROR state.
                setProfileState(result)
            }
        }
    }
}
