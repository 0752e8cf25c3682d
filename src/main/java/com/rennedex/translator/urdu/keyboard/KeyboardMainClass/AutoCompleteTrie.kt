/*
 * A prefix tree of words used for exact lookup and prefix completion. insert builds the nodes,
 * find walks to a node, and autoComplete collects the terminal words below a prefix.
 */
package com.rennedex.translator.urdu.keyboard.KeyboardMainClass

/**
 * Each node stores the full string from the root to itself, and the root holds null.
 */
class AutoCompleteTrie private constructor(protected var value: String?) {

    protected var terminal: Boolean = false
    protected val children: MutableMap<Char, AutoCompleteTrie>

    constructor() : this(null) {}

    init {
        children = HashMap()
    }

    protected fun add(c: Char) {
        val s = if (value == null) c.toString() else value + c
        children[c] = AutoCompleteTrie(s)
    }

    fun insert(word: String?) {
        if (word == null) {
            throw IllegalArgumentException("Cannot add null to a Trie")
        }
        var trie = this
        for (c in word.toCharArray()) {
            if (!trie.children.containsKey(c)) {
                trie.add(c)
            }
            trie = trie.children[c]!!
        }
        trie.terminal = true
    }

    fun find(word: String): String? {
        var trie = this
        for (c in word.toCharArray()) {
            if (!trie.children.containsKey(c)) {
                // A missing path gives "", while a present path gives its string even if no word
                // ends there. For example, after insert("cat"), find("ca") returns "ca".
                return ""
            }
            trie = trie.children[c]!!
        }

        return trie.value
    }

    fun autoComplete(prefix: String): Collection<String> {
        var trie = this
        for (c in prefix.toCharArray()) {
            if (!trie.children.containsKey(c)) {
                return emptyList()
            }
            trie = trie.children[c]!!
        }

        return trie.allPrefixes()
    }

    /**
     * Walks depth-first over a HashMap, so the result order is not fixed. With "car" and "cat"
     * inserted, autoComplete("ca") returns both in either order.
     */
    protected fun allPrefixes(): Collection<String> {
        val list = ArrayList<String>()
        if (terminal) {
            if (value != null) {
                list.add(value!!)
            }
        }

        for ((_, child) in children) {
            list.addAll(child.allPrefixes())
        }

        return list
    }
}
