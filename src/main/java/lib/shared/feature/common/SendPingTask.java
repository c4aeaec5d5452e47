package lib.shared.feature.common;

import com.lanretro.ping.PingEngine;
import com.lanretro.symlog.SymLogger;

/**
 * Hands a ping's values to the ping engine, which stores and sends them.
 */
public class SendPingTask implements Runnable {

    private final AntiMalwarePing ping;

    public SendPingTask(AntiMalwarePing ping) {
        this.ping = ping;
    }

    @Override
    public void run() {
        try {
            PingEngine.getInstance().insertPingData(ping.params, false);
        } catch (RuntimeException e) {
            // The engine throws while it is not initialized; the ping is then dropped.
            SymLogger.debug("AntiMalwarePing", "Ping not sent: " + e);
        }
    }
}
