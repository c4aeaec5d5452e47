package com.lanretro.starmobile.engine;

/**
 * StarMobile project. TrieWalker makes it convenient to walk the trie one byte at a time.
 */
public final class TrieWalker<ValTy> {
    TrieNode<ValTy> node;
    /**
     * Ranges from 0 to key.length.
     */
    int position; // Number of bytes of node's key we have consumed so far

    public TrieWalker(TrieNode<ValTy> node) {
        this.node = node;
        this.position = 0;
    }

    /**
     * A null node means a previous byte failed to match. Any further use of the walker throws.
     */
    final void checkNotDeadEnd() {
        if (node == null) {
            throw new IllegalStateException("Radix trie walker already reached a dead end");
        }
    }

    public final ValTy getValue() {
        checkNotDeadEnd();
        // Return the value only if all key bytes of this node are consumed.
        if (position == node.key.length) {
            return node.value;
        } else {
            return null;
        }
    }

}
