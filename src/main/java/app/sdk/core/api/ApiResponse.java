package app.sdk.core.api;

/**
 * An answer of the VPN service. Written from com.drariro.sdk.api.ApiException, which keeps the
 * answer's status; nothing in the tree reads a status's fields.
 */
public class ApiResponse {
    public static class Status {
    }
}
