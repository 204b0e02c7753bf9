/*
 * Supplies the GPay configuration through one synchronous getter.
 */
package payment.gpay

import payment.GPayConfig

interface ConfigProvider {

    fun getConfig(): GPayConfig
}
