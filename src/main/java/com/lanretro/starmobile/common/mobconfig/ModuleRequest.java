package com.lanretro.starmobile.common.mobconfig;

/**
 * One module of a configuration query: its name, the module version asked for and the query flag
 * (the detection status sent with it; null lets the query use its default).
 */
final class ModuleRequest {
    final String moduleName;
    final Integer version;
    final Integer queryFlag;

    ModuleRequest(String moduleName, Integer version, Integer queryFlag) {
        this.moduleName = moduleName;
        this.version = version;
        this.queryFlag = queryFlag;
    }

    ModuleRequest(String moduleName, Integer version) {
        this(moduleName, version, null);
    }
}
