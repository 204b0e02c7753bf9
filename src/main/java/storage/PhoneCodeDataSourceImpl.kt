package storage

import android.content.Context
import datasource.PhoneCodeDataSource

/** The verification code channels' data on the device. */
class PhoneCodeDataSourceImpl(private val context: Context) : PhoneCodeDataSource
