/*
 * Answers the PhotoPreviewHelper check with the data source's availability flag.
 */
package app.authentication

import data.DataSource

class BackPressHandler(
  private val dataSource: DataSource
) : PhotoPreviewHelper {
  override fun execute(): Boolean {
    return dataSource.isAvailable
  }
}
