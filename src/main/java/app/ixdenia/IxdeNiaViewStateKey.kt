package app.ixdenia

/**
 * The key the wallet's opening state ([IxdeNiaViewState]) is saved and read under.
 */
interface IxdeNiaViewStateKey
