/*
 * Draws a single-line, rounded search text field that keeps its own copy of the query and reports
 * each edit to the caller through updateSearchQuery. Typing and the clear button both update the
 * local state first and then pass the new text out. The field therefore shows each change at once,
 * whether or not the caller feeds it back. The clear button appears only while the text is
 * non-empty, and the colours come from CustomSearchFiledColors.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp

import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.semiBold12Style

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zensavan.coinscenter.ui.theme.inputBg

@Composable
fun SearchView(
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(R.string.cc_search),
    searchQuery: String,
    updateSearchQuery: (String) -> Unit,
    ) {
        // The local state is seeded from the parameter on first composition only, because remember
        // has no key. After that the field follows this state, which shadows the parameter name
        // inside the body.
        var searchQuery by remember { mutableStateOf(searchQuery) }
        // onValueChange writes the local state before calling updateSearchQuery, so the callback
        // receives the same text the field will display.
        TextField(
            value = searchQuery,
            onValueChange = {
                searchQuery = it
                updateSearchQuery(searchQuery)
            },
            modifier = modifier.fillMaxWidth(),
            textStyle = semiBold12Style.copy(color = gray, fontSize = 13.sp),
            placeholder = {
                Text(
                    text = placeholder,
                    style = semiBold12Style.copy(color = gray, fontSize = 13.sp)
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = stringResource(R.string.cc_search),
                )
            },
            trailingIcon = {
                if (searchQuery.isNotEmpty()) {
                    // This button is shown only for non-empty text. Clicking it empties the local
                    // state and then reports the empty string, so the caller sees a clear like any
                    // other edit.
                    IconButton(
                        onClick = {
                            searchQuery = ""
                            updateSearchQuery(searchQuery)
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = stringResource(R.string.cc_clear),
                        )
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
            shape = RoundedCornerShape(40),
            colors = CustomSearchFiledColors()
        )
}

/** The search field's colours: a light fill and no underline. */
@Composable
fun CustomSearchFiledColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedContainerColor = inputBg,
    unfocusedContainerColor = inputBg,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent
)
