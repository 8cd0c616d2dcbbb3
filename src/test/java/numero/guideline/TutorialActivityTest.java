/*
 * Drives the tutorial screen, opened as if from the main screen, through Robolectric. It checks
 * that the pager holds four guide pages, jumps to the last page without animation and reads that
 * page's first hint. It then checks that the continue view starts registration.
 */
package numero.guideline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.guide.GuideFragment;
import app.guide.GuidePagerAdapter;

import numero.assistant.auth.Registration2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    @Test
    public void pagesThenContinueToRegistration() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)
                .putExtra(TutorialActivity.TAG_Is_From_Main, true);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        assertEquals(4, tutorial.viewPager.getAdapter().getCount());

        // Setting the item only queues the page change. Idling the main looper lets the pager
        // create the last page's fragment, so pages.get(3) has a view before its hint is read.
        tutorial.viewPager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        GuideFragment last = (GuideFragment) ((GuidePagerAdapter) tutorial.viewPager.getAdapter()).pages.get(3);
        assertEquals(tutorial.getString(R.string.free_numbe), last.hint1.getText().toString());

        tutorial.continueView.performClick();
        assertEquals(Registration2Activity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }
}
