/*
 * Validates a server's certificate chain against the platform's default trust store and records
 * the chain it was given, so callers can read it after a TLS handshake. The two-argument server
 * check passes a null host to the three-argument one. That method takes the first X509TrustManager
 * from a default factory, stores the non-null certificates in certChain, and then runs either the
 * plain check or the host-aware check. Because certChain is written before the empty-chain test
 * and before validation, it holds the presented chain even when validation throws.
 */
package com.pritario.staplerclassifiers.networkdetections.sslmitm

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import lib.stapler.common.network.trust.CertChainTrustManager
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * This trust manager validates the cert chain and captures it.
 */
class CertChainCapturingTrustManager : CertChainTrustManager {

    /**
     * Overwritten on each server check that receives a non-null chain and finds a default trust
     * manager; the task reads it after a request, including after a failed handshake.
     */
    override var certChain: List<X509Certificate>? = null
        private set

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        checkServerTrusted(chain, authType, null)
    }

    /**
     * Validates the chain with the platform's default trust manager, using the host-aware check
     * when a host is given.
     */
    @Throws(CertificateException::class)
    fun checkServerTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        host: String?,
    ): List<X509Certificate> {
        val defaultTrustManager = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm(),
        )

        // A null KeyStore makes the factory use the platform's default trusted certificates.
        defaultTrustManager.init(null as KeyStore?)
        val trustManagers = defaultTrustManager.trustManagers
        val x509Managers = trustManagers.mapNotNull { trustManager ->
            return@mapNotNull trustManager as? X509TrustManager
        }
        // Only the first X509TrustManager is used; if there is none, the chain cannot be verified
        // and the call throws.
        val x509Manager = x509Managers.firstOrNull()
        if (chain == null || x509Manager == null) {
            throw CertificateException("Failed to verify cert chain.")
        }
        certChain = chain.filterNotNull()
        if (chain.isEmpty()) {
            throw CertificateException("Failed to verify cert chain.")
        }
        if (host.isNullOrEmpty()) {
            x509Manager.checkServerTrusted(chain, authType)
        } else {
            val extendedX509Manager = X509TrustManagerExtensions(x509Manager)
            extendedX509Manager.checkServerTrusted(chain, authType, host)
        }
        return chain.toList()
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
