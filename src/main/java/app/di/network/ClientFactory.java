package app.di.network;

import android.content.Context;

import analytics3.AnalyticsTrackerBase;

import app.session2.ChatActions;

import hermes.chat2.HermesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ClientFactory implements Factory<ChatActions> {
  /**
   * Static entry point; the module builds the chat actions and the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ChatActions provide(ChatModule chatModule, Context context,
      HermesClient hermesClient, AnalyticsTrackerBase analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(chatModule.provideChatService(context, hermesClient, analyticsTracker));
  }
}
