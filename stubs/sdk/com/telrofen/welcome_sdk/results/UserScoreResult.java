// Stand-in for the identity-verification SDK's user score (the SDK is not served): the overall
// score and status of a session, with the ID, liveness and face-recognition sub-results.
package com.telrofen.welcome_sdk.results;

import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.util.Map;

public class UserScoreResult {
    public final Map<String, Object> extendedUserScoreJsonData;
    public final String overallScore;
    public final ResultsStatus overallStatus;
    public final ScoreResult idVerificationResults;
    public final ScoreResult livenessCheckResults;
    public final ScoreResult facialRecognitionResults;

    public UserScoreResult(Map<String, Object> extendedUserScoreJsonData, String overallScore,
            ResultsStatus overallStatus, ScoreResult idVerificationResults,
            ScoreResult livenessCheckResults, ScoreResult facialRecognitionResults) {
        this.extendedUserScoreJsonData = extendedUserScoreJsonData;
        this.overallScore = overallScore;
        this.overallStatus = overallStatus;
        this.idVerificationResults = idVerificationResults;
        this.livenessCheckResults = livenessCheckResults;
        this.facialRecognitionResults = facialRecognitionResults;
    }

    /** One check of the session: positive when its status is OK. */
    public static class ScoreResult {
        public final ResultsStatus status;

        public ScoreResult(ResultsStatus status) {
            this.status = status;
        }

        public boolean getOverallStatusIsPositive() {
            return status == ResultsStatus.OK;
        }
    }
}
