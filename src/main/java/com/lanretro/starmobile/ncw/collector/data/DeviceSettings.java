package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;

/**
 * The device settings that weigh on battery use, as DeviceSettingsHandler reads them: volumes and
 * brightness in percent, the screen-off timeout in ms, and the radios and feedback switches.
 */
public final class DeviceSettings implements Callback {
    public Integer ringVolume = null;
    public Integer brightness = null;
    public Integer musicVolume = null;
    public Integer screenOffTimeout = null;
    public Boolean autoBrightness = null;
    public Boolean wifiEnabled = null;
    public Boolean mobileDataEnabled = null;
    public Boolean bluetoothEnabled = null;
    public Boolean notificationVibrate = null;
    public Boolean ringerVibrate = null;
    public Boolean airplaneMode = null;
    public Boolean hapticFeedback = null;
    public Boolean soundEnabled = null;
    public Boolean gpsEnabled = null;
    public Boolean autoRotate = null;

    @Override
    public final void perform() {
        ringVolume = null;
        brightness = null;
        musicVolume = null;
        screenOffTimeout = null;
        autoBrightness = null;
        wifiEnabled = null;
        mobileDataEnabled = null;
        bluetoothEnabled = null;
        notificationVibrate = null;
        ringerVibrate = null;
        airplaneMode = null;
        hapticFeedback = null;
        soundEnabled = null;
        gpsEnabled = null;
        autoRotate = null;
    }
}
