package com.lanretro.feature.systemadvisor;

/**
 * One device risk the advisor checks: its type (a key of {@link RiskTypeRegistry}) and the
 * outcome of the last scan: 0 no risk, 1 risk found, 2 scan failed, 3 not supported here.
 */
final class Risk {
    private final int type;
    private final int status;

    Risk(int type, int status) {
        this.type = type;
        this.status = status;
    }

    final int getType() {
        return type;
    }

    final int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Risk{type=" + type + ", status=" + status + "}";
    }
}
