/*
 * Builds a Loader on an OkHttp Call.Factory, either a fresh OkHttpClient or one the caller
 * supplies, and wraps these builders as LoaderFactory.Config lambdas. Every path ends in
 * newClientFromFactory, which creates an OkHttpLoader and wraps it.
 */
package app.network2

import httploader.OkHttpLoader
import loader.Loader
import loader.LoaderFactory
import okhttp3.Call
import okhttp3.OkHttpClient

fun newDefaultClient(): Loader =
    OkHttpClient().newClientFromFactory()

fun newClientFrom(factory: () -> Call.Factory): Loader =
    factory().newClientFromFactory()

fun Call.Factory.newClientFromFactory(): Loader {
    val okHttpLoader = OkHttpLoader.create(this)
    val transientCacheLoader = OkHttpLoader.wrap(okHttpLoader)
    return transientCacheLoader
}

fun defaultLoaderFactory(): LoaderFactory.Config =
    LoaderFactory.Config(
        loaderFactory = { newDefaultClient() }
    )

/**
 * callFactory runs only when the config's loaderFactory is called, not when the config is built.
 */
fun loaderFactoryFrom(callFactory: () -> Call.Factory): LoaderFactory.Config =
    LoaderFactory.Config(
        loaderFactory = { newClientFrom(callFactory) }
    )
