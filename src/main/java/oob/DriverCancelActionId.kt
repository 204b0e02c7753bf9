package oob

/** The driver-cancel screen's own action ids: order again, or go back home. */
enum class DriverCancelActionId(val value: String) {
    TRY_AGAIN("try_again"),
    RETURN_HOME("return_home"),
}
