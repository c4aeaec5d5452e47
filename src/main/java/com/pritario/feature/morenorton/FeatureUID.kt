/*
 * Lists the features shown in the side panel, each with a uid, an ID from NagRepository's
 * dashboard sections and an optional app feature ID. Each constant overrides getFeatureData to
 * build a FeatureData from string and drawable resources plus an ActionInfo that says how the
 * feature is opened: "app" with a package name resolved through AppUtils.getAppPackage, "url" with
 * a link, or "phone" with a tel: URI. Only CloudBackUp and ParentControl read pid and puid.
 */
package com.pritario.feature.morenorton

import com.pritario.morenorton.api.ActionInfo
import com.pritario.nagclient.NagRepository.DashboardSection
import com.reliancejio.mobilesecurity.R

/**
 * nagFeatureID and appFeatureID default to empty strings. The two Aon constants set neither, and
 * CloudBackUp, PasswordManager and ParentControl set no appFeatureID.
 */
enum class FeatureUID constructor(
    val uid: String,
    val nagFeatureID: String = "",
    val appFeatureID: String = ""
) {
    DeviceSecurity(
        "device_security", DashboardSection.DEVICE_SECURITY.id, "security") {
        override fun getFeatureData(pid: String, puid: String) =
            FeatureData(
                uid,
                R.string.morenorton_ds_title,
                R.drawable.morenorton_ic_ds_feature,
                action = ActionInfo(
                    "app", AppUtils.getAppPackage("com.lanretro.mobilesecurity")
                )
            )
    },
    /**
     * DarkWebMonitoring, IdentityProtection and CreditMonitoring share the appFeatureID "itps" and
     * open the same app package, but differ in dashboard section and resources.
     */
    DarkWebMonitoring(
        "dark_web_monitoring", DashboardSection.DARK_WEB_MONITORING.id, "itps"
    ) {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            // Unlike CreditMonitoring, this passes a second drawable before the named action
            // argument, as IdentityProtection and both Aon constants also do.
            return FeatureData(
                uid,
                R.string.morenorton_dwm_title,
                R.drawable.morenorton_ic_dwm_feature,
                R.drawable.morenorton_ic_dwm_feature_title,
                action = ActionInfo("app", AppUtils.getAppPackage("com.lanretro.lifelock.memberapp")),
            )
        }

    },
    /**
     * appFeatureID is passed by name here, while nagFeatureID is still given by position.
     */
    IdentityProtection(
        "identity_protection",
        DashboardSection.IDENTITY_PROTECTION.id,
        appFeatureID = "itps"
    ) {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            return FeatureData(
                uid,
                R.string.morenorton_ip_title,
                R.drawable.morenorton_ic_ip_feature,
                R.drawable.morenorton_ic_ip_feature_title,
                action = ActionInfo("app", AppUtils.getAppPackage("com.lanretro.lifelock.memberapp")),
            )
        }
    },
    CreditMonitoring("credit_monitoring", DashboardSection.CREDIT_MONITORING.id, "itps") {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            return FeatureData(
                uid,
                R.string.morenorton_cm_title,
                R.drawable.morenorton_ic_cm_feature,
                action = ActionInfo("app", AppUtils.getAppPackage("com.lanretro.lifelock.memberapp")),
            )
        }

    },
    SecureVPN(
        "secure_vpn", DashboardSection.VPN.id, "vpn"
    ) {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            return FeatureData(
                uid,
                R.string.morenorton_vpn_title,
                R.drawable.morenorton_ic_vpn_feature,
                action = ActionInfo("app", AppUtils.getAppPackage("com.lanretro.securewifi")),
            )
        }
    },
    CloudBackUp(
        "cloud_backup",
        DashboardSection.BACKUP.id
    ) {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            // The redirect link is built only when both pid and puid are non-empty. For example,
            // pid "123" with puid "" falls back to the fixed backup home page, which carries no
            // environment.
            val url = if (pid.isNotEmpty() && puid.isNotEmpty()) {
                "https://redirect.example/932743328?ssdcat=172&os=Android&pid=$pid&puid=$puid&env=${AppUtils.getEnvironment()}"
            } else {
                "https://account.example/backup/home"
            }
            val action = ActionInfo("url", url)
            return FeatureData(
                uid,
                R.string.morenorton_backup_title,
                R.drawable.morenorton_ic_backup_feature,
                action = action
            )
        }

    },
    PasswordManager(
        "password_manager",
        DashboardSection.PASSWORD_MANAGER.id
    ) {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            return FeatureData(
                uid,
                R.string.morenorton_pm_title,
                R.drawable.morenorton_ic_pm_feature,
                action = ActionInfo("app", AppUtils.getAppPackage("com.lanretro.mobile.idsafe")),
            )
        }

    },
    ParentControl(
        "parental_controls", DashboardSection.ONLINE_FAMILY.id
    ) {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            // Uses the same non-empty check as CloudBackUp, but the fallback still goes through
            // the redirect with environment and origin, only leaving out pid and puid.
            val url = if (pid.isNotEmpty() && puid.isNotEmpty()) {
                "https://redirect.example/932743328?ssdcat=261&os=Android&pid=$pid&puid=$puid&env=${AppUtils.getEnvironment()}&origin=dsp"
            } else {
                "https://redirect.example/932743328?ssdcat=261&os=Android&env=${AppUtils.getEnvironment()}&origin=dsp"
            }
            val action = ActionInfo(
                "url",
                url
            )
            return FeatureData(
                uid,
                R.string.morenorton_pc_title,
                R.drawable.morenorton_ic_pc_feature,
                action = action
            )
        }

    },
    AonCompleteConcierge(
        "complete_concierge"
    ) {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            // A "phone" action carries a tel: URI rather than a package or web link.
            val action = ActionInfo(
                "phone", "tel:1-555-010-0100"
            )
            return FeatureData(
                uid,
                R.string.morenorton_aon_cc_title,
                R.drawable.morenorton_ic_aon_cc_feature,
                R.drawable.morenorton_ic_aon_trademark,
                action = action
            )
        }

    },
    AonRiskAssessment(
        "risk_assessment"
    ) {
        override fun getFeatureData(pid: String, puid: String): FeatureData {
            // This link is fixed and carries neither pid, puid nor the environment.
            val action = ActionInfo(
                "url",
                "https://redirect.example/932743328?ssdcat=166"
            )
            return FeatureData(
                uid,
                R.string.morenorton_aon_ra_title,
                R.drawable.morenorton_ic_aon_ra_feature,
                R.drawable.morenorton_ic_aon_trademark,
                action = action
            )
        }

    };

    /**
     * Both parameters default to empty strings, so a call with no arguments selects the fallback
     * URLs of CloudBackUp and ParentControl; the other constants ignore the values.
     */
    abstract fun getFeatureData(pid: String = "", puid: String = ""): FeatureData

    companion object
}
