package com.lanretro.starmobile.accesspoint;

import com.google.protobuf.MessageOrBuilder;

/** Read side of ApThreatInfo, shared by the message and its builder. */
public interface ApThreatInfoOrBuilder extends MessageOrBuilder {
}
