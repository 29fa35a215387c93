package com.lorderen.trackbase.text

import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

import kotlin.SinceKotlin

/**
 * Returns the group of this [MatchGroupCollection] with the given [name].
 * Throws [UnsupportedOperationException] if the collection does not support named groups.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.findGroupByName(name: String): MatchGroup? {
    // Only a MatchNamedGroupCollection can look up by name; any other collection throws here
    // instead of returning null.
    val groupsCollection = (this as? MatchNamedGroupCollection) ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return groupsCollection.get(name)
}
