package app.authorization

/** The authorization stores a user session works with, handed on together. */
interface AuthorizationBundle
