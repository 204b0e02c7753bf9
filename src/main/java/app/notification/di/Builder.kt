package app.notification.di

/** A service component's builder, as the builder map holds it. */
typealias Builder<T, C, D> = servicecomponent.ServiceComponentBuilder<T, C, D>
