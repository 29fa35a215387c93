/*
 * Checks JsonUtils2.parseList. A JSON array gives one instance of the given class per element, in
 * order. A top-level object throws IllegalStateException.
 */
package com.lorderen.trackbase.helper

import com.lorderen.app.xzjk.ui.travel.buspathbeans.Stop
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonUtils2Test {
    @Test
    fun parseListDecodesEachElementAsTheGivenClass() {
        val list = JsonUtils2.parseList("""[{"name":"A"},{"name":"B"}]""", Stop::class.java)
        assertEquals(listOf("A", "B"), list.map { it.name })
    }

    @Test(expected = IllegalStateException::class)
    fun parseListRefusesAnObject() {
        JsonUtils2.parseList("""{"name":"A"}""", Stop::class.java)
    }
}
