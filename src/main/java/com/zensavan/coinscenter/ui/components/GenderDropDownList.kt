/*
 * Renders a pill-shaped gender picker whose stored value is the fixed code "male" or "female",
 * while the user sees localized labels. The parameter gender seeds a remembered state, and the
 * shown text is chosen by matching that code case-insensitively back to a label, falling back to a
 * placeholder string. Tapping a menu item maps its label to the code, reports it through
 * onGenderSelected, then updates the local state.
 */
package com.zensavan.coinscenter.ui.components

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.border
import com.zensavan.coinscenter.ui.theme.defaultTextStyle
import com.zensavan.coinscenter.ui.theme.etColor_
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.inputBg
import com.zensavan.coinscenter.ui.theme.whiteB

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenderDropdown(gender:String,onGenderSelected:(String) -> Unit){
    // Remembered without a key, so only the first gender value seeds it; later values passed in by
    // the caller are not picked up.
    var selectedGender = remember {
        mutableStateOf(gender)
    }
    // Order matters: index 0 is treated as "male" and index 1 as "female", both for display and
    // for the codes sent back.
    val genders = listOf(
        stringResource(id = R.string.male_txt),
        stringResource(id = R.string.female_txt)
    )


    // Toggled by the box on anchor taps and cleared by dismiss or by a selection.
    var expanded by remember { mutableStateOf(false)}

    Box {
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {expanded = !expanded }
    ) {

        // menuAnchor ties the dropdown's position and tap handling to this box.
        Box(
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .height(52.dp)
                .border(width = 1.dp, color = border, shape = RoundedCornerShape(50.dp))
                .background(inputBg, RoundedCornerShape(50.dp))
                .padding(horizontal = 16.dp)
                .testTag("edittext"),
            contentAlignment = Alignment.CenterStart
        ) {
            // Display the selected gender
            Text(
                text =
                    if (selectedGender.value.equals("male", ignoreCase = true)) {
                        genders[0]
                    } else if (selectedGender.value.equals("female", ignoreCase = true)) {
                        genders[1]
                    } else {
                        // Reached for an empty value or any code other than male/female, for
                        // example "other" or "".
                        stringResource(id = R.string.cc_gender)
                    },
                style = defaultTextStyle,
                color = if (selectedGender.value.length>0) gray else etColor_)
        }
        // Dismissing by tapping outside only closes the menu, leaving the selection unchanged.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded=false},
            containerColor = whiteB
        ) {
            genders.forEach { gender->

                DropdownMenuItem(
                    text = {
                        Text(text =  gender,style = defaultTextStyle, color = gray)
                    }
                    , onClick = {
                        expanded = false
                        if(gender.equals(genders[0], ignoreCase = true)){
                            // The callback receives the code, not the localized label, so callers
                            // never depend on the device language.
                            onGenderSelected("male")
                            selectedGender.apply {
                                value = "male"
                            }
                            // Logs the tapped label next to the label it matched.
                            Log.d("gender",gender+"="+genders[0])
                        }else if (gender.equals(genders[1], ignoreCase = true)){
                            onGenderSelected("female")
                            selectedGender.apply {
                                value = "female"
                            }
                            Log.d("gender",gender+"="+genders[1])
                        }
                    }
                )
            }
        }

        
    }
    }
}
