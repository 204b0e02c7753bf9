package app.tips

import presentation.base.StatefulScreen

/**
 * The tips screen, the key its TipsState is saved under.
 */
public interface TipsStateOwner : StatefulScreen
