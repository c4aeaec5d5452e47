/*
 * Turns a dotted property name into a text answer by routing it to the matching callback-style
 * getter on a ProductPropertyProvider. The single suspending function moves to the main dispatcher
 * and suspends on a continuation. One branch of a large when then either calls a provider getter
 * whose callback resumes that continuation, or resumes at once with a fixed value. Whatever value
 * arrives is turned into text with toString. Both unrecognised names and null answers come back as
 * the marker string NOT_SUPPORTED, so a caller that is resumed always gets a non-null String.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import com.lanretro.ncpv2.Bootstrap
import com.lanretro.ncpv2.ProductPropertyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends the caller until exactly one answer for propertyName is available. The whole body runs
 * inside withContext on Dispatchers.Main, so every provider getter is invoked from the main
 * thread, and the caller continues on its own dispatcher afterwards. Only the ncpVersion branch
 * reads context. Any exception thrown synchronously by a provider getter propagates out of this
 * call instead of becoming NOT_SUPPORTED.
 */
suspend fun getProductPropertyLiteral(
    propertyName: String,
    provider: ProductPropertyProvider,
    context: Context
): String =
    withContext(Dispatchers.Main) {
        // suspendCoroutine lets each callback-style getter be awaited: the coroutine stays parked
        // until continuation.resume runs, whether the getter calls back immediately on this thread
        // or later. Each callback must fire exactly once. A second resume throws
        // IllegalStateException, and no resume at all leaves the caller suspended, since there is
        // no timeout here. Declaring response as Any? lets every branch hand back a value of a
        // different type.
        val response: Any? =
            suspendCoroutine { continuation ->
                when (propertyName) {
                    "nortonaccount.runtime.registeredusersignedin" -> {
                        // Names are compared exactly and case-sensitively against these literals,
                        // so a differently cased name or one with surrounding spaces falls through
                        // to the else branch. If a getter passes a Boolean true, the caller
                        // receives the text "true".
                        provider.getNortonAccountRuntimeRegisteredUserSignedIn { continuation.resume(it) }
                    }

                    "nortonaccount.runtime.usersignedin" -> {
                        provider.getNortonAccountRuntimeUserSignedIn { continuation.resume(it) }
                    }

                    "backup.configuration.enabled" -> {
                        // Each backup configuration and state key goes to its own getter. Nothing
                        // is cached in this function, so every lookup asks the provider afresh.
                        provider.getBackupConfigurationEnabled { continuation.resume(it) }
                    }

                    "backup.state" -> {
                        provider.getBackupState { continuation.resume(it) }
                    }

                    "backup.runtime.onlinebackupenabled" -> {
                        provider.getBackupRuntimeOnlineBackupEnabled { continuation.resume(it) }
                    }

                    "backup.runtime.totalprotectedfiles" -> {
                        // File counts are passed through without any formatting: if the provider
                        // supplies the number 1200, the caller receives "1200", with no grouping
                        // separators or units added.
                        provider.getBackupRuntimeTotalProtectedFiles { continuation.resume(it) }
                    }

                    "backup.runtime.totalolbuprotectedfiles" -> {
                        provider.getBackupRuntimeTotalOlbuProtectedFiles { continuation.resume(it) }
                    }

                    "backup.runtime.totalonlinespaceavailable" -> {
                        // Available space and total space come from two independent callbacks.
                        // This function never relates them, so a caller wanting a ratio must make
                        // two separate lookups and compute it.
                        provider.getBackupRuntimeTotalOnlineSpaceAvailable { continuation.resume(it) }
                    }

                    "backup.runtime.totalonlinespace" -> {
                        provider.getBackupRuntimeTotalOnlineSpace { continuation.resume(it) }
                    }

                    "backup.runtime.hasrun" -> {
                        provider.getBackupRuntimeHasRun { continuation.resume(it) }
                    }

                    "backup.runtime.configured" -> {
                        provider.getBackupRuntimeConfigured { continuation.resume(it) }
                    }

                    "configuration.ncp.url" -> {
                        // The URL comes straight from the provider's callback. If that callback
                        // yields null, the check after suspension reports NOT_SUPPORTED instead.
                        provider.getConfigurationNcpUrl { continuation.resume(it) }
                    }

                    "ncpVersion" -> {
                        // This is the only branch that uses context. It builds a new Bootstrap on
                        // every call and resumes synchronously with the script version, without
                        // any callback. Unlike the dotted lowercase names, this key is camel-case,
                        // and because matching is exact it must be sent exactly as written.
                        continuation.resume(Bootstrap(context).getNCPScriptVersion())
                    }

                    "configuration.machine.debug" -> {
                        // Answers without consulting the provider and always resumes with false,
                        // so this key yields the string "false" on every call.
                        continuation.resume(false)
                    }

                    "configuration.mts.url" -> {
                        provider.getConfigurationMtsUrl { continuation.resume(it) }
                    }

                    "product.runtime.displayname" -> {
                        provider.getProductRuntimeDisplayName { continuation.resume(it) }
                    }

                    "configuration.machine.useragent" -> {
                        // The user-agent key is served by a getter whose name lacks the machine
                        // segment of the property name. The pairing exists only in this branch, so
                        // renaming either the key or the getter means updating this line.
                        provider.getConfigurationUserAgent { continuation.resume(it) }
                    }

                    "machineidentifier.runtime.paradigm0mid" -> {
                        provider.getMachineIdentifierRuntimeParadigm0mid { continuation.resume(it) }
                    }

                    "earlyadopter.configuration.eapenabled" -> {
                        // The early-adopter enabled and allowed keys are separate lookups; nothing
                        // here combines them into a single answer.
                        provider.getEarlyAdopterConfigurationEapEnabled { continuation.resume(it) }
                    }

                    "earlyadopter.configuration.eapallowed" -> {
                        provider.getEarlyAdopterConfigurationEapAllowed { continuation.resume(it) }
                    }

                    "idsafe.state" -> {
                        provider.getIdSafeState { continuation.resume(it) }
                    }

                    "nortonaccount.runtime.naguid" -> {
                        provider.getNortonAccountRuntimeNaGuid { continuation.resume(it) }
                    }

                    "product.configuration.downloadsafeweblight" -> {
                        provider.getProductConfigurationDownloadSafeWebLight { continuation.resume(it) }
                    }

                    "product.configuration.submissionenabled" -> {
                        // As with the user-agent key, this one is served by a getter whose name
                        // drops the product.configuration prefix. It is still a fixed one-to-one
                        // mapping.
                        provider.getSubmissionEnabled { continuation.resume(it) }
                    }

                    "product.health" -> {
                        // The product, backup and entitlement health keys each have their own
                        // getter, and their answers are stringified like every other value.
                        provider.getProductHealth { continuation.resume(it) }
                    }

                    "backup.health" -> {
                        provider.getBackupHealth { continuation.resume(it) }
                    }

                    "idsafe.configuration.enabled" -> {
                        provider.getIdSafeConfigurationEnabled { continuation.resume(it) }
                    }

                    "idsafe.configuration.vaultstate" -> {
                        provider.getIdSafeConfigurationVaultState { continuation.resume(it) }
                    }

                    "stage.runtime.adddevicevisible" -> {
                        // Each stage visibility key is an independent query. A null from any of
                        // these getters becomes NOT_SUPPORTED rather than "false", so callers must
                        // handle both outcomes.
                        provider.getStageRuntimeAddDeviceVisible { continuation.resume(it) }
                    }

                    "stage.runtime.nortonstudiovisible" -> {
                        provider.getStageRuntimeNortonStudioVisible { continuation.resume(it) }
                    }

                    "stage.runtime.onlinefamilyvisible" -> {
                        provider.getStageRuntimeOnlineFamilyVisible { continuation.resume(it) }
                    }

                    "stage.runtime.nortonmvisible" -> {
                        provider.getStageRuntimeNortonmVisible { continuation.resume(it) }
                    }

                    "stage.runtime.idsafevisible" -> {
                        provider.getStageRuntimeIdSafeVisible { continuation.resume(it) }
                    }

                    "os.runtime.platform" -> {
                        // Operating-system details are read through the provider, not looked up
                        // here, so the text reflects whatever value its callback supplies.
                        provider.getOsRuntimePlatform { continuation.resume(it) }
                    }

                    "os.runtime.version" -> {
                        provider.getOsRuntimeVersion { continuation.resume(it) }
                    }

                    "os.runtime.servicepack" -> {
                        provider.getOsRuntimeServicePack { continuation.resume(it) }
                    }

                    "os.runtime.langcode" -> {
                        provider.getOsRuntimeLangCode { continuation.resume(it) }
                    }

                    "entitlement.runtime.olpchannel" -> {
                        provider.getEntitlementRuntimeOlpChannel { continuation.resume(it) }
                    }

                    "entitlement.runtime.renewsuppress" -> {
                        provider.getEntitlementRuntimeRenewSuppress { continuation.resume(it) }
                    }

                    "entitlement.runtime.enddate" -> {
                        // No date formatting happens here: the text of the end date depends
                        // entirely on the toString of whatever object the provider returns.
                        provider.getEntitlementRuntimeEndDate { continuation.resume(it) }
                    }

                    "entitlement.runtime.layoutmaxdays" -> {
                        provider.getEntitlementRuntimeLayoutMaxDays { continuation.resume(it) }
                    }

                    "entitlement.runtime.suppressnortonaccount" -> {
                        provider.getEntitlementRuntimeSuppressNortonAccount { continuation.resume(it) }
                    }

                    "entitlement.runtime.suppressonlinefamily" -> {
                        provider.getEntitlementRuntimeSuppressOnlineFamily { continuation.resume(it) }
                    }

                    "entitlement.runtime.remainingdays" -> {
                        provider.getEntitlementRuntimeRemainingDays { continuation.resume(it) }
                    }

                    "entitlement.runtime.remainingdaysabsolute" -> {
                        // Remaining days and its absolute variant are distinct keys with distinct
                        // getters. This function does no arithmetic on either, so any difference
                        // in sign or size comes from the provider.
                        provider.getEntitlementRuntimeRemainingDaysAbsolute { continuation.resume(it) }
                    }

                    "entitlement.runtime.maxdays" -> {
                        provider.getEntitlementRuntimeMaxDays { continuation.resume(it) }
                    }

                    "entitlement.runtime.islimitedoem" -> {
                        provider.getEntitlementRuntimeIsLimitedOem { continuation.resume(it) }
                    }

                    "entitlement.runtime.featuresetid" -> {
                        provider.getEntitlementRuntimeFeatureSetId { continuation.resume(it) }
                    }

                    "entitlement.runtime.cancelcode" -> {
                        provider.getEntitlementRuntimeCancelCode { continuation.resume(it) }
                    }

                    "entitlement.runtime.licensestate" -> {
                        provider.getEntitlementRuntimeLicenseState { continuation.resume(it) }
                    }

                    "entitlement.runtime.licensetype" -> {
                        provider.getEntitlementRuntimeLicenseType { continuation.resume(it) }
                    }

                    "entitlement.runtime.ispostactivationstate" -> {
                        provider.getEntitlementRuntimeIsPostActivationState { continuation.resume(it) }
                    }

                    "entitlement.runtime.ispostexpirationgraceactive" -> {
                        provider.getEntitlementRuntimeIsPostExpirationGraceActive { continuation.resume(it) }
                    }

                    "entitlement.runtime.licenseattributes" -> {
                        provider.getEntitlementRuntimeLicenseAttributes { continuation.resume(it) }
                    }

                    "entitlement.runtime.ccauthfail" -> {
                        provider.getEntitlementRuntimeCcAuthFail { continuation.resume(it) }
                    }

                    "entitlement.runtime.skucurrent" -> {
                        provider.getEntitlementRuntimeSkuCurrent { continuation.resume(it) }
                    }

                    "entitlement.runtime.skufamily" -> {
                        provider.getEntitlementRuntimeSkuFamily { continuation.resume(it) }
                    }

                    "entitlement.runtime.seatcount" -> {
                        provider.getEntitlementRuntimeSeatCount { continuation.resume(it) }
                    }

                    "entitlement.runtime.partnerid" -> {
                        provider.getEntitlementRuntimePartnerId { continuation.resume(it) }
                    }

                    "entitlement.runtime.prodblueprint_partnerunitid" -> {
                        // Keys containing underscores, such as these partner unit keys and the
                        // two- and three-letter language code keys further down, must keep the
                        // underscore, because the when compares whole strings.
                        provider.getEntitlementRuntimeProdBluePrintPartnerUnitId { continuation.resume(it) }
                    }

                    "entitlement.runtime.prodblueprint_partnerunitname" -> {
                        provider.getEntitlementRuntimeProdBluePrintPartnerUnitName { continuation.resume(it) }
                    }

                    "entitlement.runtime.productmajorversionid" -> {
                        provider.getEntitlementRuntimeProductMajorVersionId { continuation.resume(it) }
                    }

                    "entitlement.runtime.productlineid" -> {
                        provider.getEntitlementRuntimeProductLineId { continuation.resume(it) }
                    }

                    "entitlement.runtime.productserialnumber" -> {
                        provider.getEntitlementRuntimeProductSerialNumber { continuation.resume(it) }
                    }

                    "entitlement.runtime.producttemplatecategory" -> {
                        provider.getEntitlementRuntimeProductTemplateCategory { continuation.resume(it) }
                    }

                    "entitlement.runtime.producttemplateversion" -> {
                        provider.getEntitlementRuntimeProductTemplateVersion { continuation.resume(it) }
                    }

                    "entitlement.runtime.productfamilyshortname" -> {
                        provider.getEntitlementRuntimeProductFamilyShortName { continuation.resume(it) }
                    }

                    "entitlement.runtime.renewalcount" -> {
                        provider.getEntitlementRuntimeRenewalCount { continuation.resume(it) }
                    }

                    "entitlement.runtime.remainingseatcount" -> {
                        provider.getEntitlementRuntimeRemainingSeatCount { continuation.resume(it) }
                    }

                    "entitlement.runtime.isautorenew" -> {
                        provider.getEntitlementRuntimeIsAutoRenew { continuation.resume(it) }
                    }

                    "entitlement.runtime.isprerelease" -> {
                        provider.getEntitlementRuntimeIsPreRelease { continuation.resume(it) }
                    }

                    "entitlement.configuration.showspecialoffernotification" -> {
                        provider.getEntitlementConfigurationShowSpecialOfferNotification { continuation.resume(it) }
                    }

                    "entitlement.runtime.registered" -> {
                        provider.getEntitlementRuntimeRegistered { continuation.resume(it) }
                    }

                    "entitlement.runtime.isppoem" -> {
                        provider.getEntitlementRuntimeIsPpoem { continuation.resume(it) }
                    }

                    "entitlement.health" -> {
                        provider.getEntitlementHealth { continuation.resume(it) }
                    }

                    "os.runtime.countrycode" -> {
                        provider.getOsRuntimeCountryCode { continuation.resume(it) }
                    }

                    "product.runtime.name" -> {
                        provider.getProductRuntimeName { continuation.resume(it) }
                    }

                    "product.runtime.version" -> {
                        provider.getProductRuntimeVersion { continuation.resume(it) }
                    }

                    "product.runtime.langcode_2letter" -> {
                        // The two- and three-letter language codes are separate keys. This
                        // function never derives one from the other.
                        provider.getProductRuntimeLangCode2Letter { continuation.resume(it) }
                    }

                    "product.runtime.langcode_3letter" -> {
                        provider.getProductRuntimeLangCode3Letter { continuation.resume(it) }
                    }

                    "entitlement.runtime.skumedia" -> {
                        provider.getEntitlementRuntimeSkuMedia { continuation.resume(it) }
                    }

                    "os.runtime.defenderlimitedperiodicscanenabled" -> {
                        provider.getOsRuntimeDefenderLimitedPeriodicScanEnabled { continuation.resume(it) }
                    }

                    "entitlement.runtime.alertdownloadsafeweblite" -> {
                        provider.getEntitlementRuntimeAlertDownloadSafeWebLite { continuation.resume(it) }
                    }

                    "entitlement.runtime.isserialized" -> {
                        // This is the last explicit key. Any other name resumes through the else
                        // branch with the NOT_SUPPORTED marker, so the continuation is still
                        // resumed exactly once.
                        provider.getEntitlementRuntimeIsSerialized { continuation.resume(it) }
                    }

                    else -> continuation.resume("NOT_SUPPORTED")
                }
            }

        // Null can only come from a provider getter or the script-version lookup, because the
        // debug and fallback branches resume with non-null values. Mapping null to NOT_SUPPORTED
        // means a caller cannot tell a missing value apart from an unknown key.
        if (response != null) {
            // A non-null value is rendered with its own toString: Boolean false gives "false", Int
            // 3 gives "3", and a String comes back unchanged.
            response.toString()
        } else {
            "NOT_SUPPORTED"
        }
    }
