/*
 * Marker interface that adds no members to the lite message-or-builder contract.
 */
package com.lanretro.starmobile.stapler;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface ClassifierConfigOrBuilder extends MessageLiteOrBuilder
{
}
