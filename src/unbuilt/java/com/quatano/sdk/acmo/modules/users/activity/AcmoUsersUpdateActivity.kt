/*
 * Shows the user update screen in an activity, reading the returnToWidget extra (false when
 * absent) and passing it with the activity to the composable.
 */
package com.quatano.sdk.acmo.modules.users.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import screens.AcmoUsersUpdateScreen

class AcmoUsersUpdateActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val returnToWidget = intent.getBooleanExtra("returnToWidget", false)
        setContent {
            AcmoUsersUpdateScreen(this, returnToWidget)
        }
    }
}
