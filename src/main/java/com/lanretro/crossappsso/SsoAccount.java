package com.lanretro.crossappsso;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * SSO account details exchanged between linked applications.
 */
public class SsoAccount {
    @SerializedName("username")
    private String username;
    @SerializedName("account_guid")
    private String accountGuid;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("idp")
    private String idp;

    public SsoAccount() {
    }

    /** Program B's form: the account from its five fields. */
    public SsoAccount(String username, String accountGuid, String firstName, String lastName, String idp) {
        this.username = username;
        this.accountGuid = accountGuid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.idp = idp;
    }

    /** Program B reads the stored account back with this; Gson's error is the caller's. */
    public static SsoAccount fromJson(String json) {
        return new Gson().fromJson(json, SsoAccount.class);
    }

    /** Program B's name for the account guid. */
    public final String getGuid() {
        return accountGuid;
    }

    /** Program B's name for the user name, which is the account's e-mail address. */
    public final String getEmail() {
        return username;
    }

    public final String getUsername() {
        return username;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public final SsoAccount setUsername(String username) {
        this.username = username;
        return this;
    }

    public final String getAccountGuid() {
        return accountGuid;
    }

    public final SsoAccount setAccountGuid(String accountGuid) {
        this.accountGuid = accountGuid;
        return this;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final SsoAccount setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public final String getLastName() {
        return lastName;
    }

    public final SsoAccount setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public final String getIdp() {
        return idp;
    }

    public final SsoAccount setIdp(String idp) {
        this.idp = idp;
        return this;
    }

    // True when no identity provider is set or the default one is used.
    public final boolean usesDefaultIdp() {
        // An empty or null idp counts as the default, the same as the literal "norton".
        return TextUtils.isEmpty(idp) || "norton".equals(idp);
    }
}
