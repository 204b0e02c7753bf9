/*
 * A WorkManager RxWorker whose companion object holds static counters and constants, filled once
 * by its static initializer. The initializer sets table and tableOffset, resets the counters to 0
 * and 1, and sets the key constants. It then queries several platform values without keeping them
 * and derives stateIndex. createWork reads stateIndex to update stateStep. On either branch it
 * then calls requireSdk, which throws NullPointerException, so no Result Single is returned.
 */
package com.telrofen.welcome_sdk.commons.d

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.telrofen.welcome_sdk.Sdk
import io.reactivex.Single

class CameraFacing(context: Context, params: WorkerParameters) : RxWorker(context, params) {
    companion object {
        @JvmField
        var longSeed: Long = 0L
        @JvmField
        var intSeed: Int = 0
        @JvmField
        var charSeed: Char = '\u0000'
        @JvmField
        var intMask: Int = 0
        @JvmField
        var intSalt: Int = 0
        @JvmField
        var intShift: Int = 0
        @JvmField
        var payload: ByteArray? = null
        @JvmField
        var table: ByteArray? = null
        @JvmField
        var tableOffset: Int = 0
        @JvmField
        var spareIndex: Int = 0
        @JvmField
        var spareStep: Int = 0
        @JvmField
        var stateIndex: Int = 0
        @JvmField
        var stateStep: Int = 0

        /**
         * Order matters for stateIndex: it is set last from stateStep, giving (1 + 53) % 128 = 54.
         */
        init {
            initTable()
            spareIndex = 0
            spareStep = 1
            stateIndex = 0
            stateStep = 1
            initKeys()
            SystemClock.uptimeMillis()
            KeyEvent.normalizeMetaState(0)
            SystemClock.elapsedRealtime()
            ViewConfiguration.getScrollFriction()
            ViewConfiguration.getGlobalActionKeyTimeout()
            ViewConfiguration.getScrollBarSize()
            TextUtils.getOffsetAfter("", 0)
            ViewConfiguration.getTapTimeout()
            KeyEvent.getMaxKeyCode()
            stateIndex = (stateStep + 53) % 128
        }

        /**
         * Public and static, so any later call resets these fields to the same fixed values.
         */
        @JvmStatic
        fun initKeys() {
            intSeed = 343741288
            charSeed = '\u910a'
            longSeed = -6503645603329928344L
            intMask = -1449987494
            intSalt = -1878985097
            intShift = 609312724
            payload = byteArrayOf()
        }

        @JvmStatic
        fun initTable() {
            table = byteArrayOf()
            tableOffset = 93
        }

        // Hands a null through an unchecked cast where the platform signature demands a non-null argument.
        @Suppress("UNCHECKED_CAST")
        private fun <T> absent(): T = null as T
    }

    fun requireSdk(): Sdk {
        throw NullPointerException()
    }

    /**
     * With stateIndex at 54, next is 109, so stateStep becomes 109 and the odd branch runs; both
     * branches call requireSdk before their own throw.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        val next = stateIndex + 55
        stateStep = next % 128
        if (next % 2 == 0) {
            requireSdk()
            throw NullPointerException()
        }
        requireSdk()
        throw NullPointerException()
    }
}
