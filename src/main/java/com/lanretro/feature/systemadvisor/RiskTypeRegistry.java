package com.lanretro.feature.systemadvisor;

import android.util.SparseArray;

/**
 * The risk types the advisor knows, in the order the risk list shows them. Types 0 to 6 are the
 * ones the screens name (certificate, file, firewall, firmware, fingerprint, bootloader, Wi-Fi
 * protocol); the rest are the further device checks of the scan.
 */
final class RiskTypeRegistry {
    static final int UNTRUSTED_CERTIFICATE = 0;
    static final int FILE = 1;
    static final int FIREWALL = 2;
    static final int FIRMWARE = 3;
    static final int TOUCH_ID = 4;
    static final int ROOTED = 5;
    static final int KRACK = 6;
    static final int LOCK_SCREEN = 7;
    static final int DEVELOPER_OPTIONS = 8;
    static final int USB_DEBUGGING = 9;
    static final int UNKNOWN_SOURCES = 10;
    static final int STORAGE_ENCRYPTION = 11;

    private static final int[] ORDER = {ROOTED, FIRMWARE, KRACK, UNTRUSTED_CERTIFICATE, FILE,
            LOCK_SCREEN, STORAGE_ENCRYPTION, UNKNOWN_SOURCES, USB_DEBUGGING, TOUCH_ID, FIREWALL,
            DEVELOPER_OPTIONS};

    private final SparseArray<RiskTypeEntry> entries = new SparseArray<>();

    RiskTypeRegistry() {
        entries.put(UNTRUSTED_CERTIFICATE, new RiskTypeEntry(StringIds.sslCertificateTitle,
                StringIds.sslCertificateDescription, StringIds.sslCertificateButton, 2));
        entries.put(FILE, new RiskTypeEntry(StringIds.fileTitle, StringIds.fileDescription,
                StringIds.fileButton, 2));
        entries.put(FIREWALL, new RiskTypeEntry(StringIds.firewallTitle,
                StringIds.firewallDescription, StringIds.firewallButton, 1));
        entries.put(FIRMWARE, new RiskTypeEntry(StringIds.firmwareTitle,
                StringIds.firmwareDescription, StringIds.firmwareButton, 2));
        entries.put(TOUCH_ID, new RiskTypeEntry(StringIds.touchIdTitle,
                StringIds.touchIdDescription, StringIds.touchIdButton, 1));
        entries.put(ROOTED, new RiskTypeEntry(StringIds.bootloaderTitle,
                StringIds.bootloaderDescription, StringIds.bootloaderButton, 2));
        entries.put(KRACK, new RiskTypeEntry(StringIds.wpsTitle, StringIds.wpsDescription,
                StringIds.wpsButton, 2));
        entries.put(LOCK_SCREEN, new RiskTypeEntry(StringIds.lockScreenTitle,
                StringIds.lockScreenDescription, StringIds.settingsButton, 1));
        entries.put(DEVELOPER_OPTIONS, new RiskTypeEntry(StringIds.developerOptionsTitle,
                StringIds.developerOptionsDescription, StringIds.settingsButton, 0));
        entries.put(USB_DEBUGGING, new RiskTypeEntry(StringIds.usbDebuggingTitle,
                StringIds.usbDebuggingDescription, StringIds.settingsButton, 1));
        entries.put(UNKNOWN_SOURCES, new RiskTypeEntry(StringIds.unknownSourcesTitle,
                StringIds.unknownSourcesDescription, StringIds.settingsButton, 1));
        entries.put(STORAGE_ENCRYPTION, new RiskTypeEntry(StringIds.storageEncryptionTitle,
                StringIds.storageEncryptionDescription, StringIds.settingsButton, 1));
    }

    final RiskTypeEntry getEntry(int type) {
        RiskTypeEntry entry = entries.get(type);
        if (entry == null) {
            throw new IllegalArgumentException("Unknown risk type " + type);
        }
        return entry;
    }

    /**
     * Position of the type in the list; an unknown type goes last.
     */
    final int getOrderIndex(int type) {
        for (int i = 0; i < ORDER.length; i++) {
            if (ORDER[i] == type) {
                return i;
            }
        }
        return ORDER.length;
    }
}
