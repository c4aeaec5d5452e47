package sdk.vpn.core.api.models

import com.google.gson.annotations.SerializedName

/**
 * An entry of the VPN service's torrent application list: the executables it names, each with
 * its package (TorrentsTypeAdapter turns the wire's name-to-package object into this list).
 */
class Torrent(@SerializedName("exe_name") val exeNames: List<ExeName>? = null) {
    class ExeName(val name: String?, @SerializedName("package") val packageName: String?)
}
