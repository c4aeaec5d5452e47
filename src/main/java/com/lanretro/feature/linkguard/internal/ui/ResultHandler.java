/*
 * Contract for widgets that show or hide a result described by a Bundle.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.os.Bundle;

interface ResultHandler {
    void show(Bundle bundle);

    void hide(Bundle bundle);
}
