/*
 * Action2 that clears the injected DataSource when executed.
 */
package app.authentication

import datasource.DataSource

class DataSourceAction(private val dataSource: DataSource) : Action2 {

    override fun execute() {
        dataSource.clear()
    }
}
