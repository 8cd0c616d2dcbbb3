/*
 * Renders the coins centre profile form from two view-model flows: uiState supplies the avatars to
 * offer, and uiRegisterState reports the outcome of saving. Every edit goes straight to a
 * view-model update method, and the composable reads the form back from registrationState, so the
 * view model alone holds the form's values and errors. The button calls checkRegisterParams. A
 * success event then calls onMoveAhead once, and a failure copies the server message into
 * errorMessage, which raises the alert dialog. The date sheet and the dialog appear while the view
 * model's onBirthdayClick and errorMessage are set, and closing either one clears its flag.
 */
package com.zensavan.coinscenter.ui.screens.registering

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Avatar
import com.zensavan.coinscenter.ui.components.AppButton
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.DatePickerBottomSheet
import com.zensavan.coinscenter.ui.components.GenderDropdown
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.SecondaryRed600
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import de.palm.composestateevents.EventEffect

/**
 * The coins-centre profile form: avatar, name, e-mail, gender and birth date. [isRegistering]
 * tells first registration from editing; [onMoveAhead] runs once the server has the profile.
 */
@Composable
fun RegisteringScreen(
    viewModel: RegisteringCoinsCenterViewModel = hiltViewModel(),
    isRegistering: Boolean,
    onMoveAhead: () -> Unit,
) {
    val context = LocalContext.current
    val profile by viewModel.uiState.collectAsStateWithLifecycle(UiState())
    // Both flows start from an empty UiState, so the first frame has no avatars and no pending
    // events.
    val register by viewModel.uiRegisterState.collectAsStateWithLifecycle(UiState())
    val form = viewModel.registrationState

    // EventEffect runs the action and then the consume callback, so a success is handled once and
    // a recomposition does not navigate a second time.
    EventEffect(register.onSuccess, viewModel::onSuccess) { onMoveAhead() }
    EventEffect(register.onFailure, viewModel::onFailure) { viewModel.errorMessage = it?.responseMessage }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // orEmpty leaves the row blank until the profile arrives; tapping an avatar with a
            // null id stores id 1.
            itemsIndexed(profile.data?.availableAvatars.orEmpty()) { _, avatar ->
                AvatarItem(avatar, form.avatarId == avatar.id) { viewModel.updateAvatar(avatar.id ?: 1) }
            }
        }
        Field(form.userName, stringResource(R.string.contact_name), form.userNameError, viewModel::updateName)
        Field(form.email, "E-mail", form.emailError, viewModel::updateEmail)
        GenderDropdown(form.gender) { viewModel.updateGender(it) }
        // The placeholder shows only while no date is set; tapping raises onBirthdayClick, which
        // opens the sheet below.
        Text(
            form.birthday.ifEmpty { "yyyy-mm-dd" },
            Modifier.fillMaxWidth().clickable { viewModel.onBirthdayClick = true }.padding(12.dp)
        )
        if (form.birthdayError.isNotEmpty()) Text(form.birthdayError, color = SecondaryRed600)
        Spacer(Modifier.height(8.dp))
        // The enabled state follows checkFilling's result, read again at each recomposition.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(if (isRegistering) R.string.cc_registering else R.string.cc_save),
            onClick = { viewModel.checkRegisterParams(context) },
            enabled = viewModel.checkFilling()
        )
    }
    if (viewModel.onBirthdayClick) {
        // OK stores the picked date before clearing the flag; dismiss only clears the flag and
        // leaves the date as it was.
        DatePickerBottomSheet(
            initialDate = form.birthday,
            onDismiss = { viewModel.onBirthdayClick = false },
            onClickOk = {
                viewModel.updateBOD(it)
                viewModel.onBirthdayClick = false
            }
        )
    }
    viewModel.errorMessage?.let {
        // Confirm and dismiss both clear errorMessage, and that is what hides the dialog.
        AppDialog(
            title = stringResource(R.string.cc_alert),
            message = it,
            animationRes = R.raw.oops,
            onConfirm = { viewModel.errorMessage = null },
            onDismiss = { viewModel.errorMessage = null }
        )
    }
}

@Composable
private fun Field(value: String, label: String, error: String, onChange: (String) -> Unit) {
    // One string drives both the red outline and the supporting text, and an empty string means no
    // error.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        isError = error.isNotEmpty(),
        supportingText = { if (error.isNotEmpty()) Text(error) },
        modifier = Modifier.fillMaxWidth()
    )
}

/** One avatar to choose; the chosen one is ringed. */
@Composable
fun AvatarItem(avatar: Avatar, isSelected: Boolean, onSelected: () -> Unit) {
    // The unselected border is transparent rather than absent, so every avatar keeps the same 2 dp
    // ring and selecting one does not shift the row.
    AsyncImage(
        model = avatar.image,
        contentDescription = avatar.name,
        modifier = Modifier.size(64.dp)
            .border(2.dp, if (isSelected) Blue else Color.Transparent, CircleShape)
            .clickable(onClick = onSelected)
    )
}
