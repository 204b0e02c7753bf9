/*
 * Creates one thread pool and one post-execution thread, both singletons, and combines them into
 * the singleton AppScheduler. Every SchedulersProvider consumer shares that scheduler, so
 * background work across the component runs on the same pool.
 */
package app.di.factories

import app.threading.AppScheduler
import app.threading.PostExecutionThread
import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import app.threading.WarningThreadPoolExecutor
import dagger.Module
import dagger.Provides
import logging.Logger
import mainthread.PostExecutionThreadImpl
import javax.inject.Singleton

@Module
open class ExecutorModule {
    @Provides
    @Singleton
    open fun providePostExecutionThread(): PostExecutionThread {
        return PostExecutionThreadImpl()
    }

    @Provides
    @Singleton
    open fun provideThreadExecutor(): ThreadExecutor {
        // Queue size warnings are only logged.
        return WarningThreadPoolExecutor {
            Logger.of(this).warning(it, { "JobExecutor Warning" })
        }
    }

    /**
     * Open, so a subclass can supply a different scheduler; consumers receive it only through this
     * one binding.
     */
    @Provides
    @Singleton
    open fun provideThreadScheduler(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): SchedulersProvider {
        return AppScheduler(
            threadExecutor = threadExecutor,
            postExecutionThread
        )
    }
}
