package com.lorderen.trackbase.enums

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin

/**
 * Read-only [List] of the entries of the enum type [E].
 */
@ExperimentalStdlibApi
@SinceKotlin("1.8")
public interface EnumEntries<E : Enum<E>> : List<E>
