/*
 * Verifies a JWS file in JSON serialization and then checks that the files it lists are unchanged.
 * verifyChaining takes the first signature's protected header and reads its x5c certificate list.
 * It passes that list to LocalKeyStore against its root certificates, checks the signature with
 * the first certificate's key, and on success loads the payload's path-to-digest pairs into
 * fileSha2Map. verify runs verifyPackage only after that succeeds, and verifyPackage hashes each
 * listed file under rootPath.
 */
package com.lanretro.ncpv2.jwsverifier

import android.util.Base64
import com.lanretro.symlog.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.PKIXCertPathBuilderResult
import java.security.cert.X509Certificate
import java.util.LinkedHashMap

class JwsAuthentication(val jws: File, rootPath: File) {

    private val tag = "JwsAuthentication"

    /**
     * Keys are paths relative to parentPath and values are expected SHA-256 hex strings; insertion
     * order follows the payload, so files are checked in that order.
     */
    private val fileSha2Map : LinkedHashMap<String, String> = LinkedHashMap()

    private fun decode(encodedString: String): ByteArray {
        // JWS header, payload and signature segments use the URL-safe base64 alphabet.
        return Base64.decode(encodedString, Base64.URL_SAFE)
    }

    /**
     * x5c entries use standard base64 rather than the URL-safe alphabet, hence the separate
     * decoder.
     */
    private fun decodeCert(encodedBytes: ByteArray): ByteArray {
        return Base64.decode(encodedBytes, Base64.DEFAULT)
    }

    private fun getCertificate(cert: String): X509Certificate {
        val certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
        val certData = cert.toByteArray()
        val certBytes = decodeCert(certData)

        val certBuffer: InputStream = ByteArrayInputStream(certBytes)
        return certificateFactory.generateCertificate(certBuffer) as X509Certificate
    }

    /**
     * publicKey is a base64 certificate string, not a raw key; the key is taken from the parsed
     * certificate.
     */
    private fun isSignatureValid(data: ByteArray, signature: ByteArray,
                                 publicKey: String): Boolean {
        //The actual certificate
        val certificate: X509Certificate = getCertificate(publicKey)

        //Get the public key from the certificate
        val publicKeyFromInputStream: PublicKey? = certificate.publicKey


        //Now the Signature
        val sig: Signature = Signature.getInstance(SHA2ALGORITHM)

        //verify signature
        sig.initVerify(publicKeyFromInputStream)
        sig.update(data)

        return sig.verify(signature)
    }

    private fun verifyCertsChaining(certs: List<String>): PKIXCertPathBuilderResult {

        val pkc: ArrayList<X509Certificate> = arrayListOf()
        for (i in certs) {
            pkc.add(getCertificate(i))
        }

        return LocalKeyStore.verifyCertsChaining(pkc, LocalKeyStore.rootCerts)
    }

    private fun verifyPackage(): Boolean {

        // Returns false at the first mismatch; an empty map returns true.
        for ((key, value) in fileSha2Map) {
            val jsonPackageFullPath = File(parentPath, key).absolutePath
            val fileSha256 = Sha256().calcFileSha2(jsonPackageFullPath)

            // Case-insensitive, so an uppercase hex digest in the payload matches a lowercase
            // computed one.
            if (fileSha256.compareTo(value, ignoreCase = true) != 0) {
                return false
            }
        }
        return true
    }


    private val parentPath: File = rootPath

    fun verify(): Boolean {
        // verifyPackage needs fileSha2Map, which only a successful signature check fills, so it
        // runs only when chaining returns true.
        var verificationResult = verifyChaining()
        if (verificationResult) {
            verificationResult = verifyPackage()
        }
        return verificationResult
    }

    internal fun verifyChaining(): Boolean {
        //Reject files larger than 100 MB

        if (jws.length() > MAX_FILE_SIZE) {
            // Size is checked before readText, so an oversized file is never loaded into memory.
            return false
        }
        //Read the JWS file
        val jwsFile = jws.readText()
        // Parse the JWS
        val json = Json.Default
        val jwsFileObject = json.decodeFromString(JsonWebSignature.serializer(), jwsFile)

        //===================================HEADERs for Certificate Chain=============================================

        //get the protected header of the first signature
        val headers = jwsFileObject.signatures[0].`protected`

        // Kept encoded, because the signing input uses the encoded payload, not the decoded JSON.
        val payloadString = jwsFileObject.payload

        //Get the x5c certificates from the header
        val header = json.decodeFromString(X5cMap.serializer(), String(decode(headers),
            Charset.forName("UTF-8")))

        val certs = header.x5c.toList()


        // Any other chain length is rejected before any certificate is parsed.
        if (certs.size != EXPECTED_CERTS) {
            return false
        }

        //=============================AFTER HEADERS with CERTIFICATE CHAIN===========================================

        Logger.debug(tag, "before chain validation")

        verifyCertsChaining(certs)

        Logger.debug(tag, "after chain validation")


        //=========SIGNATURE VERIFICATION=============
        //get the signature

        val signature = jwsFileObject.signatures[0].signature


        //concatenating the b64encode(header) and b64encode(payload)

        val decodedSignatureData = decode(signature)
        // The signing input is the encoded header, a dot, then the encoded payload, e.g. "aGVs"
        // and "cGF5" give "aGVs.cGF5".
        var decodedPayload = headers + "."
        decodedPayload += payloadString


        Logger.debug(tag, "before signature verification")

        // certs[0] is the certificate whose key must match the signature.
        val certificateVerificationResult = isSignatureValid(decodedPayload.toByteArray(), decodedSignatureData, certs[0])

        Logger.debug(tag, "after signature verification")

        if (certificateVerificationResult) {
            Logger.debug(tag, "before payload retrieval")

            // Each payload value must be a JSON primitive; content yields its text without quotes,
            // as in "a.txt" mapped to its hex digest.
            val content = json.parseToJsonElement(String(decode(payloadString), Charset.forName("UTF-8"))).jsonObject.entries.iterator()

            while (content.hasNext()) {
                val (key, value) = content.next()
                fileSha2Map[key] = value.jsonPrimitive.content
            }
            Logger.debug(tag, "after payload retrieval")

        }

        // On false, fileSha2Map stays unfilled.
        return certificateVerificationResult
    }

}
