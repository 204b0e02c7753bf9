package camera

import android.hardware.Camera
import java.nio.ByteBuffer

/**
 * Pool of direct byte buffers handed to the camera as preview callback buffers,
 * looked up by their backing arrays.
 */
class CameraBufferPool(numberOfBuffers: Int, val bufferSize: Int) {

    /**
     * Keyed by backing array because the camera hands back raw arrays. ByteArray keys compare by
     * identity, so only these exact arrays match.
     */
    private val buffers = LinkedHashMap<ByteArray, ByteBuffer>()

    init {
        repeat(numberOfBuffers) {
            val buffer = ByteBuffer.allocateDirect(bufferSize)
            buffers[buffer.array()] = buffer
        }
    }

    fun addCallbackBuffers(camera: Camera) {
        buffers.forEach { camera.addCallbackBuffer(it.key) }
    }

    fun containsBuffer(key: ByteArray): Boolean {
        return buffers.containsKey(key)
    }

    fun getBuffer(key: ByteArray): ByteBuffer? {
        return buffers[key]
    }
}
