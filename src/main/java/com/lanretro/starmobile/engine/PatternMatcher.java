package com.lanretro.starmobile.engine;

/**
 * StarMobile project. Search for all patterns in a dex file.
 */
public final class PatternMatcher implements Listener{
    // Patterns to look for
    private RadixTrie<MatchEntry> trie;
    private TrieWalker<MatchEntry> walker = null;
    private IntBitSet sink;
    public boolean matchedOnStep = false;
    public boolean matchedOnFinish = false;

    public PatternMatcher(RadixTrie<MatchEntry> trie, IntBitSet sink) {
        super();
        this.trie = trie;
        this.sink = sink;
    }

    @Override
    public final void start() {
        // A fresh walker per string restarts matching at the root.
        walker = new TrieWalker<MatchEntry>(trie.root);
    }

    @Override
    public final boolean step(byte b) {
        TrieWalker<MatchEntry> w = this.walker;
        w.checkNotDeadEnd();
        TrieNode<MatchEntry> node = w.node;
        byte[] nodeKey = node.key;
        boolean matchedUnit = false;
        // Once the current key is used up, the next byte has to select a child.
        if (w.position >= nodeKey.length) {
            // Find the child of this node, if any, with the specified next byte
            TrieNode<MatchEntry>[] children = node.children;
            int rangeLo = 0;
            int rangeHi = children.length;
            int index = -1;
            while (rangeLo != rangeHi) {
                index = (rangeLo + rangeHi) / 2;
                // Children are sorted by the first key byte as signed Java bytes, which is the
                // order this comparison expects.
                byte childByte = children[index].key[0];
                if (b < childByte) {
                    rangeHi = index;
                } else if (b > childByte) {
                    rangeLo = index + 1;
                } else {
                    break;
                }
            }
            // The search range ran empty without finding the byte
            if (rangeLo == rangeHi) {
                index = -1;
            }
            // Is there a matching child?
            if (index < 0) {
                // No child continues with this byte
                w.node = null;
            } else {
                // Descend to the matching child
                w.node = children[index];
                // Position 1 because the child's first key byte was just consumed.
                w.position = 1;
                matchedUnit = true;
            }
        } else {
            if (nodeKey[w.position] != b) {
                // The next key byte doesn't match
                w.node = null;
            } else {
                // The key byte matched; move on to the next one
                w.position += 1;
                matchedUnit = true;
            }
        }


        // Once a byte fails to match, false is returned and the reader stops the string, so the
        // dead walker is never stepped again.
        if (matchedUnit) {
            // Found a string we're interested in. Add it to the output set
            MatchEntry entry = walker.getValue();
            if (entry != null && entry.matchId != null) {
                sink.set(entry.matchId);
                this.matchedOnStep = true;
            }
        }
        return matchedUnit;
    }

    @Override
    public final void finish() {
        // The walker is never dead here because the reader skips finish after a false step.
        MatchEntry entry = walker.getValue();
        // The whole string was read; record its fallback id, if any
        if (entry != null && entry.fallbackId != null) {
            sink.set(entry.fallbackId);
            this.matchedOnFinish = true;
        }
    }
}
