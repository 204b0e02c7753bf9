/*
 * Exception whose message reports how many tasks are waiting in a queue.
 */
package com.cydaza.reactive.executor

class QueueSizeWarningException(queueCount: Int) : Exception("Thread queue warning fired with $queueCount task waiting")
