// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): the callbacks of one SDK call.
package com.telrofen.welcome_sdk.listeners;

import com.telrofen.welcome_sdk.results.UserScoreResult;

public interface GetUserScoreListener {
    void onUserScoreFetched(UserScoreResult result);

    void onError(Throwable error);

    void onUserCancelled();
}
