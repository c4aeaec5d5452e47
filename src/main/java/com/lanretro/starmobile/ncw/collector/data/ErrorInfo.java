package com.lanretro.starmobile.ncw.collector.data;

/**
 * Plain holder for one error's key, value, source, code, detail and level, with empty strings and
 * -1 as defaults.
 */
public final class ErrorInfo {
    public String key = "";
    public String value = "";
    public String source = "";
    public int code = -1;
    public String detail = "";
    public int level = -1;
}
