package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by the message and its builder for the repeated challenges field 1.
 */
public interface DataStoreV2$ChallengeListOrBuilder extends
    MessageOrBuilder {
    
    // repeated Challenge challenges = 1;
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    List<DataStoreV2$Challenge> 
        getChallengesList();
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    DataStoreV2$Challenge getChallenges(int index);
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    int getChallengesCount();
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    List<? extends DataStoreV2$ChallengeOrBuilder> 
        getChallengesOrBuilderList();
    /**
     * <code>repeated Challenge challenges = 1;</code>
     */
    DataStoreV2$ChallengeOrBuilder getChallengesOrBuilder(
        int index);

}
