package com.lanretro.starmobile.ahoy;

/**
 * One row of the call reputation cache (table CallReputation): the phone number's SHA-2 in hex,
 * the reputation's category (classification), subcategory (callerType) and labels (topic), its
 * report counts, the participant that reported it (source), when it expires and its format
 * version. The setters are the names ReputationCacheWriter fills a record by, from the same
 * result keys CallHasher reads the record back into.
 */
public final class CallReputationRecord {
    public String phoneNumberSha2;
    public String classification;
    public String callerType;
    public String topic;
    public int numberReports;
    public int numberBlocks;
    public int numberMisses;
    public int numberRejects;
    public String source;
    public long expiration;
    public int formatVersion;

    public void setPhoneNumberSha2(String phoneNumberSha2) {
        this.phoneNumberSha2 = phoneNumberSha2;
    }

    public void setExpiryTimestamp(long expiration) {
        this.expiration = expiration;
    }

    public void setMajorCategoryName(String classification) {
        this.classification = classification;
    }

    public void setSubcategoryName(String callerType) {
        this.callerType = callerType;
    }

    public void setLabels(String topic) {
        this.topic = topic;
    }

    public void setNumberOfReports(Integer numberReports) {
        this.numberReports = numberReports;
    }

    public void setTotalReportsQueried(Integer numberBlocks) {
        this.numberBlocks = numberBlocks;
    }

    public void setTotalReportsToBlock(Integer numberMisses) {
        this.numberMisses = numberMisses;
    }

    public void setTotalReportsToIdentify(Integer numberRejects) {
        this.numberRejects = numberRejects;
    }

    public void setParticipantName(String source) {
        this.source = source;
    }

    public void setFormatVersion(Integer formatVersion) {
        this.formatVersion = formatVersion;
    }
}
