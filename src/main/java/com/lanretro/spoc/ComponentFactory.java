/*
 * Static factories that each build a new SPOCUtilities or FCMRegistrar from the given context;
 * neither uses the held singleton instance.
 */
package com.lanretro.spoc;

import android.content.Context;

final class ComponentFactory {
    private static ComponentFactory instance = new ComponentFactory();

    static ComponentFactory getInstance(){
        return instance;
    }

    static SPOCUtilities createPreferences(Context context) {
        return new SPOCUtilities(context);

    }

    static FCMRegistrar createRegistrar(Context context, RegistrationRegistry registry) {
        return new FCMRegistrar(context, registry);
    }
}
