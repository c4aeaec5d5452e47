/*
 * Collects byte-array keys with their values and compresses them into a radix trie. build copies
 * the sorted entries into a list, and buildChildren and buildNode recurse over ranges of that
 * list. buildChildren splits a range into runs that share the byte at prefixLen. buildNode extends
 * that shared prefix for as long as every key in the run agrees, and the result becomes one node's
 * key.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.utils.ByteArrayComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * StarMobile project. Build a new radix trie with a list of key value pairs.
 */
public final class RadixTrieBuilder<ValTy> {
    /**
     * The build relies on this order placing keys with equal bytes at each position next to each
     * other, and placing a key before any key it is a prefix of.
     */
    private SortedMap<byte[], ValTy> entries = new TreeMap<byte[], ValTy>(new ByteArrayComparator());

    private TrieNode<ValTy> buildNode(List<Map.Entry<byte[], ValTy>> entries,
                                      int entryStart, int entryEnd, int prefixLen) {
        // Example: keys ab, abc and abd arrive with prefixLen 0. i grows to 2, where ab ends, so
        // the node gets key ab and ab's value. buildChildren at prefixLen 2 then makes the
        // children c and d.
        int i = prefixLen + 1;
        // For now, assume the common prefix is i bytes long
        while (true) {
            byte[] key = entries.get(entryStart).getKey();
            if (key.length == i) {
                break;  // we've reach the end of this key. Common prefix is given length.
            }
            byte b = key[i];
            boolean allSameByte = true;
            for (int j = entryStart + 1; j < entryEnd; j++) {
                // Index i is in range here because a key ending at i would have sorted first in
                // the run and stopped the loop above.
                if (entries.get(j).getKey()[i] != b) {
                    allSameByte = false;
                    break;
                }
            }
            if (allSameByte) {
                i++;
            } else {
                break;
            }
        }
        Map.Entry<byte[], ValTy> ee = entries.get(entryStart);
        byte[] key = ee.getKey();
        if (prefixLen == 0 && i == key.length) {
            // just reuse this key rather than making another array of the same contents
        } else {
            byte[] tmp = new byte[i - prefixLen];
            for (int k = 0; k < tmp.length; k++) {
                tmp[k] = key[prefixLen + k];
            }
            key = tmp;
        }
        // See if any entry ends with these prefix bytes exactly
        ValTy value = null;
        if (ee.getKey().length == i) {
            value = ee.getValue();
            // Move up the start value so we don't use this entry again
            entryStart++;
        }

        List<TrieNode<ValTy>> children = buildChildren(entries, entryStart, entryEnd, i);
        return new TrieNode<ValTy>(value, key, children.toArray(new TrieNode[children.size()]));
    }

    private List<TrieNode<ValTy>> buildChildren(List<Map.Entry<byte[], ValTy>> entries,
                                                int entryStart, int entryEnd, int prefixLen) {
        List<TrieNode<ValTy>> children = new ArrayList<TrieNode<ValTy>>();
        if (entryStart < entryEnd) {
            byte prevByte = entries.get(entryStart).getKey()[prefixLen];
            for (int i = entryStart + 1; i < entryEnd; i++) {
                byte currentByte = entries.get(i).getKey()[prefixLen];
                if (currentByte != prevByte) {
                    children.add(buildNode(entries, entryStart, i, prefixLen));
                    entryStart = i;
                    prevByte = currentByte;
                }
            }
            children.add(buildNode(entries, entryStart, entryEnd, prefixLen));
        }
        return children;
    }

    public RadixTrie<ValTy> build() {
        List<Map.Entry<byte[], ValTy>> entries = new ArrayList<Map.Entry<byte[], ValTy>>(this.entries.entrySet());
        int entryStart = 0;
        ValTy rootValue = null;
        if (!entries.isEmpty() && entries.get(0).getKey().length == 0) {
            rootValue = entries.get(0).getValue();
            entryStart = 1;
        }
        List<TrieNode<ValTy>> children = buildChildren(entries, entryStart, entries.size(), 0);
        TrieNode<ValTy> root;
        // With no root value and a single child, that child becomes the root, and its non-empty
        // key is matched first by a walker.
        if (rootValue == null && children.size() == 1) {
            root = children.get(0);
        } else {
            root = new TrieNode<ValTy>(rootValue, new byte[0], children.toArray(new TrieNode[children.size()]));
        }
        return new RadixTrie<ValTy>(root);
    }

    public ValTy get(byte[] key) {
        return entries.get(key);
    }

    /**
     * An equal key already present has its value replaced, as TreeMap does. A top-level node whose
     * key covers a whole key shares that array.
     */
    public void put(byte[] key, ValTy value) {
        entries.put(key, value);
    }

}
