/*
 * Supplies the trust roots and the path building used by JwsAuthentication. rootCerts reads the
 * platform CA store on every access and keeps only certificates whose subject matches one of three
 * fixed names. verifyCertsChaining uses those as trust anchors and asks the Bouncy Castle PKIX
 * builder for a path from the first supplied certificate through the rest.
 */
package com.lanretro.ncpv2.jwsverifier

import com.lanretro.symlog.Logger
import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.KeyStore
import java.security.Security
import java.security.cert.CertPathBuilder
import java.security.cert.CertStore
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXBuilderParameters
import java.security.cert.PKIXCertPathBuilderResult
import java.security.cert.TrustAnchor
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate
import java.util.HashSet

object LocalKeyStore {


    /**
     * Runs once, on first use of the object, so that the "BC" provider named in
     * verifyCertsChaining can be found.
     */
    init {
        Security.addProvider(BouncyCastleProvider())
    }

    private val tag : String = LocalKeyStore::class.java.simpleName

    private const val ANDROID_CERT_STORE = "AndroidCAStore"

    private const val VerisignPrincipalName = "CN=VeriSign Class 3 Public Primary Certification Authority"
    private const  val DigisignPrincipalIDRoot = "CN=DigiCert Assured ID Root"
    private const val DigisignPrincipalGlobalRoot = "CN=DigiCert Global Root CA"

    val rootCerts:Set<X509Certificate> get(){

        val result = HashSet<X509Certificate>()

        val ks = KeyStore.getInstance(ANDROID_CERT_STORE).apply {
            load(null, null)
        }


        // A failing alias, such as a non-X.509 entry that fails the cast, is logged and skipped
        // rather than ending the loop.
        for (aliasEnum in ks.aliases()){
            try {
                val certificate = ks.getCertificate(aliasEnum) as X509Certificate

                // Matching is by substring of the whole subject DN, so extra attributes beside the
                // common name still match.
                if (certificate.subjectDN.name.contains(VerisignPrincipalName)
                    || certificate.subjectDN.name.contains(DigisignPrincipalIDRoot)
                    || certificate.subjectDN.name.contains(DigisignPrincipalGlobalRoot)
                ) {
                    result.add(certificate)
                }
            }
            catch (ex:Exception){
              Logger.error(tag, ex.message)
            }
        }
        return result
    }


    fun verifyCertsChaining(ourCerts: ArrayList<X509Certificate>, trustedRootCerts: Set<X509Certificate>): PKIXCertPathBuilderResult {

        val target = X509CertSelector().apply {
            `certificate` = ourCerts[0]
        }

        val trust = HashSet<TrustAnchor>().apply {
            for (rootCert in trustedRootCerts) {
                add(TrustAnchor(rootCert, null))
            }
        }

        // If rootCerts came back empty, this constructor throws, because PKIX parameters need at
        // least one trust anchor.
        val params = PKIXBuilderParameters(trust, target).apply {
            isRevocationEnabled = false
            date = ourCerts[0].notAfter
            addCertStore(CertStore.getInstance("Collection", CollectionCertStoreParameters(ourCerts), "BC"))
        }

        // Throws when no path links ourCerts[0] to an anchor; intermediates come only from
        // ourCerts.
        val path = CertPathBuilder.getInstance("PKIX", "BC").build(params)
        return path as PKIXCertPathBuilderResult
    }

}
