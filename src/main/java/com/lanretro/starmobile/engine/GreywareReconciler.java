/*
 * Combines an MSE scan result and an MI scan result, each read from the "payload" attribute of its
 * ScanAttributes, into one SlotStore report. reconcile picks a path from the two status codes:
 * report one side alone, merge both when both succeeded, or return a bare error code. On the merge
 * paths, mergeResults pools the greyware lists of both sides by lower-cased name through
 * mergeGreywares. attachGreywares then refines each greyware's behaviors against engine data and
 * builds a deduplicated overall behavior list. applyReputation finally adds a reputation entry to
 * a summary whose impact is low. Bits 1, 2 and 4 of the result argument drop the summary, the
 * greyware slots and slot 6 respectively.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Collaborate between Mse and MI GW results
 * Scan Result Reconcile
 */
public final class GreywareReconciler {
    /**
     * Shared generator used only to build placeholder pool keys for greywares that have no name.
     */
    private static Random random = new Random();

    /**
     * A missing MSE payload becomes a builder with status 2, and a missing MI payload becomes a
     * store holding code 2 in slot 1. An absent side therefore counts as not successful, and the
     * other side's result is used alone. Status 0 means success.
     */
    @SuppressWarnings("unchecked")
    public static SlotStore reconcile(
            ScanEngine engine, long result, long jobId,
            ScanAttributes mse, ScanAttributes mi) {
        GreywareReportBuilder mseReport = (mse != null ? (GreywareReportBuilder) mse.getAttribute("payload") : null);
        if (mseReport == null) {
            mseReport = new GreywareReportBuilder(2, null);
        }
        SlotStore miReport = (mi != null ? (SlotStore) mi.getAttribute("payload") : null);
        if (miReport == null) {
            miReport = new CallbackStore();
            miReport.put(1, Integer.valueOf(2));
        }
        try {
            // Only bits 1, 2 and 4 of the truncated value are tested, here and in mergeResults.
            Integer flag = (int) result;

            int micode  = (Integer) miReport.get(1);
            int msecode = mseReport.status;
            StarMobileLog.debug("mse result code is %d, beryllium result code is %d", msecode, micode);
            SlotStore report = null;
            if (msecode == 0
                    && micode != 0) { // run mse only.
                // Only MSE succeeded, so its generated message is the report and MI contributes
                // nothing.
                report = mseReport.toMessage();
                mergeResults(mseReport, null, report, engine, flag);
            } else if (msecode != 0
                    && micode == 0) { // run beryllium only.
                // Only MI succeeded, so the MI store itself becomes the report: its greyware and
                // behavior slots are rewritten in place and reputation is applied to its own
                // summary.
                miReport.put(1, Integer.valueOf(0));
                report = miReport;
                mergeResults(null, miReport, report, engine, flag);
                applyReputation(report);
            } else {
                StarMobileLog.debug("mse result code is %d, beryllium result code is %d.", msecode, micode);
                // This branch sees both codes 0 or both nonzero. MSE codes 2, 5, 6 and 7 defer to
                // the MI code, and any other code is kept. For example, MSE 5 with MI 3 gives 3,
                // while MSE 4 with MI 3 gives 4.
                int resultCode = 0;
                if (!(msecode == 0 && micode == 0)) {
                    if (msecode == 2) {
                        resultCode = micode;
                    } else if (msecode == 5
                            || msecode == 6
                            || msecode == 7) {
                        resultCode = micode;
                    } else
                        resultCode = msecode;
                }

                // This is 0 only when both codes were 0, because every other path copies one of
                // two nonzero codes.
                if (resultCode == 0) {
                    report = mseReport.toMessage();

                    GreywareRuleF mergerf = null;
                    // merge results
                    if ((flag & 1) != 0) {
                        // With flag bit 1 set, null is later written to report slot 2, so the
                        // report carries no summary.
                        mergerf = null;
                    } else {
                        // MI summary fields 3 and 5 to 8 are copied onto the MSE summary. The
                        // rules below then decide which impact (slot 1) and which summary object
                        // are kept.
                        mergerf = (GreywareRuleF) miReport.get(2);
                        GreywareRuleF msef = mseReport.getReport();
                        msef.put(3, mergerf.get(3));
                        msef.put(6, mergerf.get(6));
                        msef.put(5, mergerf.get(5));
                        msef.put(7, mergerf.get(7));
                        msef.put(8, mergerf.get(8));
                        Integer mseImpact = (Integer) msef.get(1);
                        Integer miMse = (Integer) mergerf.get(1);
                        StarMobileLog.debug("mse is %d, mi is %d", mseImpact, miMse);
                        if (mseReport.getEntries() != null) {
                            // When MSE has entries, the MI impact replaces the MSE one unless MSE
                            // holds -111 and the MI magnitude is below 111. For example, MSE -111
                            // with MI 50 keeps -111, but MI -120 replaces it. Slot 2 is then
                            // recomputed from the new impact.
                            if (mseImpact == -111
                                    && Math.abs(miMse) < Math.abs(-111)) {
                                // do not overwrite S impact
                            } else {
                                msef.put(1, miMse);
                                msef.put(2,
                                        RiskScores.scoreLevelOne(miMse));
                            }
                            mergerf = msef;
                        } else if (miMse != 120) {
                            boolean bMasterKey = true;
                            if (miMse >= Math.abs(-111)) {
                                bMasterKey = false;
                                List<Map<Integer,Object> > mseBehv = mseReport.behaviors;
                                for (Map<Integer, Object> behv : mseBehv) {
                                    String name = (String) behv.get(2);
                                    if (behv.get(5)==null && name !=null
                                            && IoUtils.toLowerEnglish(name).startsWith("android.masterkey")) {
                                        bMasterKey = true;
                                        break;
                                    }
                                }
                            }

                            // without a master key behavior, the MI report is kept as it is
                            if (bMasterKey) {
                                // The impact is replaced unless MSE holds -111 and MI is -111 or
                                // higher. For example, MSE -111 with MI -50 keeps -111, while MI
                                // -200 replaces it.
                                if (mseImpact != -111
                                        || miMse < -111) {
                                    msef.put(1, miMse);
                                    msef.put(2,
                                            RiskScores.scoreLevelOne(miMse));
                                }
                                mergerf = msef;
                            }
                        }
                    }
                    // The report is a fresh message from toMessage, so whichever summary was
                    // chosen, or null, becomes its slot 2.
                    report.put(2, mergerf);  // update F object.
                    mergeResults(mseReport, miReport, report, engine, flag);

                    // Flag bit 4 clears slot 6; otherwise the slot is taken from the MI report.
                    if ((flag & 4) != 0) {
                        report.put(6, null);
                    } else {
                        report.put(6, miReport.get(6));
                    }
                    applyReputation(report);
                } else {
                    // Both sides failed, so the report carries only the chosen result code.
                    report = new CallbackStore();
                    report.put(1, Integer.valueOf(resultCode));
                }
            }
            return report;
        } catch (Exception e) {
            // Failures such as a wrong payload type or unboxing a missing slot end here, and the
            // caller receives null.
            StarMobileLog.error("Exception while reconcile job: %d.", jobId, e);
            return null;
        }
    }

    /**
     * Keeps only behaviors whose lower-cased name appears in the group list. When asked, it
     * enriches them from engine details, then removes duplicates while preserving input order. A
     * behavior is a duplicate when its name equals an already kept one, ignoring case, and its
     * slot 8 leak details match. The kept copy then takes the higher slot 5 count. Engine
     * exceptions propagate to the caller.
     */
    private static List<GreywareRuleA> refineBehaviors(
            final List<GreywareRuleA> beforeRefineBehavior,
            final List<String> beforeRefineBehaviorGroups,
            final boolean needEnrich,
            final ScanEngine engine) throws StaplerException {
        StarMobileLog.verbose("Going to refine %d behaviors", beforeRefineBehavior.size());
        List<GreywareRuleA> refinedbehavior = new ArrayList<GreywareRuleA>();
        for (GreywareRuleA behvior : beforeRefineBehavior) {
            String name = (String) behvior.get(1);
            // contains is case-sensitive, so group entries match only in this lower-cased form.
            name = IoUtils.toLowerEnglish(name);
            StarMobileLog.verbose("dealing behavior with hashcode %d: %s", behvior.hashCode(), name);
            if (!beforeRefineBehaviorGroups.contains(name)) {
                StarMobileLog.verbose("discard behavior by behavior group: %s", name);
                continue;
            }
            // enrich
            if (needEnrich) {
                // Engine details are looked up by the current language setting and the behavior
                // name. The detail's slot 1 gives the impact, which fills slot 2 and its level in
                // slot 3; detail slot 3 fills slot 7. A null detail slot 1 throws on unboxing.
                String language = (String) engine.getSetting("Language");
                Map<Integer, Object> behvdetail = engine.getGreywareDetails(language, name);
                int impact = (Integer) behvdetail.get(1);
                behvior.put(2, impact);
                behvior.put(3,  RiskScores.scoreLevelTwo(impact));
                behvior.put(7, behvdetail.get(3));

                GreywareRuleE mseLeak = (GreywareRuleE) behvior.get(8);
                // A leak object is created only when the behavior has none and the details supply
                // a leak id.
                if (mseLeak == null) {
                    Integer leakid = (Integer) behvdetail.get(4);
                    if (leakid != null) {
                        mseLeak = new LeakMessage();
                        mseLeak.put(1, leakid);
                        behvior.put(8, mseLeak);
                    }
                }

                Integer sample = (Integer) behvior.get(5);
                if (sample != null) {
                    behvior.put(6,  RiskScores.scoreLevelThree(sample));
                }

                // An existing display name in slot 4 is kept; only a missing one is filled from
                // detail slot 2.
                String behvdetailName = (String) behvior.get(4);
                if (behvdetailName == null) {
                    behvior.put(4, (String) behvdetail.get(2));
                }
            }


            boolean exist = false;
            for (GreywareRuleA b : refinedbehavior) {
                StarMobileLog.verbose("Comparing %s to existing behavior %s", name, b.get(1));
                // The comparison uses the original slot 1 strings, ignoring case, not the
                // lower-cased copy.
                if (((String) b.get(1)).equalsIgnoreCase((String) behvior.get(1))) {
                    GreywareRuleE msePrivacy = (GreywareRuleE) b.get(8);
                    GreywareRuleE miPrivacy = (GreywareRuleE) behvior.get(8);
                    boolean isPrivacyTheSame = true;
                    // Leak details count as equal when both are null, or when object id, type id
                    // and destination all match. A null matches only a null, and destinations are
                    // compared ignoring case.
                    if ((msePrivacy == null && miPrivacy != null) || (msePrivacy != null && miPrivacy == null)) {
                        isPrivacyTheSame = false;    // only one is null, it's not equal
                    } else if (msePrivacy != null || miPrivacy != null) {
                        // Reaching here means both are non-null, because the case where exactly
                        // one is null was handled above.
                        logPrivacyDetail("existed", msePrivacy);
                        logPrivacyDetail("newcome", miPrivacy);
                        Integer mseid = (Integer) msePrivacy.get(1);
                        Integer miid = (Integer) miPrivacy.get(1);
                        if (mseid == null) {
                            if (miid != null) {
                                isPrivacyTheSame = false;
                                StarMobileLog.verbose("leak obj id not equal, one is null but the other is not");
                            }
                        } else if (!mseid.equals(miid)) {
                            isPrivacyTheSame = false;
                            StarMobileLog.verbose("leak obj id not equal, %d vs %d", mseid, miid);
                        }

                        if (isPrivacyTheSame) {
                            mseid = (Integer) msePrivacy.get(2);
                            miid = (Integer) miPrivacy.get(2);
                            if (mseid == null) {
                                if (miid != null) {
                                    isPrivacyTheSame = false;
                                    StarMobileLog.verbose("leak type id not equal, one is null but the other is not");
                                }
                            } else if (!mseid.equals(miid)) {
                                isPrivacyTheSame = false;
                                StarMobileLog.verbose("leak type id not equal, %d vs %d", mseid, miid);
                            }
                        }

                        if (isPrivacyTheSame) {
                            String msedest = (String) msePrivacy.get(3);
                            String midest = (String) miPrivacy.get(3);
                            if (msedest == null) {
                                if (midest != null) {
                                    isPrivacyTheSame = false;
                                    StarMobileLog.verbose("leak destination not equal, one is null but the other is not");
                                }
                            } else if  (!msedest.equalsIgnoreCase(midest)) {
                                isPrivacyTheSame = false;
                                StarMobileLog.verbose("leak destination not equal, %d vs %d", mseid, miid);
                            }
                        }
                    }

                    if (isPrivacyTheSame) {
                        // keep only one copy, choose the higher samples count.
                        Integer mseratio = (Integer) b.get(5);
                        Integer miratio  = (Integer) behvior.get(5);
                        // For example, a kept count of 40 and a new count of 65 give 65. A kept
                        // null takes the new value even if that is also null.
                        if (mseratio == null || (miratio != null && mseratio <  miratio)) {
                            StarMobileLog.verbose("refine logic merge choose higher confidence for behavior %s as %d", b.get(1), miratio);
                            b.put(5, miratio);
                        }
                        exist = true;
                    } else {
                        StarMobileLog.verbose("Two privacy details are not equal");
                    }
                }
                // Comparison stops at the first matching kept behavior. A same-name behavior whose
                // leak details differ does not set exist, so both are kept.
                if (exist) {
                    StarMobileLog.verbose("Duplicated behavior found, only one will be kept");
                    break;
                }
            }

            // keep
            if (!exist) {
                StarMobileLog.verbose("No duplicated behavior found, add this behavior to final result");
                refinedbehavior.add(behvior);
            }
        }
        StarMobileLog.verbose("Refined behavior list size is %d", refinedbehavior.size());
        return refinedbehavior;
    }

    @SuppressWarnings("unchecked")
    private static void mergeResults(GreywareReportBuilder mse, SlotStore mi, SlotStore report, ScanEngine engine, Integer flag)
            throws StaplerException {
        // Flag bit 2 clears both greyware slots and skips all greyware merging.
        if ((flag & 2) != 0) {
            report.put(3, null);    // remove greyware 3 & 4
            report.put(4, null);
            return;
        }

        // MSE entries are pooled before MI's slot 3 list, so for fields filled only when empty,
        // the MSE values win.
        List<ReadableSlotStore> gmse = (mse != null ? mse.getEntries() : null);
        List<ReadableSlotStore> gmi = (mi != null ? (List<ReadableSlotStore>) mi.get(3) : null);

        // Insertion order keeps the merged list in first-seen order.
        Map<String, ReadableSlotStore> pool = new LinkedHashMap<String, ReadableSlotStore>();
        mergeGreywares(pool, gmse);
        mergeGreywares(pool, gmi);
        List<ReadableSlotStore> mergedGreywares = new ArrayList<ReadableSlotStore>(pool.values());

        attachGreywares(mergedGreywares, report, engine);
    }

    @SuppressWarnings("unchecked")
    private static void applyReputation(SlotStore report) {
        // Adds a reputation record to summary slot 4 only when the summary exists, its slot 2
        // impact is -10 or lower, and slot 4 is empty. A null slot 2 throws on unboxing.
        GreywareRuleF sum;
        sum = (GreywareRuleF) report.get(2);

        if (sum == null) {
            return;
        }

        Integer fimpact = (Integer) sum.get(2);

        if (fimpact > -10) {
            return;
        }
        List<GreywareRuleB> vuls= (List<GreywareRuleB>)sum.get(4);
        if (vuls != null && !vuls.isEmpty()) {
            return;
        }
        vuls = new ArrayList<GreywareRuleB>();
        GreywareRuleB b = new ReputationMessage();
        b.put(3, "Other");
        // Impacts -30, -20 and -10 map to fixed ids and names. Any other value at or below -10,
        // such as -25, is logged as an error, and the record is still added carrying only "Other"
        // in slot 3.
        switch (fimpact){
        case -30:
            b.put(1, Integer.valueOf(42804));
            b.put(2, "Android.Reputation.1");
            break;

        case -20:
            b.put(1, Integer.valueOf(42805));
            b.put(2, "Android.Reputation.2");
            break;

        case -10:
            b.put(1, Integer.valueOf(42806));
            b.put(2, "Android.Reputation.3");
            break;

        default:
            StarMobileLog.error("unknown security rating %d", fimpact);
            break;
        }

        vuls.add(b);
        sum.put(4, vuls);
    }

    /**
     * Returns early on null so the comparison code can log either side unconditionally.
     */
    private static void logPrivacyDetail(final String infoTitle, final GreywareRuleE privacy) {
        if (privacy == null) {
            return;
        }
        StarMobileLog.verbose("%s privacy: obj: %d, type: %d, dest: %s", infoTitle,
                privacy.get(1),
                privacy.get(2),
                privacy.get(3));
    }

    @SuppressWarnings("unchecked")
    private static void attachGreywares(List<ReadableSlotStore> gmerge,
            SlotStore report, ScanEngine engine) throws StaplerException {
        List<GreywareRuleA> behaviorsfinal = new ArrayList<GreywareRuleA>();
        List<String> safeGreywareDefGroups = new ArrayList<String>();
        for (ReadableSlotStore greyware : gmerge) {
            List<GreywareRuleA> behavior = (List) greyware.get(5);
            if (behavior == null) {
                StarMobileLog.verbose("Greyware %s has no behavior, skipped", greyware.get(1));
                continue;
            }
            List<String> beforeRefineBehaviorNames = new ArrayList<String>();
            for (GreywareRuleA bev : behavior) {
                beforeRefineBehaviorNames.add((String) bev.get(1));
            }
            List<String> defbehaviorGroup = engine.getGreywareBehaviors(beforeRefineBehaviorNames);
            List<GreywareRuleA> behaviorfinal = refineBehaviors(behavior, defbehaviorGroup, true, engine);
            greyware.put(5, behaviorfinal);

            // Groups and refined behaviors from all greywares are accumulated for the
            // cross-greyware pass below.
            safeGreywareDefGroups.addAll(defbehaviorGroup);
            copyBehaviors(behaviorfinal, behaviorsfinal);
        }
        // An empty merged list is stored as null rather than as an empty list.
        report.put(3, gmerge.isEmpty() ? null : gmerge);

        // overall level behavior
        if (behaviorsfinal.size() > 0) {
            StarMobileLog.verbose("Overall behaviors number before refine is %d", behaviorsfinal.size());
            behaviorsfinal = refineBehaviors(behaviorsfinal, safeGreywareDefGroups, false, engine);
            report.put(4, behaviorsfinal);
        }
    }

    private static void copyBehaviors(final List<GreywareRuleA> mseBevs, List<GreywareRuleA> behaviorsfinal) {
        for (GreywareRuleA b : mseBevs) {
            // The overall list gets new BehaviorMessage objects built from the refined ones rather
            // than the same instances.
            behaviorsfinal.add(new BehaviorMessage(b));
        }
    }

    @SuppressWarnings("unchecked")
    private static void mergeGreywares(Map<String, ReadableSlotStore> pool, List<ReadableSlotStore> refinedGwares) {
        if (refinedGwares != null) {
            for (ReadableSlotStore greyware : refinedGwares) {
                String nameKey = (String) greyware.get(1);
                if (nameKey == null) {
                    do {
                        nameKey = "temp_name_for_null_" + random.nextInt();
                    } while (pool.containsKey(nameKey));    // regenerate.
                    StarMobileLog.verbose("Construct temp greyware name as %s", nameKey);
                }
                nameKey = IoUtils.toLowerEnglish(nameKey);
                if (pool.containsKey(nameKey)) {
                    // merge the behavior
                    StarMobileLog.verbose("Merge behaviors for two greyware with same name %s", nameKey);
                    ReadableSlotStore existGreyware = pool.get(nameKey);
                    if ((Integer) existGreyware.get(2) == null) {
                        existGreyware.put(2, greyware.get(2));
                    }
                    if ((String) existGreyware.get(3) == null) {
                        existGreyware.put(3, greyware.get(3));
                    }
                    Integer existSev = (Integer) existGreyware.get(4);
                    Integer srcSev = (Integer) greyware.get(4);
                    // A null existing severity takes the source value even when that is also null.
                    if (existSev == null || (srcSev != null && srcSev > existSev)) {
                        existGreyware.put(4, srcSev);
                    }
                    List<GreywareRuleA> existBehav =
                            (List<GreywareRuleA>) existGreyware.get(5);
                    List<GreywareRuleA> srcBehav =
                            (List<GreywareRuleA>) greyware.get(5);
                    if (existBehav != null) {
                        if (srcBehav != null) {
                            existBehav.addAll(srcBehav);
                        }
                        srcBehav = existBehav;
                    }
                    existGreyware.put(5, srcBehav);
                    pool.put(nameKey, existGreyware);        // replace the old one with the merged result.
                } else {
                    // this is a new one
                    StarMobileLog.verbose("Add greyware into pool for merge: %s", nameKey);
                    pool.put(IoUtils.toLowerEnglish(nameKey), greyware);
                }
            }
        }
    }
}
