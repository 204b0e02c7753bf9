/*
 * Startup task that fetches the user's remote settings and discards the emitted values. Any
 * failure is logged and then turned into completion, so this task never fails the startup chain.
 */
package app.startup2

import app.startup.StartupTaskGroup
import io.reactivex.Completable
import logging.Logger
import remotesettings.FetchUserRemoteSettingsUseCase

class FetchRemoteSettingsTask(
    private val fetchUserRemoteSettingsUseCase: FetchUserRemoteSettingsUseCase,
) : StartupTaskGroup<Unit> {

    override fun buildCompletable(): Completable =
        fetchUserRemoteSettingsUseCase.execute()
            .ignoreElements()
            .doOnError(::onFetchRemoteSettingsError)
            .onErrorComplete()

    private fun onFetchRemoteSettingsError(e: Throwable) {
        Logger.forObject(this).log(e) { "Error fetching remote settings" }
    }
}
