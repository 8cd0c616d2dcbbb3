// Stand-in for the TheoremReach survey SDK, which no registry serves. No survey is ever
// available, so the reward center has nothing to show.
package theoremreach.com.theoremreach;

import android.content.Context;

public final class TheoremReach {
    private static TheoremReach instance;

    private TheoremReach() {
    }

    public static TheoremReach initWithApiKeyAndUserIdAndActivityContext(String apiKey, String userId, Context context) {
        instance = new TheoremReach();
        return instance;
    }

    public static TheoremReach getInstance() {
        return instance == null ? new TheoremReach() : instance;
    }

    public boolean isSurveyAvailable() {
        return false;
    }

    public void showRewardCenter() {
    }
}
