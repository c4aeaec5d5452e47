/*
 * Answers ScoredProperty queries about one APK and evaluates each property kind lazily and once.
 * The first query of a kind pulls the needed data from ApkEngine and has PackagePropertyMatcher
 * set every matching property id in matchSet. Later queries of any property of that kind just read
 * the bit at its order. HAS_FILE is the exception: it is checked per id through ApkEntryMatcher
 * and cached in fileCache. The priority field carries the result that conditions write through
 * setResult and read through getResult.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.definitionsfiles.PackageProperty;
import com.lanretro.starmobile.definitionsfiles.PropertyOperator;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PackagePropertyEvaluator implements MatchState {
    /**
     * Stays null until a condition sets it; AllOfCondition and AnyOfCondition write it only while
     * it is null, so the first value set is kept.
     */
    Integer priority = null;
    /**
     * Sized from the matcher's nextId so that every id the matcher hands out has a bit here.
     */
    final IntBitSet matchSet;

    // Cached HAS_FILE results, keyed by property id.
    SparseBooleanArray fileCache;

    // Keep track of which properties we have already evaluated to avoid doing work twice.
    final HashSet<Integer> evaluatedProperties =
            new HashSet<Integer>(((PackageProperty.values().length << 2) / 3) + 1, 0.75f);

    /**
     * Wraps the same ApkEngine and is used only for HAS_FILE checks.
     */
    final ApkEntryMatcher fileChecker;

    private PackagePropertyMatcher matcher;

    private final Context context;

    ApkEngine apkInfo;

    volatile boolean initialized;

    public PackagePropertyEvaluator(ApkEngine apkInfo, PackagePropertyMatcher manager, Context context) {
        this.matcher = manager;
        this.matchSet = new IntBitSet(manager.nextId);
        this.fileCache = new SparseBooleanArray();
        this.context = context;
        this.apkInfo = apkInfo;
        this.fileChecker = new ApkEntryMatcher(this.apkInfo);
    }

    @Override
    public final Integer getResult() {
        return priority;
    }

    @Override
    public final void setResult(Integer result) {
        this.priority = result;
    }

    @Override
    public final <T> boolean matches(ScoredProperty<T> property) throws StaplerException {
        final PackageProperty key = (PackageProperty) property.getValue();
        // The order is both the bit index in matchSet and the HAS_FILE cache key.
        final int id = property.getOrder();

        // Prefix strings are matched as full strings.
        PackageProperty actualKey = key;

        // A single dex or resource scan answers both prefix and full-string properties. Because
        // evaluatedProperties records the full-string kind, a prefix query after a full-string
        // query starts no second scan.
        if (key.equals(PackageProperty.PREFIX_STRING)) {
            actualKey = PackageProperty.FULL_STRING;
        }
        if (key.equals(PackageProperty.RES_PREFIX_STRING)) {
            actualKey = PackageProperty.RES_FULL_STRING;
        }

        // HAS_FILE skips matchSet and evaluatedProperties entirely. An id with no HasFileMatcher
        // counts as no match and is cached as false.
        if (key.equals(PackageProperty.HAS_FILE)) {
            // A negative index means the id is not cached yet; get alone would return false both
            // for a missing id and for a cached false.
            if (fileCache.indexOfKey(id) < 0) {
                HasFileMatcher file = this.matcher.hasFiles.get(id);
                boolean matchFile = file != null && fileChecker.matches(file);
                fileCache.put(id, matchFile);
                return matchFile;
            } else {
                return fileCache.get(id);
            }
        }

        if (!evaluatedProperties.contains(actualKey.getValue())) {
            try {
                switch (actualKey) {
                    case MANIFEST_SHA1:
                        this.matcher.matchManifestSha1Hashes(this.apkInfo.getPropertySync(PropertyKeys.entryNames),
                                this.matchSet);
                    break;
                    case CERT_PUB_KEY_SHA2:
                        this.matcher.matchCertPubKeySha2Hashes(
                                this.apkInfo.getPropertySync(PropertyKeys.certificatePublicKeys),
                                this.matchSet);
                    break;
                    case SF_SHA2:
                        this.matcher.matchSfSha2Hashes(this.apkInfo.getPropertySync(PropertyKeys.certificates),
                                this.matchSet);
                    break;
                    case PACKAGE_NAME: {
                        String packageName = this.apkInfo.getPropertySync(PropertyKeys.packageName);
                        PackagePropertyMatcher.matchExactId(this.matcher.packageIds, packageName, this.matchSet);
                        PackagePropertyMatcher.matchRegexes(packageName, this.matcher.packageRegexes,
                                this.matchSet);
                        break;
                    }
                    case ICON_CRC: {
                        Long iconCrc = this.apkInfo.getPropertySync(PropertyKeys.iconCrc);
                        // A null CRC leaves all ICON_CRC bits clear, but the kind is still marked
                        // evaluated, so it is not fetched again.
                        if (iconCrc != null) {
                            PackagePropertyMatcher.matchExactId(this.matcher.iconCrcs, iconCrc, this.matchSet);
                        }
                        break;
                    }
                    case ICON_MANIFEST_SHA1: {
                        String iconShaDigest = this.apkInfo.getPropertySync(PropertyKeys.iconSha1Digest);
                        PackagePropertyMatcher.matchExactId(this.matcher.iconManifestSha1Hashes, iconShaDigest, this.matchSet);
                        break;
                    }
                    case ICON_MANIFEST_SHA2: {
                        String iconSha256Digest = this.apkInfo.getPropertySync(PropertyKeys.iconSha256Digest);
                        PackagePropertyMatcher.matchExactId(this.matcher.iconManifestSha2Hashes, iconSha256Digest,
                                this.matchSet);
                        break;
                    }
                    case FULL_STRING:
                        this.matcher.scanDex(this.apkInfo.getArchive(), this.matchSet);
                    break;
                    case VERSION_NAME: {
                        String versionName = this.apkInfo.getPropertySync(PropertyKeys.versionName);
                        // With no version name, neither version ranges nor version regexes can set
                        // a bit.
                        if (versionName != null) {
                            VersionName version = new VersionName(versionName);
                            for (Map.Entry<VersionConstraint, Integer> entry
                                    : this.matcher.versionRanges.entrySet()) {
                                VersionConstraint constraint = entry.getKey();
                                boolean matched;
                                // Constraints that carry a plain string compare it whole. EQUAL
                                // matches on equality, and any other operator matches on
                                // inequality.
                                if (constraint.versionString != null) {
                                    matched = constraint.versionString.equals(version.name);
                                    if (!constraint.operator.equals(PropertyOperator.EQUAL)) {
                                        matched = !matched;
                                    }
                                } else {
                                    // Parts are parsed lazily, at most once per version name, and
                                    // shared by all the remaining constraints.
                                    if (!version.partsParsed) {
                                        version.parts = VersionConstraint.parseParts(version.name);
                                        version.partsParsed = true;
                                    }
                                    List<Integer> parts = version.parts;
                                    // Unparseable version parts satisfy only NOT_EQUAL
                                    // constraints.
                                    if (parts == null) {
                                        matched = constraint.operator.equals(PropertyOperator.NOT_EQUAL);
                                    } else {
                                        // check: 0 compares for equality, 1 for less than, 2 for greater than;
                                        // the remaining operators negate one of these.
                                        boolean negate;
                                        int check;
                                        switch (constraint.operator) {
                                            // Each operator becomes a base test plus an optional
                                            // negation: GREATER_OR_EQUAL is "not less than" and
                                            // LESS_OR_EQUAL is "not greater than".
                                            case NOT_EQUAL:
                                                negate = true;
                                                check = 0;
                                                break;
                                            case EQUAL:
                                                negate = false;
                                                check = 0;
                                                break;
                                            case GREATER_OR_EQUAL:
                                                negate = true;
                                                check = 1;
                                                break;
                                            case LESS_THAN:
                                                negate = false;
                                                check = 1;
                                                break;
                                            case LESS_OR_EQUAL:
                                                negate = true;
                                                check = 2;
                                                break;
                                            case GREATER_THAN:
                                                negate = false;
                                                check = 2;
                                                break;
                                            default:
                                                throw new IllegalArgumentException("Unknown version name operator: "
                                                        + constraint.operator);
                                        }
                                        List<Integer> expected = constraint.versionParts;
                                        // Comparison runs over the longer list and relies on
                                        // getPart for indexes past the end of either one.
                                        int length = Math.max(parts.size(), expected.size());
                                        // Equality starts true and fails on the first differing
                                        // part. Ordering starts false because equal versions are
                                        // neither less nor greater. Example: 1.2.5 against
                                        // GREATER_OR_EQUAL 1.3 gives check 1. Index 0 is equal,
                                        // then 2 vs 3 yields result true, and negation makes
                                        // matched false.
                                        boolean result = check == 0;
                                        for (int index = 0; index < length; index++) {
                                            if (check == 0) {
                                                if (!VersionConstraint.getPart(expected, index)
                                                        .equals(VersionConstraint.getPart(parts, index))) {
                                                    result = false;
                                                    break;
                                                }
                                            } else {
                                                int comparison = VersionConstraint.getPart(parts, index)
                                                        .compareTo(VersionConstraint.getPart(expected, index));
                                                if (comparison != 0) {
                                                    // The first differing part decides the ordering;
                                                    // later parts are not looked at.
                                                    result = check == 1 ? comparison < 0 : comparison > 0;
                                                    break;
                                                }
                                            }
                                        }
                                        matched = negate ? !result : result;
                                    }
                                }
                                // The bit set is the id that versionRanges maps to this
                                // constraint.
                                if (matched) {
                                    this.matchSet.set(entry.getValue().intValue());
                                }
                            }
                            // Regexes are tried on the raw version string in addition to the range
                            // constraints.
                            PackagePropertyMatcher.matchRegexes(versionName, this.matcher.versionRegexes,
                                    this.matchSet);
                        }
                        break;
                    }
                    case VERSION_CODE:
                        PackagePropertyMatcher.matchIntegralValues(
                                this.apkInfo.getPropertySync(PropertyKeys.versionCode).intValue(),
                                this.matchSet, this.matcher.versionCodes);
                    break;
                    case PERMISSION:
                        Set<String> permissions = this.apkInfo.getPropertySync(PropertyKeys.usesPermissions);
                        for (String permission : permissions) {
                            PackagePropertyMatcher.matchExactId(this.matcher.permissions, permission, this.matchSet);
                        }
                    break;
                    case RES_FULL_STRING:
                        this.matcher.scanResources(this.apkInfo.getArchive(), this.matchSet);
                    break;
                    case APPLICATION_NAME:
                        // This is the only case that needs the Android Context.
                        this.matcher.matchInstalledPackage(this.apkInfo, this.context, this.matchSet);
                    break;
                    case ACTIVITY_COUNT:
                        // Activity, receiver and service counts are the sizes of the name sets,
                        // matched against the matcher's integral ranges.
                        Set<String> activities = this.apkInfo.getPropertySync(PropertyKeys.activityNames);
                        PackagePropertyMatcher.matchIntegralValues(activities.size(), this.matchSet,
                                this.matcher.activityCounts);
                    break;
                    case RECEIVER_COUNT:
                        Set<String> receivers = this.apkInfo.getPropertySync(PropertyKeys.receiverNames);
                        PackagePropertyMatcher.matchIntegralValues(receivers.size(), this.matchSet,
                                this.matcher.receiverCounts);
                    break;
                    case SERVICE_COUNT:
                        Set<String> services = this.apkInfo.getPropertySync(PropertyKeys.serviceNames);
                        PackagePropertyMatcher.matchIntegralValues(services.size(), this.matchSet,
                                this.matcher.serviceCounts);
                    break;
                    // Unhandled kinds set no bits but are still marked evaluated, so their queries
                    // return false unless other code sets the bit.
                    default:
                        break;
                }
                // The kind is recorded only after success, so an ApkException leaves it
                // unevaluated and the next query retries.
                evaluatedProperties.add(actualKey.getValue());
            } catch (ApkException e) {
                throw new StaplerException(e.getMessage(), e, 2);
            }
        }

        return this.matchSet.get(id);
    }
}
