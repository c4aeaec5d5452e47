/*
 * Turns the raw text labels of a phone number reputation result into Android string resource IDs
 * for display, and keeps the numeric counts alongside them. The constructor does all the work.
 * Each of the three text inputs (classification, caller type and topic) is matched
 * case-sensitively against a fixed set of labels, and a match stores both the canonical label and
 * its resource ID. Inputs that are null, unknown or accepted but unmapped leave the ID at -1 and
 * only write a debug log. Nothing in this class changes the values after construction, and the
 * getters return them as stored.
 */
package com.lanretro.feature.callblocking.service.reputation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.feature.callblocking.R;
import com.lanretro.symlog.SymLogger;

public final class NumberReputationInfo {
    /**
     * Each label starts null and each resource ID starts at -1. Callers should treat -1 as no text
     * to show; it is what remains for null, unknown or unmapped inputs.
     */
    private String classification = null;
    private int classificationCode = -1;
    private String callerType = null;
    private int callerTypeCode = -1;
    private String topic = null;
    private int topicCode = -1;
    /**
     * These five values are copied from the constructor arguments with no range check, so negative
     * or zero counts pass through unchanged.
     */
    private int statusCode;
    private String label;
    private int reportCount;
    private int blockCount;
    private int reportScore;

    /**
     * classification must not be null, because its hashCode is read at once and a null would throw
     * NullPointerException; callerType and topic may be null. Example: ("SPAM", "Robocall",
     * "Survey Calls", ...) yields classificationCode voip_classification_spam, callerTypeCode
     * voip_caller_type_bad and topicCode comment_survey_calls. A lower-case "spam" instead yields
     * -1 and logs "Invalid classification: spam".
     */
    public NumberReputationInfo(@NonNull String classification, @Nullable String callerType, @Nullable String topic,
            int statusCode, @Nullable String label, int reportCount, int blockCount, int reportScore) {
        // Both starting values are overwritten before they are read. Every path of the first
        // switch assigns classificationIndex, and topicIndex is only read after the topic switch
        // assigns it.
        int classificationIndex = 2;
        int topicIndex = 0;
        // The match has two steps: the switch picks a branch by hash value, and equals then
        // confirms the exact text. A different string that happens to share a hash therefore still
        // maps to -1.
        switch (classification.hashCode()) {
            case 2402104:
                if (classification.equals("NONE")) {
                    classificationIndex = 2;
                    break;
                }
                classificationIndex = -1;
                break;
            case 2551625:
                if (classification.equals("SPAM")) {
                    classificationIndex = 0;
                    break;
                }
                classificationIndex = -1;
                break;
            case 978263970:
                if (classification.equals("POTENTIAL FRAUD")) {
                    classificationIndex = 1;
                    break;
                }
                classificationIndex = -1;
                break;
            default:
                classificationIndex = -1;
                break;
        }
        // This second step maps the index to the stored label and resource ID. Keeping lookup and
        // assignment apart lets unknown text and hash collisions fall into the same default
        // branch.
        switch (classificationIndex) {
            case 0:
                this.classification = "SPAM";
                this.classificationCode = R.string.voip_classification_spam;
                break;
            case 1:
                this.classification = "POTENTIAL FRAUD";
                this.classificationCode = R.string.voip_classification_potential_fraud;
                break;
            // NONE is accepted and stored as a label but gets no resource ID.
            // getClassificationCode then returns -1 exactly as for an invalid value; only the log
            // message differs.
            case 2:
                this.classification = "NONE";
                SymLogger.debug("NumberReputationInfo", "Classification is None");
                break;
            default:
                SymLogger.debug("NumberReputationInfo", "Invalid classification: " + classification);
                break;
        }
        // A null caller type is allowed and leaves callerType null and callerTypeCode at -1.
        if (callerType == null) {
            SymLogger.debug("NumberReputationInfo", "Caller type is null.");
        } else {
            // Starts at -1, so a hash that matches no case, or matches but fails equals, reaches
            // the default branch.
            int callerTypeIndex = -1;
            switch (callerType.hashCode()) {
                case -516370509:
                    if (callerType.equals("Telemarketer")) {
                        callerTypeIndex = 1;
                        break;
                    }
                    break;
                case -478566200:
                    if (callerType.equals("Robocall")) {
                        callerTypeIndex = 0;
                        break;
                    }
                    break;
                case 2004472204:
                    if (callerType.equals("Unclassified")) {
                        callerTypeIndex = 2;
                        break;
                    }
                    break;
            }
            switch (callerTypeIndex) {
                case 0:
                    this.callerType = "Robocall";
                    this.callerTypeCode = R.string.voip_caller_type_bad;
                    break;
                case 1:
                    this.callerType = "Telemarketer";
                    this.callerTypeCode = R.string.voip_caller_type_unwanted;
                    break;
                // Like NONE above, Unclassified keeps its label but gets no resource ID, which
                // leaves callerTypeCode at -1.
                case 2:
                    SymLogger.debug("NumberReputationInfo", "Unclassified caller type");
                    this.callerType = "Unclassified";
                    break;
                default:
                    SymLogger.debug("NumberReputationInfo", "Invalid caller type: " + callerType);
                    break;
            }
        }
        if (topic == null) {
            SymLogger.debug("NumberReputationInfo", "Topic is null.");
        } else {
            // Matching is exact and case-sensitive. Fourteen topics are recognised, and any other
            // text sets the index to -1.
            switch (topic) {
                case "Medical":
                    topicIndex = 0;
                    break;
                case "Home Security":
                    topicIndex = 1;
                    break;
                case "Utilities":
                    topicIndex = 2;
                    break;
                case "Home Improvement":
                    topicIndex = 3;
                    break;
                case "Warranties":
                    topicIndex = 4;
                    break;
                case "Survey Calls":
                    topicIndex = 5;
                    break;
                case "Tech Support":
                    topicIndex = 6;
                    break;
                case "Fundraising":
                    topicIndex = 7;
                    break;
                case "Vacation Sales":
                    topicIndex = 8;
                    break;
                case "Debt Reduction":
                    topicIndex = 9;
                    break;
                case "Imposter":
                    topicIndex = 10;
                    break;
                case "Debt Collection":
                    topicIndex = 11;
                    break;
                case "Moneymaking Scheme":
                    topicIndex = 12;
                    break;
                case "Sweepstakes":
                    topicIndex = 13;
                    break;
                default:
                    topicIndex = -1;
                    break;
            }
            // Every recognised topic has its own resource ID, so unlike classification and caller
            // type, no accepted topic keeps the ID at -1. The index numbers here must stay in step
            // with the switch above.
            switch (topicIndex) {
                case 0:
                    this.topic = "Medical";
                    this.topicCode = R.string.comment_medical;
                    break;
                case 1:
                    this.topic = "Home Security";
                    this.topicCode = R.string.comment_home_security;
                    break;
                case 2:
                    this.topic = "Utilities";
                    this.topicCode = R.string.comment_utilities;
                    break;
                case 3:
                    this.topic = "Home Improvement";
                    this.topicCode = R.string.comment_home_improvement;
                    break;
                case 4:
                    this.topic = "Warranties";
                    this.topicCode = R.string.comment_warranties;
                    break;
                case 5:
                    this.topic = "Survey Calls";
                    this.topicCode = R.string.comment_survey_calls;
                    break;
                case 6:
                    this.topic = "Tech Support";
                    this.topicCode = R.string.comment_tech_support;
                    break;
                case 7:
                    this.topic = "Fundraising";
                    this.topicCode = R.string.comment_fundraising;
                    break;
                case 8:
                    this.topic = "Vacation Sales";
                    this.topicCode = R.string.comment_vacation_sales;
                    break;
                case 9:
                    this.topic = "Debt Reduction";
                    this.topicCode = R.string.comment_debt_reduction;
                    break;
                case 10:
                    this.topic = "Imposter";
                    this.topicCode = R.string.comment_imposter;
                    break;
                case 11:
                    this.topic = "Debt Collection";
                    this.topicCode = R.string.comment_debt_collection;
                    break;
                case 12:
                    this.topic = "Moneymaking Scheme";
                    this.topicCode = R.string.comment_moneymaking_scheme;
                    break;
                case 13:
                    this.topic = "Sweepstakes";
                    this.topicCode = R.string.comment_sweepstakes;
                    break;
                default:
                    SymLogger.debug("NumberReputationInfo", "Invalid topic: " + topic);
                    break;
            }
        }
        // Stored after the text mapping, whether or not any label was recognised.
        this.statusCode = statusCode;
        this.label = label;
        this.reportCount = reportCount;
        this.blockCount = blockCount;
        this.reportScore = reportScore;
    }

    /**
     * Returns an Android string resource ID, or -1 when no text is mapped. getCallerTypeCode and
     * getTopicCode follow the same rule.
     */
    public final int getClassificationCode() {
        return this.classificationCode;
    }

    public final int getCallerTypeCode() {
        return this.callerTypeCode;
    }

    public final int getTopicCode() {
        return this.topicCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final int getReportCount() {
        return this.reportCount;
    }

    public final int getBlockCount() {
        return this.blockCount;
    }

    public final int getReportScore() {
        return this.reportScore;
    }
}
