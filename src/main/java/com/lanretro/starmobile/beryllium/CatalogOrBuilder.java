package com.lanretro.starmobile.beryllium;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Interface with no members of its own that extends MessageLiteOrBuilder; CatalogBuilder
 * implements it.
 */
public interface CatalogOrBuilder extends MessageLiteOrBuilder
{
}
