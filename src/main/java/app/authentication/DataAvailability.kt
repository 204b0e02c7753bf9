package app.authentication

import datasource.DataSource

/** Whether a rider has signed in on this device before: the sign-in's stored data is not empty. */
class DataAvailability(private val dataSource: DataSource) : DataAvailabilityCheck {
    override fun execute(): Boolean = !dataSource.isEmpty()
}
