package com.drariro.sdk;

import app.sdk.core.vpn.ConnectionEndpoint;

/**
 * This class serves as an internal state container class for the states exposed by the @DrariRoState
 */
public abstract class InternalState {

    public enum VpnStates {
        VPN_PREPARE_SUCCESS,
        VPN_PREPARE_CANCELLED,
        VPN_CONNECTING,
        VPN_CONNECTED,
        VPN_ERROR,
        VPN_PAUSED,
        VPN_RESUMING,
        VPN_RESTARTING,
        VPN_DISCONNECTED,
        VPN_RUNNING_DIAGNOSTICS,
        VPN_CONNECTION_DROPPED,
        KILL_SWITCH_ACTIVE,
        VPN_PERMISSION_REVOKED
    }

    public enum InitiationSources
    {
        NOT_SET,
        UI,                     //Triggered by the user
        NETWORK_CHANGE,         //Triggered due to network change
        APP_UPDATE,             //Triggered due to the app being updated
        FIRST_INSTALL,          //Triggered when the app is installed
        ON_BOOT,                //Triggered when the android device is rebooted and a reconnected is required
        RECONNECTION_JOB,       //Triggered by the network job scheduler
        CONNECTION_RESET,       //Triggered by the KillSwitchState VPN_CONNECTION_DROPPED for automatic reconnection
        KILL_SWITCH_RECONNECT,  //Triggered after disconnected when killswitch is enabled
    }

    public enum ConnectingStates {
        START,                      //This state will be triggered when the connection process is started
        DISCOVERY_STARTED,          //This state will be triggered when discovery is started
        DISCOVERY_SUCCESS,          //This state will be triggered when discovery is successful
        WAITING_FOR_SERVER_REPLY,
        RECEIVED_SERVER_REPLY,
        RECONNECTING,
    }

    public enum NetworkState {
        DISCONNECTED,
        CONNECTED,
        TETHERING,
        HOTSPOT;
    }

    public static class NetworkStateInfo {
        public final NetworkState state;
        public final String reason;

        public NetworkStateInfo(NetworkState state, String reason) {
            this.state = state;
            this.reason = reason;
        }

        public static NetworkStateInfo of(NetworkState state) {
            return new NetworkStateInfo(state, null);
        }

        public static NetworkStateInfo withReason(NetworkState state, String reason) {
            return new NetworkStateInfo(state, reason);
        }
    }

    public static class VpnStateInfo {
        public final VpnStates vpnState;
        public final ConnectingStates connectingState;
        public final DrariRoState.Errors errors;
        public final String reason;
        public final ConnectionEndpoint endpoint;
        public InitiationSources initiationSource = InitiationSources.NOT_SET;
        public int errorCode;

        public VpnStateInfo(VpnStates vpnState, DrariRoState.Errors errors, String reason, ConnectionEndpoint endpoint, ConnectingStates connectingState) {
            this.vpnState = vpnState;
            this.errors = errors;
            this.reason = reason;
            this.endpoint = endpoint;
            this.connectingState = connectingState;
        }

        public static VpnStateInfo of(VpnStates state) {
            return new VpnStateInfo(state, null, null, null, null);
        }

        public static VpnStateInfo ofConnecting(VpnStates state, ConnectingStates connectingState) {
            return new VpnStateInfo(state, null, null, null, connectingState);
        }

        public static VpnStateInfo ofInitiation(VpnStates state, ConnectingStates connectingState, InitiationSources initiationSource) {
            VpnStateInfo vpnStateInfo = new VpnStateInfo(state, null, null, null, connectingState);
            vpnStateInfo.initiationSource = initiationSource;
            return vpnStateInfo;
        }

        public static VpnStateInfo ofEndpoint(VpnStates state, ConnectingStates connectingState, ConnectionEndpoint endpoint) {
            return new VpnStateInfo(state, null, null, endpoint, connectingState);
        }

        public static VpnStateInfo ofError(VpnStates state, DrariRoState.Errors errors) {
            return new VpnStateInfo(state, errors, null, null, null);
        }

        public static VpnStateInfo ofErrorCode(VpnStates state, DrariRoState.Errors errors, int errorCode) {
            VpnStateInfo vpnStateInfo = new VpnStateInfo(state, errors, null, null, null);
            vpnStateInfo.errorCode = errorCode;
            return vpnStateInfo;
        }

        public static VpnStateInfo ofEndpointState(VpnStates state, ConnectionEndpoint endpoint) {
            return new VpnStateInfo(state, null, null, endpoint, null);
        }

        public static VpnStateInfo ofReason(VpnStates state, String reason) {
            return new VpnStateInfo(state, null, reason, null, null);
        }

        public static VpnStateInfo ofReasonDetails(VpnStates state, String reason, ConnectingStates connectingState, ConnectionEndpoint endpoint) {
            return new VpnStateInfo(state, null, reason, endpoint, connectingState);
        }
    }

    public static final String USER_DISCONNECTED = "user_disconnected";
    public static final String USER_CANCELLED = "user_cancelled";
    public static final String VPN_PREPARE_FAILED = "vpn_prepare_failed";
}
