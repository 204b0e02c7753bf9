/*
 * Wraps QRScanPresenterModule.provideTimeMachineHandler as a BasePresenter factory that draws its
 * single TickerScheduler from a provider on each get().
 */
package com.cydaza.movo.presentation.qrscan.injector;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import presentation.base2.BasePresenter;

import scheduling.TickerScheduler;

public final class QrScanUseCaseFactory implements Factory<BasePresenter<?>> {
    /**
     * viewProvider holds the module itself and repositoryProvider holds the TickerScheduler
     * provider; the names do not reflect what the fields contain.
     */
    public final QRScanPresenterModule viewProvider;
    public final Provider<TickerScheduler> repositoryProvider;

    public QrScanUseCaseFactory(QRScanPresenterModule qRScanPresenterModule, Provider<TickerScheduler> tickerSchedulerProvider) {
        this.viewProvider = qRScanPresenterModule;
        this.repositoryProvider = tickerSchedulerProvider;
    }

    public static QrScanUseCaseFactory create(QRScanPresenterModule qRScanPresenterModule, Provider<TickerScheduler> tickerSchedulerProvider) {
        return new QrScanUseCaseFactory(qRScanPresenterModule, tickerSchedulerProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null.
     */
    public static BasePresenter<?> provideUseCase(QRScanPresenterModule qRScanPresenterModule, TickerScheduler tickerScheduler) {
        return Preconditions.checkNotNullFromProvides(qRScanPresenterModule.provideTimeMachineHandler(tickerScheduler));
    }

    @Override
    public BasePresenter<?> get() {
        return provideUseCase(this.viewProvider, this.repositoryProvider.get());
    }
}
