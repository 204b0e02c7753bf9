package app.di.network;

import android.content.Context;

import app.device.InstallationUseCase;

import app.session2.CreateChatRoomConfigurationUseCase;

import app.user.AuthorizationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import environment.Environment2;


public abstract class GatewayFactory implements Factory<CreateChatRoomConfigurationUseCase> {
  /**
   * Passes context, environment, installation and authorization to the module in that order; its
   * result is returned through Preconditions.checkNotNullFromProvides.
   */
  public static CreateChatRoomConfigurationUseCase provide(ChatModule chatModule,
      Context context, Environment2 environment, InstallationUseCase installation,
      AuthorizationUseCase authorization) {
    return Preconditions.checkNotNullFromProvides(chatModule.provideChatRoomConfiguration(context, environment, installation, authorization));
  }
}
