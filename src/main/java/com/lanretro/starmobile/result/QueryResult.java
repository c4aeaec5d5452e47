package com.lanretro.starmobile.result;

import com.lanretro.starmobile.engine.ValueStore;

/**
 * The result of one query job of the Insight classifier, by key: status (1), the file's signature
 * (100), its time to live in hours (101), the reputation's format version (103), the reputation
 * (104) and the job's request id (105).
 */
public interface QueryResult extends ValueStore {
}
