/*
 * Checks AutoCompleteTrie on four words: autoComplete returns each stored word under a prefix
 * exactly once, and find returns the prefix when its path exists.
 */
package com.rennedex.translator.urdu.keyboard.KeyboardMainClass

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AutoCompleteTrieTest {

    private val trie = AutoCompleteTrie().apply { listOf("cat", "car", "cart", "dog").forEach { insert(it) } }

    @Test
    fun autoCompleteGivesEveryWordUnderThePrefix() {
        assertEquals(setOf("cat", "car", "cart"), trie.autoComplete("ca").toSet())
        assertEquals(3, trie.autoComplete("ca").size)
        assertTrue(trie.autoComplete("x").isEmpty())
    }

    @Test
    fun findFollowsThePath() {
        assertEquals("ca", trie.find("ca"))
        // A missing path gives the empty string, an empty query gives null, and inserting null
        // throws IllegalArgumentException.
        assertEquals("", trie.find("cx"))
        assertNull(trie.find(""))
        assertThrows(IllegalArgumentException::class.java) { trie.insert(null) }
    }
}
