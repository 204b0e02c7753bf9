package datasource

/** What the sign-in keeps on the device between runs. */
interface DataSource {
    fun isEmpty(): Boolean
    fun clear()
}

/** What the device keeps about the channels a verification code went through. */
interface PhoneCodeDataSource
