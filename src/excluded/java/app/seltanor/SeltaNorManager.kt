/*
 * Holds lists of SeltaNorInfo keyed by string and answers queries by flattening every list into
 * one and keeping the matching entries. Construction logs one message through the optional logger.
 */
package app.seltanor

import com.zenratro.seltanor.entities.SeltaNorInfo
import app.seltanor.core.SeltaNorFinder
import app.seltanor.core.SeltaNorLogger
import app.seltanor.core.SeltaNorPlacementsProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

public class SeltaNorManager(
    private val seltaNorFinder: SeltaNorFinder,
    private val seltaNorPlacementsProvider: SeltaNorPlacementsProvider,
    private val seltaNorLogger: SeltaNorLogger?,
    private val delegate: SeltaNorListener
) {

    private val foundCodes = mutableMapOf<String, List<SeltaNorInfo>>()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        seltaNorLogger?.log("BCM -> instance creation")
    }

    /**
     * Keeps, across all lists, the entries whose b().c() equals side; an empty map yields an empty
     * list.
     */
    fun findCodesOnSide(side: Int): List<SeltaNorInfo> {
        return foundCodes.flatMap { entry ->
            entry.value.filter { it.b().c() == side }
        }
    }

    /**
     * Logs the whole map first, then keeps the entries whose c() returns true.
     */
    fun getFoundCodes(): List<SeltaNorInfo> {
        seltaNorLogger?.log("BCM -> getFoundCodes $foundCodes")
        return foundCodes.flatMap { entry ->
            entry.value.filter { it.c() }
        }.toList()
    }

    companion object {
    }
}
