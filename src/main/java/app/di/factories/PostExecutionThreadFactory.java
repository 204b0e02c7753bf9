/*
 * Supplies the PostExecutionThread from ExecutorModule.providePostExecutionThread. The module is
 * its only dependency, so get() forwards straight to provide.
 */
package app.di.factories;

import app.threading.PostExecutionThread;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostExecutionThreadFactory implements Factory<PostExecutionThread> {
  public final ExecutorModule authenticatorModule;

  public PostExecutionThreadFactory(ExecutorModule authenticatorModule) {
    this.authenticatorModule = authenticatorModule;
  }

  @Override
  public PostExecutionThread get() {
    return provide(authenticatorModule);
  }

  public static PostExecutionThreadFactory create(ExecutorModule authenticatorModule) {
    return new PostExecutionThreadFactory(authenticatorModule);
  }

  public static PostExecutionThread provide(ExecutorModule instance) {
    // The module method runs on every get(); a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePostExecutionThread());
  }
}
