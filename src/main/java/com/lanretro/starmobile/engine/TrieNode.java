/*
 * Radix trie node holding its key bytes, an optional value, and children that PatternMatcher
 * binary-searches by first key byte.
 */
package com.lanretro.starmobile.engine;

public final class TrieNode<ValTy> {
    ValTy value;
    byte[] key;
    TrieNode<ValTy>[] children;
    public TrieNode(ValTy value, byte[] key, TrieNode<ValTy>[] children) {
        this.value = value;
        this.key = key;
        this.children = children;
    }
}
