/*
 * Holds what is known about one store app and moves it between Android components as a Parcelable:
 * listing text, a lookup result, screen bounds, locale and the partner service's protobuf
 * response. The rating getters read only the first package reputation of that response, through
 * firstReputation, and fall back to a neutral or default value when there is none.
 * getGreywareBehaviors builds a map from that reputation on its first call and keeps it until
 * setResponse replaces the response. writeToParcel and the private Parcel constructor must handle
 * fields in the same order, because the parcel carries no field names.
 */
package com.lanretro.android.appstoreanalyzer;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$Response$PackageReputation;
import com.lanretro.starmobile.protobuf.PartnerService$SecurityRating$ScoreRating;
import com.lanretro.starmobile.protobuf.PartnerService$AppContext;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Leak;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRating;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareRisk;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating;
import com.lanretro.starmobile.protobuf.PartnerService$PrivacyDetails;
import com.lanretro.starmobile.protobuf.PartnerService$Response;
import com.lanretro.starmobile.protobuf.PartnerService$SecurityRating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppInfo implements Parcelable {

    /**
     * Rebuilds instances through the private Parcel constructor, so that constructor's read order
     * is what this Creator depends on.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(final Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(final int size) {
            return new AppInfo[size];
        }
    };

    /**
     * A result crosses the parcel as its constant name and is read back with valueOf, so the name
     * read back must match a constant here or valueOf throws.
     */
    public enum Result {
        SUCCESS,
        NO_RESULT,
        STORE_UNKNOWN,
        STORE_NOT_SUPPORTED,
        STORE_EXCLUDED,
        PACKAGE_NAME_NOT_FOUND,
        NETWORK_ERROR,
        PARTNER_KEY_NOT_SET,
        LOCALE_NOT_SET,
    }

    /**
     * Starts as NO_RESULT until a lookup sets it; the string fields below start empty rather than
     * null.
     */
    private Result result = Result.NO_RESULT;
    private String packageName = "";
    private String publisher = "";
    private String appName = "";
    private String detailUrl = "";
    /**
     * appUri, response and locale may stay null, so writeToParcel puts a flag or length before
     * each to tell the reader whether a value follows.
     */
    private Uri appUri;
    private PartnerService$Response response;
    private boolean reviewed = false;
    /**
     * bounds defaults to an empty Rect and is written without a presence flag, so the reader
     * always expects a parcelable in that slot.
     */
    private Rect bounds = new Rect();
    private Locale locale;
    private String version = "";
    private String publishDate = "";
    private String size = "";
    private String downloads = "";
    private String osRequire = "";
    private String ratings = "";
    private String genre = "";

    /**
     * Cache filled by getGreywareBehaviors, keyed by behavior, with each list holding distinct
     * leak and privacy-details pairs; null means not yet built, and setResponse sets it back to
     * null.
     */
    public Map<PartnerService$GreywareBehavior$Behavior, List<Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>> greywareBehaviors;
    /** Program B's app security: whether the lookup is final, and what else the store said. */
    public boolean isComplete;
    public String extraInfo;

    public final Result getResult() {
        return result;
    }

    public final void setResult(Result result) {
        this.result = result;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getPublisher() {
        return publisher;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final String getDetailUrl() {
        return detailUrl;
    }

    public final void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getPublishDate() {
        return publishDate;
    }

    public final void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public final String getSize() {
        return size;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final String getDownloads() {
        return downloads;
    }

    public final void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public final String getOsRequire() {
        return osRequire;
    }

    public final void setOsRequire(String osRequire) {
        this.osRequire = osRequire;
    }

    public final String getRatings() {
        return ratings;
    }

    public final void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public final String getGenre() {
        return genre;
    }

    public final void setGenre(String genre) {
        this.genre = genre;
    }

    public final void setAppUri(Uri appUri) {
        this.appUri = appUri;
    }

    /**
     * Clearing the greyware cache makes the next getGreywareBehaviors call rebuild it from the new
     * response instead of returning entries from the old one.
     */
    public final void setResponse(PartnerService$Response response) {
        this.response = response;
        this.greywareBehaviors = null;
    }

    public final Locale getLocale() {
        return locale;
    }

    public final void setLocale(Locale locale) {
        this.locale = locale;
    }

    /** The first package reputation of the server's answer (program B's app security reads it). */
    public final PartnerService$Response$PackageReputation getPackageReputation() {
        return firstReputation();
    }

    /**
     * Returns null when no response is set or it has no reputations; every getter that uses it
     * reads only index 0, so later reputations are ignored.
     */
    private PartnerService$Response$PackageReputation firstReputation() {
        return (response != null && response.getReputationsCount() != 0)
            ? response.getReputations(0) : null;
    }

    public final PartnerService$SecurityRating$ScoreRating getSecurityScoreRating() {
        PartnerService$Response$PackageReputation pr = firstReputation();
        // Without a reputation the score reads as NEUTRAL, which hasSecurityRating treats as
        // having no rating.
        return (pr != null) ? pr.getSecurity().getScoreRating()
            : PartnerService$SecurityRating$ScoreRating.NEUTRAL;
    }

    public final PartnerService$PerformanceRating getPerformanceRating() {
        PartnerService$Response$PackageReputation pr = firstReputation();
        // getDefaultInstance gives an empty message, so callers need no null check.
        return (pr != null) ? pr.getPerformance() : PartnerService$PerformanceRating.getDefaultInstance();
    }

    public final Map<PartnerService$GreywareBehavior$Behavior, List<Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>>> getGreywareBehaviors() {
        // Builds the map once per response; with no response, or a response without reputations,
        // the map stays empty.
        if (greywareBehaviors == null) {
            greywareBehaviors = new HashMap<>();

            if (response != null) {
                PartnerService$Response$PackageReputation pr = firstReputation();
                PartnerService$GreywareRating greywareRating =
                    (pr != null) ? pr.getGreyware() : PartnerService$GreywareRating.getDefaultInstance();

                // Flattens every library's behaviors into one map, so the same behavior reported
                // by several libraries ends up under one key.
                for (PartnerService$GreywareRisk greywareRisk : greywareRating.getLibraryListList()) {
                    for (PartnerService$GreywareBehavior greywareBehavior : greywareRisk.getBehaviorListList()) {
                        PartnerService$GreywareBehavior$Behavior behaviour = greywareBehavior.getBehaviorName();
                        List<Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> bahaviorList;
                        if (greywareBehaviors.containsKey(behaviour)) {
                            bahaviorList = greywareBehaviors.get(behaviour);
                        } else {
                            bahaviorList = new ArrayList<>();
                            greywareBehaviors.put(behaviour, bahaviorList);
                        }
                        Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> pair = new Pair<>(greywareBehavior.getLeak(),
                            greywareBehavior.getPrivacyDetails());
                        // Skips a pair equivalent to one already stored. For example, if two
                        // libraries both report one behavior with leak number 3 and byte-identical
                        // privacy details, that behavior's list gets one entry, while a different
                        // leak number would add a second.
                        if (!containsEquivalent(pair, bahaviorList)) {
                            bahaviorList.add(pair);
                        }
                    }
                }
            }
        }

        return greywareBehaviors;
    }

    /**
     * Compares pairs by value rather than with Pair.equals. Leaks match when both are null or
     * share the same enum number, and privacy details match when both are null or their serialized
     * bytes are equal. Returns true at the first pair where both parts match; an empty list gives
     * false.
     */
    private static boolean containsEquivalent(Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> pair,
        List<Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails>> list) {
        for (Pair<PartnerService$GreywareBehavior$Leak, PartnerService$PrivacyDetails> p : list) {
            boolean leakEquals =
                (pair.first == null && p.first == null) || ((pair.first != null)
                    && (p.first != null) && (pair.first.getNumber() == p.first.getNumber()));
            boolean privacyDetailsEquals = (pair.second == null && p.second == null)
                || ((pair.second != null) && (p.second != null) && (pair.second.toByteString()
                .equals(p.second.toByteString())));
            if (leakEquals && privacyDetailsEquals) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the app context from the first reputation's security rating, or returns an empty
     * default message when no reputation exists.
     */
    public final PartnerService$AppContext getAppContext2() {
        PartnerService$Response$PackageReputation pr = firstReputation();
        return (pr != null) ? pr.getSecurity().getAppContext()
            : PartnerService$AppContext.getDefaultInstance();
    }

    public final boolean hasSecurityRating() {
        // With no response there is nothing to rate, so this returns false before consulting the
        // score.
        if (this.response == null) {
            return false;
        }

        // compareTo returns zero only for the same enum constant, so this is true exactly when the
        // first reputation's score is something other than NEUTRAL.
        return !(PartnerService$SecurityRating$ScoreRating.NEUTRAL
            .compareTo(this.getSecurityScoreRating()) == 0);
    }

    public final boolean isReviewed() {
        return reviewed;
    }

    public final void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public final Rect getBounds() {
        return bounds;
    }

    public final void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String toString() {
        // Puts each field in its own square brackets; appUri and locale print as the word null
        // when unset.
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(result).append("]");
        builder.append("[").append(packageName).append("]");
        builder.append("[").append(publisher).append("]");
        builder.append("[").append(appName).append("]");
        builder.append("[").append(detailUrl).append("]");
        builder.append("[").append(version).append("]");
        builder.append("[").append(publishDate).append("]");
        builder.append("[").append(size).append("]");
        builder.append("[").append(downloads).append("]");
        builder.append("[").append(osRequire).append("]");
        builder.append("[").append(ratings).append("]");
        builder.append("[").append(genre).append("]");
        builder.append("[").append(appUri != null ? appUri.toString() : "null").append("]");
        builder.append("[").append(reviewed).append("]");
        builder.append("[").append(bounds).append("]");
        builder.append("[").append(locale != null ? locale.toString() : "null").append("]");
        return builder.toString();
    }

    /**
     * Leaves every field at its default: NO_RESULT, empty strings, an empty Rect, and null uri,
     * response and locale.
     */
    public AppInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the result by constant name; the reader restores it with Result.valueOf.
        dest.writeString(result.name());
        dest.writeString(packageName);
        dest.writeString(publisher);
        dest.writeString(appName);
        dest.writeString(detailUrl);
        // A 1 or 0 flag precedes the optional uri so the reader knows whether to read a
        // parcelable.
        if (appUri != null) {
            dest.writeInt(1);
            dest.writeParcelable(appUri, flags);
        } else {
            dest.writeInt(0);
        }
        // The response crosses as its protobuf bytes with the length in front; 0 stands for no
        // response, and the reader reads bytes only when the length is positive.
        if (response != null) {
            byte[] bytes = response.toByteArray();
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } else {
            dest.writeInt(0);
        }
        // The boolean is written as 1 or 0 because the reader compares the int against 1.
        dest.writeInt(reviewed ? 1 : 0);
        dest.writeParcelable(bounds, flags);
        // The locale goes through Java serialization behind its own presence flag.
        if (locale != null) {
            dest.writeInt(1);
            dest.writeSerializable(locale);
        } else {
            dest.writeInt(0);
        }
        // Listing strings come last, and the reader takes them in this exact order.
        dest.writeString(version);
        dest.writeString(publishDate);
        dest.writeString(size);
        dest.writeString(downloads);
        dest.writeString(osRequire);
        dest.writeString(ratings);
        dest.writeString(genre);
    }

    private AppInfo(Parcel in) {
        // Each read must mirror writeToParcel step by step; reading one value too many or too few
        // shifts every later field.
        result = Result.valueOf(in.readString());
        packageName = in.readString();
        publisher = in.readString();
        appName = in.readString();
        detailUrl = in.readString();
        if (in.readInt() == 1) {
            appUri = in.readParcelable(Uri.class.getClassLoader());
        }
        // A length of zero means no response was written, which leaves response null.
        int bytesLength = in.readInt();
        if (bytesLength > 0) {
            // The array is sized to the length written just before the bytes, so readByteArray
            // fills it exactly.
            byte[] bytes = new byte[bytesLength];
            in.readByteArray(bytes);

            try {
                // Going through setResponse also clears greywareBehaviors; if parsing fails,
                // response stays null and the remaining fields are still read.
                setResponse(PartnerService$Response.parseFrom(bytes));
            } catch (InvalidProtocolBufferException e) {
                // not expected, swallow it
            }
        }
        // Any value other than 1 reads as false.
        reviewed = in.readInt() == 1;
        bounds = in.readParcelable(Rect.class.getClassLoader());
        if (in.readInt() == 1) {
            // The cast holds because writeToParcel only serializes a Locale in this slot.
            locale = (Locale)in.readSerializable();
        }
        version = in.readString();
        publishDate = in.readString();
        size = in.readString();
        downloads = in.readString();
        osRequire = in.readString();
        ratings = in.readString();
        genre = in.readString();
    }

    /**
     * Sets only the package name; every other field keeps its default.
     */
    public AppInfo(final String packageName) {
        this.packageName = packageName;
    }

}
