/*
 * Shows the usage permission screen and closes itself once usage access has been granted.
 */
package com.quatano.sdk.acmo.modules.legal.activity

import actions.Action0
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.bumptech.glide.c_2
import screens.AcmoUsagePermissionScreen
import unnamed.AcmoUsageStatsController

class AcmoUsagePermissionActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val returnToWidget = intent.getBooleanExtra("returnToWidget", false)
        setContent {
            AcmoUsagePermissionScreen(this, returnToWidget)
        }
    }

    /**
     * Runs each time the activity comes back to the foreground, so access granted elsewhere is
     * noticed; once granted, the activity finishes and hands itself to c_2.k.
     */
    override fun onResume() {
        super.onResume()
        if (AcmoUsageStatsController().isUsagePermission(this)) {
            finish()
            c_2.k(this, c_2.a as Action0)
        }
    }
}
