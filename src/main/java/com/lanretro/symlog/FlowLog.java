package com.lanretro.symlog;

/**
 * Constants naming the direction, the party and the outcome of a logged flow; a request and its
 * response go to the debug log.
 */
public final class FlowLog {

    public static enum Type {
        REQUEST,
        RESPONSE
    }

    public static enum Entity {
        NMS_PSL,
        NMS_WEBKITBRIDGE,
        NMS_MANAGEMENT,
        NMS_LIFECYCLE,
        NMS_OXYGEN,
        NMS_SPOC,
        BACKEND_CC,
        BACKEND_XLS,
        BACKEND_SAS,
        BACKEND_SSO,
        BACKEND_OXYGEN,
        BACKEND_SPOC,
        BACKEND_SAS_SPOC
    }

    public static enum ResponseType {
        SUCCESS,
        ERROR
    }

    public static void logRequest(Entity from, Entity to, String action, Object data) {
        Logger.debug("FlowLog", Type.REQUEST + " " + from + " -> " + to + ": " + action + " " + data);
    }

    public static void logResponse(Entity from, Entity to, String result, Object data, ResponseType type) {
        Logger.debug("FlowLog", Type.RESPONSE + " " + from + " -> " + to + ": " + result + " " + type + " " + data);
    }
}
