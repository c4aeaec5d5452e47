package com.lanretro.starmobile.result;

import com.lanretro.starmobile.engine.ObjectStore;

/** A query job's result kept in a key-value store. */
public final class QueryResultImpl extends ObjectStore implements QueryResult {
}
