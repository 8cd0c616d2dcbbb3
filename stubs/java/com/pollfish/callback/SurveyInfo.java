// Stand-in for the Pollfish survey SDK (com.pollfish), which no registry serves: a received survey.
package com.pollfish.callback;

/**
 * Carries none of the survey details that Pollfish's SurveyInfo holds.
 */
public final class SurveyInfo {
}
