package common.websecurity.provider

/**
 * A web security provider the app's provider factory creates. Written from its callers
 * (com.pritario.websecurity.shasta.ShastaProviderFactory), which name the type and call no member.
 */
interface Provider
