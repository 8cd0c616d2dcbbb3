/*
 * Extends the journeyapps CaptureActivity without adding anything, so it scans exactly like its
 * parent under its own class name.
 */
package numero.user.profile;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPortrait extends CaptureActivity {
}
