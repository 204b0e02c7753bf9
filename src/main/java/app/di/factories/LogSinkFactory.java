/*
 * Supplies the LogSink from AppModule.provideLogSink, with no dependency besides the module. Each
 * get() calls the module again, and a null result throws NullPointerException.
 */
package app.di.factories;

import appstatus.LogSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogSinkFactory implements Factory<LogSink> {
  public final AppModule networkModule;

  public LogSinkFactory(AppModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public LogSink get() {
    return provide(networkModule);
  }

  public static LogSinkFactory create(AppModule networkModule) {
    return new LogSinkFactory(networkModule);
  }

  public static LogSink provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogSink());
  }
}
