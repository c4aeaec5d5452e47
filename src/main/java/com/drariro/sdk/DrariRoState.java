/*
 * An immutable public status report that pairs a State with at most one detail, either an Errors
 * value or a free-text reason. Each constructor sets one detail or none and leaves the other null.
 * equals, hashCode and toString all use the three fields, so two reports with the same state but
 * different reasons are not equal.
 */
package com.drariro.sdk;

import java.util.Objects;

public class DrariRoState {


    public enum State {
        VPN_PREPARE_SUCCESS,
        VPN_PREPARE_CANCELLED,
        VPN_CONNECTING,
        VPN_CONNECTED,
        VPN_ERROR,
        VPN_PAUSED,
        VPN_DISCONNECTED,
        RUNNING_DIAGNOSTICS,
        NO_INTERNET,
        HOTSPOT,
        APP_ERROR
    }

    /**
     * Error Items.
     */
    public enum Errors {
        DISCOVERY_FAILED,
        DISCOVERY_FAILED_FALLBACK_USED,
        DISCOVERY_FAILED_401_FALLBACK_USED,
        OPENVPN_CONFIG_FAILED,
        KILL_SWITCH_ACTIVE,
        VPN_CONNECTION_DROPPED,
        AUTH_FAILED,
        HOSTILE_NETWORK,
        UNKNOWN_ERROR,
        VPN_PERMISSION_REVOKED

    }

    public final State state;
    public final String reason;
    public final Errors error;


    /**
     * Neither an error nor a reason is attached, so both stay null.
     */
    public DrariRoState(State state) {
        this.state = state;
        this.reason = null;
        this.error = null;
    }

    public DrariRoState(State state, Errors error) {
        this.state = state;
        this.reason = null;
        this.error = error;
    }

    public DrariRoState(State state, String reason) {
        this.state = state;
        this.reason = reason;
        this.error = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DrariRoState that = (DrariRoState) o;
        return state == that.state &&
                Objects.equals(reason, that.reason) &&
                error == that.error;
    }

    @Override
    public int hashCode() {
        return Objects.hash(state, reason, error);
    }

    @Override
    public String toString() {
        // The state is printed under the label "type", so log lines read type=VPN_CONNECTED rather
        // than state=.
        return "DrariRoState{" +
                "type=" + state +
                ", reason='" + reason + '\'' +
                ", error=" + error +
                '}';
    }
}
