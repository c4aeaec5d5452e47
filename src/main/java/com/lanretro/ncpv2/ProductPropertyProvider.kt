package com.lanretro.ncpv2

/**
 * Every getter reports its value through a callback rather than a return value, so an
 * implementation may answer later.
 */
interface ProductPropertyProvider {
  /**
   * Constants of Backup state
   */
  enum class BackupState(val value: Int) {
    /**
     * The value numbers are part of the contract with callers, so keep each number fixed when
     * adding or reordering entries.
     */
    OFF(0),
    ON(1),
    INITIALIZING(2),
    ERROR(3),
    NOT_AVAILABLE(4)
  }

  /**
   * Constants of Backup Health
   */
  enum class BackupHealth(val value: Int) {
    /**
     * Same numbering as ProductHealth and EntitlementHealth, 0 GOOD through 4 IGNORED.
     */
    GOOD(0),
    WARNING(1),
    ERROR(2),
    INITIALIZING(3),
    IGNORED(4)
  }

  /**
   * Constants of IdSafeState
   */
  enum class IdSafeState(val value: Int) {
    /**
     * Uses the same numbering as BackupState, 0 OFF through 4 NOT_AVAILABLE.
     */
    OFF(0),
    ON(1),
    INITIALIZING(2),
    ERROR(3),
    NOT_AVAILABLE(4)
  }

  /**
   * Constants of Entitlement Health
   */
  enum class EntitlementHealth(val value: Int) {
    /**
     * Same numbering as BackupHealth and ProductHealth.
     */
    GOOD(0),
    WARNING(1),
    ERROR(2),
    INITIALIZING(3),
    IGNORED(4)
  }

  /**
   * Constants of Cancel Code
   */
  enum class CancelCode(val value: Int) {
    /**
     * The codes are not contiguous: 104 has no entry, so a code cannot be derived from the
     * ordinal.
     */
    SERVICE_TRANSFERRED(99),
    NOT_VENDORS_MEMBER(100),
    VENDOR_CANCELLED_SERVICE(101),
    USER_CANCELLED_SERVICE(102),
    SERVICE_ON_HOLD(103),
    SERVICE_DISCONTINUED(105)
  }

  /**
   * Constants of License State
   */
  enum class LicenseState(val value: Int) {
    /**
     * Values run 0 through 13 in declaration order; PRE_EULA entries and
     * POST_ACTIVATION_GRACE_EXPIRED come after the other states, so numeric order is not lifecycle
     * order.
     */
    PRE_ACTIVATION_ACTIVE(0),
    PRE_ACTIVATION_GRACE_ACTIVE(1),
    PRE_ACTIVATION_WARNING(2),
    PRE_ACTIVATION_GRACE_EXPIRED(3),
    PRE_ACTIVATION_EXPIRED(4),
    PRE_ACTIVATION_KILLED(5),
    POST_ACTIVATION_ACTIVE(6),
    POST_ACTIVATION_WARNING(7),
    POST_ACTIVATION_EXPIRED(8),
    POST_ACTIVATION_GRACE(9),
    POST_ACTIVATION_KILLED(10),
    PRE_EULA_GRACE_ACTIVE(11),
    PRE_EULA_GRACE_EXPIRED(12),
    POST_ACTIVATION_GRACE_EXPIRED(13)
  }

  /**
   * Constants of License Type
   */
  enum class LicenseType(val value: Int) {
    /**
     * Each value is a single distinct bit, for example ESD is 0x0010 = 16 and LOEM is 0x0200 =
     * 512, so they can be tested against a bitmask such as the license attributes.
     */
    RETAIL(0x0002),
    BETA(0x0004),
    ESD(0x0010),
    SOS(0x0040),
    PPOEM(0x0080),
    LOEM(0x0200)
  }

  /**
   * Constants of Product Health
   */
  enum class ProductHealth(val value: Int) {
    /**
     * Same numbering as BackupHealth and EntitlementHealth.
     */
    GOOD(0),
    WARNING(1),
    ERROR(2),
    INITIALIZING(3),
    IGNORED(4)
  }

  /**
   * Requested that the product should display ONLINE FAMILY protection module
   */
  fun getStageRuntimeOnlineFamilyVisible(callback: (value: Boolean?) -> Unit)

  /**
   * Requested that the product should display MOBILE SECURITY protection module
   */
  fun getStageRuntimeNortonmVisible(callback: (value: Boolean?) -> Unit)

  /**
   * Requested that the product should display ID SAFE protection module
   */
  fun getStageRuntimeIdSafeVisible(callback: (value: Boolean?) -> Unit)

  /**
   * Requested that the product should display STUDIO protection module
   */
  fun getStageRuntimeNortonStudioVisible(callback: (value: Boolean?) -> Unit)


  /**
   * Requested that the product should display ADD DEVICE protection module
   */
  fun getStageRuntimeAddDeviceVisible(callback: (value: Boolean?) -> Unit)

  /**
   * Get Product name refer to the Installed Product Registry
   */
  fun getProductRuntimeName(callback: (value: String?) -> Unit)

  /**
   * Get Product test displayed to End user
   */

  fun getProductRuntimeDisplayName(callback: (value: String?) -> Unit)

  /**
   *Get the 3 Char Language ID  refer to the Installed Product Registry
   */
  fun getProductRuntimeLangCode3Letter(callback: (value: String?) -> Unit)

  /**
   *Get the 2 Char Language ID  refer to the Installed Product Registry
   */
  fun getProductRuntimeLangCode2Letter(callback: (value: String?) -> Unit)

  /**
   * Get Product version refer to the Installed Product Registry
   */
  fun getProductRuntimeVersion(callback: (value: String?) -> Unit)

  /**
   * Information refer to Windows OS Language in RFC5646
   */
  fun getOsRuntimeLangCode(callback: (value: String?) -> Unit)

  /**
   * CountryCode of current using win OS refer to Windows OS country code
   */

  fun getOsRuntimeCountryCode(callback: (value: String?) -> Unit)

  /**
   * Current OS service pack level
   */
  fun getOsRuntimeServicePack(callback: (value: String?) -> Unit)

  /**
   * OS version refer to Windows OS version
   */

  fun getOsRuntimeVersion(callback: (value: String?) -> Unit)

  /**
   * Current OS's platform
   */
  fun getOsRuntimePlatform(callback: (value: String?) -> Unit)

  /**
   * Defender Limited Periodic Scan Enabled
   */

  fun getOsRuntimeDefenderLimitedPeriodicScanEnabled(callback: (value: Boolean?) -> Unit)

  /**
   * NA account GUID
   */

  fun getNortonAccountRuntimeNaGuid(callback: (value: String?) -> Unit)

  /**
   * Return True if user has a NA account and has signed in, otherwise return false.
   */
  fun getNortonAccountRuntimeUserSignedIn(callback: (value: Boolean?) -> Unit)

  /**
   * Return True if There has a register user associated to NA account
   */
  fun getNortonAccountRuntimeRegisteredUserSignedIn(callback: (value: Boolean?) -> Unit)

  /**
   * Paradigm machine's unique ID
   */
  fun getMachineIdentifierRuntimeParadigm0mid(callback: (value: String?) -> Unit)

  /**
   * License Grant attributes - Bitmask of attributes for license to be used later for PPOEM/LOEM/SOS
   */

  fun getEntitlementRuntimeLicenseAttributes(callback: (value: Long?) -> Unit)

  /**
   * Entitlement Health status
   */
  fun getEntitlementHealth(callback: (value: EntitlementHealth?) -> Unit)

  /**
   * Return True if registered, otherwise return false
   */
  fun getEntitlementRuntimeRegistered(callback: (value: Boolean?) -> Unit)

  /**
   * Retrieve number of remaining days for an EBF
   */
  fun getEntitlementRuntimeRemainingDays(callback: (value: Long?) -> Unit)

  /**
   * Retrieve number of remaining days for an EBF
   */
  fun getEntitlementRuntimeRemainingDaysAbsolute(callback: (value: Long?) -> Unit)

  /**
   * End date of an EBF
   */
  fun getEntitlementRuntimeEndDate(callback: (value: Long?) -> Unit)

  /**
   * Cancel code of an EBF as indicated by SERS system. An EBF can only be activated after the cancel code is corrected
   */
  fun getEntitlementRuntimeCancelCode(callback: (value: CancelCode?) -> Unit)

  /**
   * Return True if the EBF is not a Consumer EBF, otherwise return false
   */
  fun getEntitlementRuntimeIsPpoem(callback: (value: Boolean?) -> Unit)

  /**
   * Partner ID of an EBF.
   */
  fun getEntitlementRuntimePartnerId(callback: (value: String?) -> Unit)

  /**
   * For SERS recovery - special len SKU that is only set after activation and registration is successful.
   */
  fun getEntitlementRuntimeSkuCurrent(callback: (value: String?) -> Unit)

  /**
   * For SERS recovery - contains last flexible SKU
   */
  fun getEntitlementRuntimeSkuFamily(callback: (value: String?) -> Unit)

  /**
   * For SERS recovery  - contains SKU currently installed. Used when "SKU_Current" is missing/blank.
   */
  fun getEntitlementRuntimeSkuMedia(callback: (value: String?) -> Unit)

  /**
   * For SERS recovery - on the fly license path
   */
  fun getEntitlementRuntimeLicenseType(callback: (value: LicenseType?) -> Unit)

  /**
   * For SERS recovery via License engine
   */
  fun getEntitlementRuntimeSeatCount(callback: (value: Long?) -> Unit)

  /**
   * For SERS recovery - how many times the licence was renewed
   */
  fun getEntitlementRuntimeRenewalCount(callback: (value: Long?) -> Unit)

  /**
   * For SERS recovery - remaining seat count
   */
  fun getEntitlementRuntimeRemainingSeatCount(callback: (value: Long?) -> Unit)

  /**
   * For SERS recovery - Check if the EBF is a limited OEM license
   */
  fun getEntitlementRuntimeIsLimitedOem(callback: (value: Boolean?) -> Unit)

  /**
   * Product line ID.
   */
  fun getEntitlementRuntimeProductLineId(callback: (value: Long?) -> Unit)

  /**
   * Unique ID for major version
   */
  fun getEntitlementRuntimeProductMajorVersionId(callback: (value: Long?) -> Unit)

  /**
   * Wrap Template category
   */
  fun getEntitlementRuntimeProductTemplateCategory(callback: (value: String?) -> Unit)

  /**
   * Wrap Template version
   */
  fun getEntitlementRuntimeProductTemplateVersion(callback: (value: String?) -> Unit)

  /**
   * Special 12 digit SKU
   */
  fun getEntitlementRuntimeProductFamilyShortName(callback: (value: String?) -> Unit)

  /**
   * True if the EBF is serialized
   */
  fun getEntitlementRuntimeIsSerialized(callback: (value: Boolean?) -> Unit)

  /**
   * For future use only
   */
  fun getEntitlementRuntimeProdBluePrintPartnerUnitId(callback: (value: Long?) -> Unit)

  /**
   * For future use only
   */
  fun getEntitlementRuntimeProdBluePrintPartnerUnitName(callback: (value: String?) -> Unit)

  /**
   * For future use only
   */

  fun getEntitlementRuntimeFeatureSetId(callback: (value: Long?) -> Unit)

  /**
   * For future use only
   */
  fun getEntitlementRuntimeIsAutoRenew(callback: (value: Boolean?) -> Unit)

  /**
   * For future use only
   */
  fun getEntitlementRuntimeSuppressOnlineFamily(callback: (value: Boolean?) -> Unit)

  /**
   * For future use only
   */

  fun getEntitlementRuntimeSuppressNortonAccount(callback: (value: Boolean?) -> Unit)

  /**
   * For future use only
   */
  fun getEntitlementRuntimeRenewSuppress(callback: (value: Boolean?) -> Unit)

  /**
   * Maximum days
   */
  fun getEntitlementRuntimeMaxDays(callback: (value: Long?) -> Unit)

  /**
   * Layout maximum days
   */
  fun getEntitlementRuntimeLayoutMaxDays(callback: (value: Long?) -> Unit)

  /**
   * OLP channel
   */
  fun getEntitlementRuntimeOlpChannel(callback: (value: String?) -> Unit)

  /**
   * License State
   */
  fun getEntitlementRuntimeLicenseState(callback: (value: LicenseState?) -> Unit)

  /**
   * True if credit card authorization failed
   */

  fun getEntitlementRuntimeCcAuthFail(callback: (value: Boolean?) -> Unit)

  /**
   * Get the alert screen for product Link to Safe web light
   */

  fun getEntitlementRuntimeAlertDownloadSafeWebLite(callback: (value: Boolean?) -> Unit)

  /**
   * True if the license is in a post-activation state
   */
  fun getEntitlementRuntimeIsPostActivationState(callback: (value: Boolean?) -> Unit)

  /**
   * This feature is set to False if the product isn't expired
   */
  fun getEntitlementRuntimeIsPostExpirationGraceActive(callback: (value: Boolean?) -> Unit)

  /**
   * Product serial number
   */
  fun getEntitlementRuntimeProductSerialNumber(callback: (value: String?) -> Unit)

  /**
   * For future use only. Indicate whether the Entitlement Info has PreRelease ESD data
   */
  fun getEntitlementRuntimeIsPreRelease(callback: (value: Boolean?) -> Unit)

  /**
   * Get Backup state
   */
  fun getBackupState(callback: (value: BackupState?) -> Unit)

  /**
   * Get Backup Health
   */
  fun getBackupHealth(callback: (value: BackupHealth?) -> Unit)

  /**
   * Return True if online backup is enabled, else return false
   */
  fun getBackupRuntimeOnlineBackupEnabled(callback: (value: Boolean?) -> Unit)

  /**
   * Return True if user complete the oroginize step opening the Backup features:Preview,select backup content and remove from backup
   */
  fun getBackupRuntimeHasRun(callback: (value: Boolean?) -> Unit)

  /**
   * Total protected files
   */
  fun getBackupRuntimeTotalProtectedFiles(callback: (value: Long?) -> Unit)

  /**
   * Total protected files of OLBU Engine
   */
  fun getBackupRuntimeTotalOlbuProtectedFiles(callback: (value: Long?) -> Unit)

  /**
   * Reports whether backup has been configured, as a Boolean delivered through the callback.
   */
  fun getBackupRuntimeConfigured(callback: (value: Boolean?) -> Unit)

  /**
   * Total online storage space
   */
  fun getBackupRuntimeTotalOnlineSpace(callback: (value: Long?) -> Unit)

  /**
   * Whether online storage space is available for backup
   */
  fun getBackupRuntimeTotalOnlineSpaceAvailable(callback: (value: Boolean?) -> Unit)

  /**
   * Get IDSafe enabled status
   */
  fun getIdSafeConfigurationEnabled(callback: (value: Boolean?) -> Unit)

  /**
   * Get IDSafe state
   */
  fun getIdSafeState(callback: (value: IdSafeState?) -> Unit)

  /**
   * Vault lock state
   * (0: locked. 1: unlock)
   */
  fun getIdSafeConfigurationVaultState(callback: (value: Long?) -> Unit)

  /**
   * Get NCP editable objects and variables
   */

  /**
   * Early Adopter Product eligibility
   */
  fun getEarlyAdopterConfigurationEapAllowed(callback: (value: Boolean?) -> Unit)

  /**
   * provides QA testers a mean to set an EAP product as NonEAP
   */
  fun getEarlyAdopterConfigurationEapEnabled(callback: (value: Boolean?) -> Unit)

  /**
   * Get the MTS URL
   */
  fun getConfigurationMtsUrl(callback: (value: String?) -> Unit)

  /**
   * Get NCP URL
   */
  fun getConfigurationNcpUrl(callback: (value: String?) -> Unit)

  /**
   * User agent
   */
  fun getConfigurationUserAgent(callback: (value: String?) -> Unit)

  /**
   * Indicated if Product Present download SafeWeb Light in the notification alert
   */
  fun getProductConfigurationDownloadSafeWebLight(callback: (value: Boolean?) -> Unit)

  /**
   * Whether backup is enabled in the configuration
   */
  fun getBackupConfigurationEnabled(callback: (value: Boolean?) -> Unit)

  /**
   * Indicate to NCP that card Present need to display Special offer notification
   */
  fun getEntitlementConfigurationShowSpecialOfferNotification(callback: (value: Boolean?) -> Unit)

  /**
   * Indicate whether to submit the notification events
   */
  fun getSubmissionEnabled(callback: (value: Boolean?) -> Unit)

  /**
   * Get the product health status
   */
  fun getProductHealth(callback: (value: ProductHealth?) -> Unit)
}
