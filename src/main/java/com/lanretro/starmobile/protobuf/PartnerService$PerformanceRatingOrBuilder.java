package com.lanretro.starmobile.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its builder. Each optional enum field pairs a
 * has-method, which reports whether the field was set, with a getter that returns UNKNOWN when it
 * was not. The repeated field perf_list has list, count and index access; index access follows the
 * usual List bounds on out-of-range indexes.
 */
public interface PartnerService$PerformanceRatingOrBuilder extends MessageOrBuilder {

    // optional .partnerservice.PerformanceRating.ScoreRating battery_background = 1;
    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating battery_background = 1;</code>
     */
    boolean hasBatteryBackground();

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating battery_background = 1;</code>
     */
    PartnerService$PerformanceRating$ScoreRating getBatteryBackground();

    // optional .partnerservice.PerformanceRating.ScoreRating battery_foreground = 2;
    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating battery_foreground = 2;</code>
     */
    boolean hasBatteryForeground();

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating battery_foreground = 2;</code>
     */
    PartnerService$PerformanceRating$ScoreRating getBatteryForeground();

    // optional .partnerservice.PerformanceRating.ScoreRating network_background = 3;
    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_background = 3;</code>
     */
    boolean hasNetworkBackground();

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_background = 3;</code>
     */
    PartnerService$PerformanceRating$ScoreRating getNetworkBackground();

    // optional .partnerservice.PerformanceRating.ScoreRating network_overall = 4;
    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_overall = 4;</code>
     */
    boolean hasNetworkOverall();

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_overall = 4;</code>
     */
    PartnerService$PerformanceRating$ScoreRating getNetworkOverall();

    // repeated .partnerservice.PerformanceAttr perf_list = 5;
    /**
     * <code>repeated .partnerservice.PerformanceAttr perf_list = 5;</code>
     */
    List<PartnerService$PerformanceAttr> getPerfListList();

    /**
     * <code>repeated .partnerservice.PerformanceAttr perf_list = 5;</code>
     */
    int getPerfListCount();

    /**
     * <code>repeated .partnerservice.PerformanceAttr perf_list = 5;</code>
     */
    PartnerService$PerformanceAttr getPerfList(int index);

    // optional .partnerservice.PerformanceRating.ScoreRating network_background_mobile = 6;
    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_background_mobile = 6;</code>
     */
    boolean hasNetworkBackgroundMobile();

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_background_mobile = 6;</code>
     */
    PartnerService$PerformanceRating$ScoreRating getNetworkBackgroundMobile();

    // optional .partnerservice.PerformanceRating.ScoreRating network_overall_mobile = 7;
    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_overall_mobile = 7;</code>
     */
    boolean hasNetworkOverallMobile();

    /**
     * <code>optional .partnerservice.PerformanceRating.ScoreRating network_overall_mobile = 7;</code>
     */
    PartnerService$PerformanceRating$ScoreRating getNetworkOverallMobile();
}
