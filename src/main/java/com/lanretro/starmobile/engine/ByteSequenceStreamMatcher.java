package com.lanretro.starmobile.engine;

import android.util.SparseBooleanArray;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.definitionsfiles.HasFileContentProperty;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements stream-based matching for byte sequences.
 *
 * <p>The first time a byte sequence needs a test, we search the entire remainder of the stream
 * and record matches or the fact that no match exists. Subsequent checks for presence are tested
 * against the recorded information.</p>
 */
public final class ByteSequenceStreamMatcher implements MatchState {

    /**
     * This must not exceed the mark limit used in fillWindow, or reset() could fail after a full
     * read.
     */
    private static final int BUFFER_SIZE = 4096;

    /** buffer to search within */
    private final byte[] buffer;

    /** the byte sequences to check, mapped to their ids */
    private final Map<MalwareDefsProtobuf.ByteSequence, Integer> sequences;

    /** the stream containing file content */
    private final BufferedInputStream stream;

    /** start position of our current buffer */
    private long windowStart = 0;

    /** end position of our current buffer */
    private long windowEnd = 0;

    /** the position of the stream */
    private long position = 0;

    /** true when we have reached EOF, false otherwise */
    private boolean endOfStream = false;

    /** recorded match results, by byte sequence id */
    private SparseBooleanArray results = null;

    /**
     * Creates a matcher for the given byte sequences.
     * @param sequences the binary patterns to search for
     * @param inputStream the stream to search
     * @param position the offset at which to start reading
     */
    public ByteSequenceStreamMatcher(Map<MalwareDefsProtobuf.ByteSequence, Integer> sequences,
                                     BufferedInputStream inputStream, long position) {
        // The view is read-only, but it still reflects later changes the caller makes to the map.
        this.sequences = Collections.unmodifiableMap(sequences);
        this.stream = inputStream;
        this.position = position;
        this.buffer = new byte[BUFFER_SIZE];
    }

    /**
     * Search for a particular pattern within a stream buffer
     * @param searchPattern the search pattern
     * @return -1 if match incomplete (need more data), 0 if complete but no match or
     *     1 if match
     */
    private int searchWindow(SearchPattern searchPattern) {
        byte[] pattern = searchPattern.pattern;
        short[] badCharShift = searchPattern.badCharShift;
        // Pattern starts and ends are absolute stream offsets; subtracting windowStart makes them
        // buffer indexes.
        int patternOffset = (int) (searchPattern.start - windowStart);
        long searchEnd = searchPattern.end - windowStart;

        // This is the last buffer offset at which the whole pattern still fits inside the data
        // read so far.
        long maxOffset = windowEnd - windowStart - pattern.length;
        while (patternOffset <= maxOffset) {
            // if offset + pattern length > end, then maximum
            // of pattern length - 1 will be searched by the bad char shift.
            // So cannot match because we need to read all pattern.length.
            if (patternOffset + pattern.length > searchEnd) {
                StarMobileLog.debug("no match");
                return 0; // search complete, no match
            }

            int shiftOffset = 0;
            // match the pattern from end to start
            for (int i = pattern.length - 1; i >= 0; --i) {
                if (pattern[i] != buffer[patternOffset + i]) {
                    // found a mismatch
                    short last = badCharShift[buffer[patternOffset + i] &0xFF];
                    // bad char must have position less than i, which is current
                    // mismatch position, otherwise some bytes will be skipped
                    // because shift could be less than 1
                    shiftOffset = Math.max(1, i - last);
                    // Shifting aligns the mismatched byte with its last occurrence in the pattern;
                    // at least 1 so the search always advances. For example, a mismatch at i=5 on
                    // a byte last seen at 2 shifts by 3.
                    break;
                }
            }

            // if no mismatch found, we have a match
            if (shiftOffset == 0) {
                StarMobileLog.debug("find a match at: %d, byte seq id is %d",
                        windowStart + patternOffset,
                        searchPattern.id);
                return 1;
            }

            // shift the search offset
            patternOffset += shiftOffset;
        }
        // if we went into the if-branch above on the previous iteration, start points
        // to possible match.
        // if we had a mismatch in the previous iteration, start points toward
        // the first byte before pattern. So the next start will be after the
        // mismatching byte.
        searchPattern.start = windowStart + patternOffset;
        // Running out of buffered data leaves the outcome open, and start is saved so the next
        // window resumes from there.
        return -1;
    }

    /**
     * Searches the entire remaining steam contents for all byte sequences and records
     * whether each one matches.
     *
     * <p>This method is only called the first time matching occurs. It calculates the status of
     * all values for which the current byte sequence has a valid search region, then stores them
     * for later consultation.</p>
     */
    private void matchAll() {
        // initialize all search pattern
        List<SearchPattern> searchPatterns = new ArrayList<SearchPattern>();
        for (Map.Entry<MalwareDefsProtobuf.ByteSequence, Integer> seq : sequences.entrySet()) {
            searchPatterns.add(new SearchPattern(seq.getKey(), seq.getValue().intValue()));
        }
        // Each pass reads one window and tests every still-open pattern against it, until all have
        // a result.
        while (!searchPatterns.isEmpty()) {
            fillWindow();
            Iterator<SearchPattern> iterator = searchPatterns.iterator();
            while (iterator.hasNext()) {
                SearchPattern pattern = iterator.next();

                boolean requeue = true;
                // make sure the search region is within content range
                if (pattern.start >= windowStart
                        && pattern.start + pattern.pattern.length <= this.windowEnd) {
                    int matchResult = searchWindow(pattern);
                    if (matchResult == 1) {
                        // match this pattern
                        results.put(pattern.id, true);
                        requeue = false;
                    } else if (matchResult == 0) {
                        // mismatch
                        results.put(pattern.id, false);
                        requeue = false;
                    }
                }
                if (requeue) {
                    // keep the smallest starting position to avoid redundant reading
                    position = Math.min(position, pattern.start);
                }
                // At end of stream no more data can arrive, so any pattern still open is recorded
                // as not matching.
                if (requeue && this.endOfStream) {
                    // no need to requeue, all remaining elements default to false
                    results.put(pattern.id, false);
                    requeue = false;
                }

                if (!requeue) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Fill the buffer with the contents of the InputStream. Reposition the InputStream to a
     * previous position if necessary.
     */
    private void fillWindow() {
        if (this.endOfStream) {
            // EOF is set and buffer was emptied, there is no window anymore.
            this.windowStart = 0;
            this.windowEnd = 0;
            return;
        }
        try {
            // Positive means position is inside the current window (rewind to the mark), negative
            // means it lies ahead (skip forward), and zero means continue reading.
            long skip = windowEnd - position;
            if (skip == 0) {
                // continuous seeking, no skip
                skip = 0;
            } else if (skip > 0) {
                // the position lies inside the current window: go back to the window start
                // and skip forward to the position
                stream.reset();
                // This gives the distance from the window start; for example, window 100..4196
                // with position 200 gives skip = 4196 - 200 = 3896, then 4096 - 3896 = 100.
                skip = windowEnd - windowStart - skip;
            } else {
                skip = -skip;
            }
            long bytesSkipped = 0;
            if (skip > 0) {
                do {
                    bytesSkipped = stream.skip(skip);
                    skip = skip - bytesSkipped;
                } while (bytesSkipped > 0 && skip > 0);
                // When skip stops early, position is moved back by the bytes that could not be
                // skipped, so it matches where the stream really is.
                this.position -= skip;
            }
            // mark the window start so a later fill can go back to it
            stream.mark(BUFFER_SIZE);
            // read new content
            int totalRead = 0;
            int numRead = 0;
            while (totalRead < buffer.length) {
                numRead = stream.read(buffer, totalRead, buffer.length - totalRead);
                if (numRead < 0) {
                    break;
                }
                totalRead += numRead;
            }
            // A short read that did not reach -1 leaves endOfStream false, so the next fill keeps
            // reading.
            this.endOfStream = (numRead < 0);
            this.windowStart = this.position;
            this.windowEnd = this.windowStart + totalRead;
            // mark the next position so next fill will
            // reposition the stream in the right place.
            this.position = this.windowEnd;
        } catch (IOException e) {
            // A read failure is treated as end of stream; every pattern still open will then be
            // recorded as not matching.
            this.endOfStream = true;
            this.windowStart = 0;
            this.windowEnd = 0;
        }
    }

    /**
     * This matcher keeps no cached result.
     * @return always returns null
     */
    @Override
    public Integer getResult() {
        // This matcher does not cache a single result; its match results are stored per sequence
        // id in results.
        return null;
    }

    /**
     * @param result unused
     */
    @Override
    public void setResult(Integer result) {
        // no op
    }

    /**
     * Searches for the presence of the configured byte sequence.
     *
     * @param value the descriptor of a property that is being tested; must be a byte sequence
     * @param <T> the type of the property to test; must be a byte sequence
     * @return {@code true} if a match occurred, {@code false} otherwise
     */
    @Override
    public <T> boolean matches(ScoredProperty<T> value) {
        HasFileContentProperty property = (HasFileContentProperty) value.getValue();
        boolean matched = false;
        switch (property) {
            case BYTE_SEQUENCE:
                // The first query scans the stream once for every sequence, and later queries only
                // look up the stored results.
                if (this.results == null) {
                    this.results = new SparseBooleanArray();
                    matchAll();
                }
                // The order of the scored property is its byte-sequence id; an id that was never
                // recorded reads as false.
                matched = results.get(value.getOrder());
                break;
            // Only BYTE_SEQUENCE properties can match; every other property reads as false.
            default:
                break;
        }
        StarMobileLog.debug("match result for property with id %d is %b", value.getOrder(), matched);
        return matched;
    }
}
