package com.lanretro.starmobile.beryllium;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Interface with no members of its own that extends MessageLiteOrBuilder; EntryBuilder2 implements
 * it.
 */
public interface EntryOrBuilder2 extends MessageLiteOrBuilder
{
}
