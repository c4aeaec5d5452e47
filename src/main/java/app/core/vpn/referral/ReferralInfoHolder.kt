package app.core.vpn.referral

/**
 * The maker's VPN app referral that the Wi-Fi alerts pass on to their VPN button. Written from
 * its callers, which only hand it on: nothing in the sources supplies one, so the alerts get
 * none (AppServices.referralInfoLiveData).
 */
class ReferralInfoHolder {
    class ReferralInfo
}
