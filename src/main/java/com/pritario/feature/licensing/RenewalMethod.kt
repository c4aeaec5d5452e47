/*
 * Lists the renewal methods offered for a license, each with a string value.
 */
package com.pritario.feature.licensing

enum class RenewalMethod(val value: String) {
    NONE(""),
    RENEW("renew"),
    RESTORE("restore")
}
