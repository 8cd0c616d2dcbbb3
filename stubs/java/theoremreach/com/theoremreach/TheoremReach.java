// Stand-in for the TheoremReach survey SDK, which no registry serves. Its servers can't be
// reached here, so no survey is ever available and the reward centre never opens.
package theoremreach.com.theoremreach;

import android.content.Context;

public final class TheoremReach {
    private static TheoremReach instance = new TheoremReach();

    public static void initWithApiKeyAndUserIdAndActivityContext(String apiKey, String userId, Context context) {
        instance = new TheoremReach();
    }

    public static TheoremReach getInstance() {
        return instance;
    }

    public boolean isSurveyAvailable() {
        return false;
    }

    public void showRewardCenter() {
    }
}
