package com.lanretro.starmobile.engine;

/**
 * StarMobile project. Radix trie held by its root node.
 */
public final class RadixTrie<ValTy> {
    /**
     * The root may be a keyed node when the builder collapses a lone child.
     */
    TrieNode<ValTy> root;
    public RadixTrie(TrieNode<ValTy> root) {
        this.root = root;
    }
}
