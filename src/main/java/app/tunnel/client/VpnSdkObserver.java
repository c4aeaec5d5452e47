package app.tunnel.client;

/**
 * Receives a value the VPN SDK reports: its readiness (no value), its state, or the device's
 * authentication loss. Written from the callers in com.pritario.feature.vpn.
 */
public interface VpnSdkObserver<T> {
    void onChanged(T value);
}
