package app.tips

import presentation.base.StatefulScreen

/**
 * Fixes TipsState as the state type of the tips screen.
 */
public interface TipsStateOwner : StatefulScreen<TipsState>
