package app.di.network;

import android.content.Context;

import analytics3.AnalyticsTrackerBase;

import app.session2.ChatActions;

import hermes.chat2.HermesClient;

import dagger.internal.Factory;
import nd0.e_2;

public abstract class ClientFactory implements Factory<ChatActions> {
  /**
   * Static entry point; the module builds the chat actions and the result passes through e_2.e.
   */
  public static ChatActions provide(ChatModule chatModule, Context context,
      HermesClient hermesClient, AnalyticsTrackerBase analyticsTracker) {
    return e_2.e(chatModule.provideChatService(context, hermesClient, analyticsTracker));
  }
}
