/*
 * Mutable record holding a name, time range, score, count, rank, level, code and a list of
 * timestamps. perform resets every field to null and empties the times list.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;

import java.util.LinkedList;
import java.util.List;

public final class RecordData implements Callback {

    public String name = null;
    private Integer pending = null;
    public Long startTime = null;
    public Long endTime = null;

    public Double score = null;
    public Integer count = null;

    public List<Long> times = new LinkedList<>();

    public Integer rank = null;
    public Integer level = null;
    public Integer code = null;

    @Override
    public final void perform() {
        name = null;
        pending = null;
        startTime = null;
        endTime = null;
        score = null;
        count = null;
        rank = null;
        level = null;
        code = null;
        // The list is emptied in place and not replaced, so anyone holding a reference to it sees
        // it empty.
        times.clear();
    }

}
