/*
 * Estimates screen and radio energy use by multiplying the time battery stats report for each
 * state by the power profile's average draw for that state and summing the products. The instance
 * fields hold wifi and bluetooth figures and a PowerCalculationHelper built around this object.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.os.Build;

public final class PowerModel {
    static double computeScreenPower(BatteryStatsProxy batteryStats, int type, PowerProfileWrapper powerProfile, long elapsedRealTime) {
        double totalPower = 0;
        long screenOnTime = batteryStats.getScreenOnTime(elapsedRealTime, type);
        // Integer division truncates the time before scaling, so 2500 becomes 2, not 2.5.
        totalPower += (double) (screenOnTime / 1000) * powerProfile.getAveragePower("screen.on");
        double screenFullPower = powerProfile.getAveragePower("screen.full");
        for (int brightness = 0; brightness < BatteryStatsProxy.getNumScreenBrightnessBins(); ++brightness) {
            // Each brightness bin is charged at its midpoint share of full-screen power; with 5
            // bins, bin 0 uses (0 + 0.5) / 5 = 0.1 of screen.full.
            double screenBinPower = screenFullPower * (brightness + 0.5f) / BatteryStatsProxy.getNumScreenBrightnessBins();
            long brightnessTime = batteryStats.getScreenBrightnessTime(brightness, elapsedRealTime, type);
            totalPower += screenBinPower * (double) (brightnessTime / 1000);
        }
        return totalPower / (double) 1000;
    }

    static double computeRadioPower(BatteryStatsProxy batteryStats, int type, PowerProfileWrapper powerProfile, long elapsedRealTime) {
        int signalBins = BatteryStatsProxy.getNumSignalStrengthBins();
        double totalPower = 0;
        for (int signalLevel = 0; signalLevel < signalBins; ++signalLevel) {
            long strengthTime = batteryStats.getPhoneSignalStrengthTime(signalLevel, elapsedRealTime, type);
            // Time is divided by a million with truncation, and the draw is looked up per signal
            // level.
            totalPower += (double) (strengthTime / 1000 / 1000) * powerProfile.getAveragePowerIndexed("radio.on", signalLevel);
        }
        // Scanning time is only added on SDK levels above DONUT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            long scanningTime = batteryStats.getPhoneSignalScanningTime(elapsedRealTime, type);
            totalPower += (double) (scanningTime / 1000 / 1000) * powerProfile.getAveragePower("radio.scanning");
        }
        return totalPower;
    }
    double wifiPower = 0;
    double bluetoothPower = 0;
    public PowerCalculationHelper usage = new PowerCalculationHelper(this);
    private final int baseValue = 1010;
    private final int maxValue = 2000;
}
