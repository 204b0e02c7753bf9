package com.cydaza.rider.applink.parser.url

/** A book-a-ride link with neither a pickup nor a drop-off: there is no journey to set up. */
class BookARideURLParserNoDestinationException : IllegalArgumentException("A book-a-ride link needs a pickup or a drop-off")
