/*
 * Supplies a SchedulersProvider that ExecutorModule.provideThreadScheduler builds from a
 * ThreadExecutor and a PostExecutionThread. Each get() resolves the executor and then the
 * post-execution thread from their providers and passes them in that order. A null result throws
 * NullPointerException.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.PostExecutionThread;
import app.threading.SchedulersProvider;
import app.threading.ThreadExecutor;

public final class TripRepositoryFactory implements Factory<SchedulersProvider> {
    /**
     * Provider of the PostExecutionThread, which is the module's second argument.
     */
    public final Provider<PostExecutionThread> first;
    public final ExecutorModule source;
    public final Provider<ThreadExecutor> threadExecutor;

    public TripRepositoryFactory(ExecutorModule source, Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> first) {
        this.source = source;
        this.threadExecutor = threadExecutor;
        this.first = first;
    }

    public static TripRepositoryFactory create(ExecutorModule source, Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> first) {
        return new TripRepositoryFactory(source, threadExecutor, first);
    }

    /**
     * Despite the repository naming, the result is the module's thread scheduler, typed
     * SchedulersProvider.
     */
    public static SchedulersProvider provideTripRepository(ExecutorModule source, ThreadExecutor threadExecutor, PostExecutionThread first) {
        return Preconditions.checkNotNullFromProvides(source.provideThreadScheduler(threadExecutor, first));
    }

    @Override
    public SchedulersProvider get() {
        return provideTripRepository(this.source, this.threadExecutor.get(), this.first.get());
    }
}
