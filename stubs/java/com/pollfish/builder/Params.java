// Stand-in for the Pollfish survey SDK (com.pollfish), which no registry serves: a start's settings.
package com.pollfish.builder;

import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;

public final class Params {
    public final String apiKey;
    public String userId;
    public boolean releaseMode;
    public PollfishSurveyReceivedListener surveyReceivedListener;
    public PollfishSurveyNotAvailableListener surveyNotAvailableListener;
    public PollfishUserNotEligibleListener userNotEligibleListener;

    private Params(String apiKey) {
        this.apiKey = apiKey;
    }

    public static final class Builder {
        private final Params params;

        public Builder(String apiKey) {
            params = new Params(apiKey);
        }

        public Builder userId(String userId) {
            params.userId = userId;
            return this;
        }

        public Builder releaseMode(boolean releaseMode) {
            params.releaseMode = releaseMode;
            return this;
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            params.surveyReceivedListener = listener;
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            params.surveyNotAvailableListener = listener;
            return this;
        }

        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            params.userNotEligibleListener = listener;
            return this;
        }

        public Params build() {
            return params;
        }
    }
}
