/*
 * Holds the parameter sets for named actions, one subclass per action string, all sharing a sealed
 * base with cckey, accessToken, loud, receipts and appsFlyerUID fields that default to empty
 * values or false. Each subclass fixes its action name and `loud`, and accepts only the fields it
 * needs. Its writeToParcel writes just those fields in a fixed order, and its CREATOR reads them
 * back in that same order to rebuild it. Fields a subclass does not write come back as base
 * defaults or as values its constructor fixes. Subclasses with no data write nothing and rebuild
 * through a constructor that ignores the parcel.
 */
package com.lanretro.nlt

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields are read-only and set only through this constructor, so what a subclass passes to it
 * decides its content for good; a subclass that omits a field leaves it at its default.
 */
sealed class CCActionParams(val action: String,
                            val cckey: String = "",
                            val accessToken: String = "",
                            val loud: Boolean = false,
                            val receipts: List<Receipt> = listOf(),
                            val appsFlyerUID: String = "") : Parcelable {

    /**
     * Returns 0 because the subclasses write only strings and ints, never file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Only subclass whose `loud` is chosen by the caller and carried through the parcel; its
     * parameters are in a different order than the base's, and the super call places them by
     * position as cckey, accessToken, loud, receipts, appsFlyerUID.
     */
    class Onboard(cckey: String = "", receipts: List<Receipt> = listOf(), loud: Boolean = false, accessToken: String = "", appsFlyerUID: String = "")
        : CCActionParams("onboard", cckey, accessToken, loud, receipts, appsFlyerUID) {
        /**
         * Writes five entries in this order, e.g. Onboard("k", r, true, "t", "u") gives "k", the
         * receipts string, 1, "t", "u"; the CREATOR below must read in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cckey)
            // The receipts list goes in as one string entry, so readReceipts must take back
            // exactly that entry or the following readInt no longer lands on `loud`.
            dest.writeString(writeReceipts(receipts))
            // The boolean is stored as an int, 1 for true and 0 for false.
            dest.writeInt(if (loud) 1 else 0)
            dest.writeString(accessToken)
            dest.writeString(appsFlyerUID)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Onboard> = object : Parcelable.Creator<Onboard> {
                override fun createFromParcel(parcel: Parcel): Onboard {
                    // A null string read from the parcel becomes "" so the non-null field type
                    // holds.
                    val cckey = parcel.readString() ?: ""
                    val receipts = readReceipts(parcel)
                    // Any int other than 1 reads back as false.
                    val loud = parcel.readInt() == 1
                    val accessToken = parcel.readString() ?: ""
                    val appsFlyerUID = parcel.readString() ?: ""
                    // Arguments are passed by position in Onboard's own parameter order, not the
                    // base's.
                    return Onboard(cckey, receipts, loud, accessToken, appsFlyerUID)
                }

                override fun newArray(size: Int): Array<Onboard?> {
                    // Returns an array of the requested size with every slot null.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * `loud` is always true here, and cckey is not passed, so it keeps its empty default and is
     * never written.
     */
    class Renew(receipts: List<Receipt>, accessToken: String, appsFlyerUID: String)
        : CCActionParams(action = "renew", accessToken = accessToken, loud = true, receipts = receipts, appsFlyerUID = appsFlyerUID) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Three entries in order: receipts string, accessToken, appsFlyerUID.
            dest.writeString(writeReceipts(receipts))
            dest.writeString(accessToken)
            dest.writeString(appsFlyerUID)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Renew> = object : Parcelable.Creator<Renew> {
                override fun createFromParcel(parcel: Parcel): Renew {
                    // Reads follow the write order; swapping any two would place the token's
                    // string where receipts or the ID is expected.
                    val receipts = readReceipts(parcel)
                    val accessToken = parcel.readString() ?: ""
                    val appsFlyerUID = parcel.readString() ?: ""
                    return Renew(receipts, accessToken, appsFlyerUID)
                }

                override fun newArray(size: Int): Array<Renew?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries only an access token, with `loud` fixed true; the parcel holds that single string.
     */
    class RefreshSubscription(accessToken: String = "")
        : CCActionParams(action = "refreshsubscription", accessToken = accessToken, loud = true) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(accessToken)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RefreshSubscription> = object : Parcelable.Creator<RefreshSubscription> {
                override fun createFromParcel(parcel: Parcel): RefreshSubscription {
                    // A null token read back becomes "", matching the constructor's default.
                    val accessToken = parcel.readString() ?: ""
                    return RefreshSubscription(accessToken)
                }

                override fun newArray(size: Int): Array<RefreshSubscription?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries receipts and appsFlyerUID but no access token, so accessToken stays at its default
     * on both sides of the parcel.
     */
    class SeatTransfer(receipts: List<Receipt>, appsFlyerUID: String)
        : CCActionParams(action = "SeatTransfer", loud = true, receipts = receipts, appsFlyerUID = appsFlyerUID) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(writeReceipts(receipts))
            dest.writeString(appsFlyerUID)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SeatTransfer> = object : Parcelable.Creator<SeatTransfer> {
                // Receipts are read first, then the ID, mirroring writeToParcel.
                override fun createFromParcel(parcel: Parcel): SeatTransfer {
                    val receipts = readReceipts(parcel)
                    val appsFlyerUID = parcel.readString() ?: ""
                    return SeatTransfer(receipts, appsFlyerUID)
                }

                override fun newArray(size: Int): Array<SeatTransfer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Only cckey is carried; `loud` is fixed true and every other field keeps its default.
     */
    class Activate(cckey: String = "")
        : CCActionParams(action = "Activate", cckey = cckey, loud = true) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cckey)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Activate> = object : Parcelable.Creator<Activate> {
                override fun createFromParcel(parcel: Parcel): Activate {
                    val cckey = parcel.readString() ?: ""
                    return Activate(cckey)
                }

                override fun newArray(size: Int): Array<Activate?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds no data beyond its fixed action and `loud`, so nothing is written and nothing read.
     */
    class Register() : CCActionParams("register", loud = true) {
        /**
         * The parcel is ignored; this only lets the CREATOR build a fresh instance from one.
         */
        constructor(parcel: Parcel) : this()

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Register> = object : Parcelable.Creator<Register> {
                override fun createFromParcel(parcel: Parcel): Register {
                    return Register(parcel)
                }

                override fun newArray(size: Int): Array<Register?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Login() : CCActionParams("login", loud = true) {
        constructor(parcel: Parcel) : this()

        /**
         * Takes a nullable Parcel, unlike most subclasses, but the body is empty so the argument
         * is never used.
         */
        override fun writeToParcel(dest: Parcel?, flags: Int) {
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Login> = object : Parcelable.Creator<Login> {
                override fun createFromParcel(parcel: Parcel): Login {
                    return Login(parcel)
                }

                override fun newArray(size: Int): Array<Login?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout as RefreshSubscription: one token string, `loud` fixed true, different action
     * name.
     */
    class EnterKey(accessToken: String = "")
        : CCActionParams(action = "enterkey", accessToken = accessToken, loud = true) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(accessToken)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EnterKey> = object : Parcelable.Creator<EnterKey> {
                override fun createFromParcel(parcel: Parcel): EnterKey {
                    val accessToken = parcel.readString() ?: ""
                    return EnterKey(accessToken)
                }

                override fun newArray(size: Int): Array<EnterKey?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Data-free like Register: fixed action, `loud` true, and an empty parcel.
     */
    class AddDevice() : CCActionParams(action = "adddevice", loud = true) {
        constructor(parcel: Parcel) : this()

        override fun writeToParcel(dest: Parcel, flags: Int) { }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddDevice> = object : Parcelable.Creator<AddDevice> {
                override fun createFromParcel(parcel: Parcel): AddDevice {
                    return AddDevice(parcel)
                }

                override fun newArray(size: Int): Array<AddDevice?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Another data-free action with `loud` true; its parcel constructor discards the parcel it
     * receives.
     */
    class EnterPartnerCode() : CCActionParams(action = "enterpartnercode", loud = true) {
        constructor(parcel: Parcel) : this()

        override fun writeToParcel(dest: Parcel?, flags: Int) { }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EnterPartnerCode> = object : Parcelable.Creator<EnterPartnerCode> {
                override fun createFromParcel(parcel: Parcel): EnterPartnerCode {
                    return EnterPartnerCode(parcel)
                }

                override fun newArray(size: Int): Array<EnterPartnerCode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries a token like EnterKey but leaves `loud` at false, the base default.
     */
    class Upgrade(accessToken: String = "") : CCActionParams(action = "upgrade", accessToken = accessToken) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(accessToken)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Upgrade> = object : Parcelable.Creator<Upgrade> {
                // Reads the one token string and turns a null into "" before constructing.
                override fun createFromParcel(parcel: Parcel) = Upgrade(parcel.readString() ?: "")
                override fun newArray(size: Int): Array<Upgrade?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Has `loud` false and no fields, so it writes and reads nothing.
     */
    class None() : CCActionParams("none") {
        constructor(parcel: Parcel) : this()

        override fun writeToParcel(dest: Parcel?, flags: Int) {
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
                override fun createFromParcel(parcel: Parcel): None {
                    return None(parcel)
                }

                override fun newArray(size: Int): Array<None?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    /**
     * Data-free with `loud` left false; rebuilding from a parcel yields the same fixed values as a
     * new instance.
     */
    class RefreshServiceResponse() : CCActionParams("RefreshServiceResponse") {
        constructor(parcel: Parcel) : this()

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RefreshServiceResponse> = object : Parcelable.Creator<RefreshServiceResponse> {
                override fun createFromParcel(parcel: Parcel): RefreshServiceResponse {
                    return RefreshServiceResponse(parcel)
                }

                override fun newArray(size: Int): Array<RefreshServiceResponse?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same shape as RefreshServiceResponse: no fields, `loud` false, empty parcel.
     */
    class RefreshProductInstance() : CCActionParams("RefreshProductInstance") {
        constructor(parcel: Parcel) : this()

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RefreshProductInstance> = object : Parcelable.Creator<RefreshProductInstance> {
                override fun createFromParcel(parcel: Parcel): RefreshProductInstance {
                    return RefreshProductInstance(parcel)
                }

                override fun newArray(size: Int): Array<RefreshProductInstance?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Data-free like the two above; only its action string differs.
     */
    class ResumeOnboarding() : CCActionParams("ResumeOnboarding") {
        constructor(parcel: Parcel) : this()

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResumeOnboarding> = object : Parcelable.Creator<ResumeOnboarding> {
                override fun createFromParcel(parcel: Parcel): ResumeOnboarding {
                    return ResumeOnboarding(parcel)
                }

                override fun newArray(size: Int): Array<ResumeOnboarding?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object
}
