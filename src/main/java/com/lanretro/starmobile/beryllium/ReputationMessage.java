/*
 * An ObjectStore that serves as the ReputationResult built for each record.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.engine.ObjectStore;
import com.lanretro.starmobile.ahoy.ReputationResult;

public final class ReputationMessage
  extends ObjectStore
  implements ReputationResult
{}
