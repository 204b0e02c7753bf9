package options

/** The option sheet's item (options.sheet.OptionItem) under the name the cancel reasons use. */
typealias OptionItem = options.sheet.OptionItem
