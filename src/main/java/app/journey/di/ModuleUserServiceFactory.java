/*
 * Supplies the ActiveStatusApi, the input type that ModuleBookingServiceFactory and
 * ModuleTravelServiceFactory both take. WorkProfileModule's provideWorkProfileApi builds it from
 * an Android Context and the DomainUser. get() resolves context before user and forwards both to
 * the static provideInstance.
 */
package app.journey.di;

import android.content.Context;

import app.workprofile3.ActiveStatusApi;

import com.cydaza.rider.domain.user.DomainUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleUserServiceFactory implements Factory<ActiveStatusApi> {
  public final WorkProfileModule module;

  public final Provider<Context> context;

  public final Provider<DomainUser> user;

  public ModuleUserServiceFactory(WorkProfileModule module, Provider<Context> context,
      Provider<DomainUser> user) {
    this.module = module;
    this.context = context;
    this.user = user;
  }

  public static ModuleUserServiceFactory create(WorkProfileModule module,
      Provider<Context> context, Provider<DomainUser> user) {
    return new ModuleUserServiceFactory(module, context, user);
  }

  public static ActiveStatusApi provideInstance(WorkProfileModule module, Context context,
                                                DomainUser user) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // api never reaches the factories that depend on it.
    return Preconditions.checkNotNullFromProvides(module.provideWorkProfileApi(context, user));
  }

  @Override
  public ActiveStatusApi get() {
    return provideInstance(module, context.get(), user.get());
  }
}
