package com.lanretro.feature.psl;

/**
 * The older generation's service locator, written from its callers in call blocking's earlier
 * generation (callblocker): the product's configuration, as its config manager and its product
 * state hold it. Each call reads the current licence.
 */
public class AppContextProvider {

    /** The application context PSL was initialised with (the older generation's screens' getter). */
    public static android.content.Context getAppContext() {
        return PslInitializer.getAppContext();
    }

    public ConfigManager getConfigManager() {
        return new ConfigManager(new ProductState());
    }

    public ConfigManager getProductState() {
        return getConfigManager();
    }

    /** Remote management's licence getters (written from its callers): the same config manager. */
    public ConfigManager getLicenseManager() {
        return getConfigManager();
    }

    /** Remote management's settings getters: the same config manager. */
    public ConfigManager getSettings() {
        return getConfigManager();
    }
}
