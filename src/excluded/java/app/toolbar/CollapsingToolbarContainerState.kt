/*
 * Wraps a lazy list state or a plain scroll state in a collapsing-state holder that survives
 * recomposition.
 */
package app.toolbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * remember has no key, so the first wrapper is reused even if a different state is passed later.
 */
@Composable
fun rememberLazyCollapsingState(state: LazyListState = rememberLazyListState()) = remember { LazyCollapsingState(state) }

@Composable
fun rememberListCollapsingState(state: ScrollState = rememberScrollState()) = remember { ScrollCollapsingState(state) }
