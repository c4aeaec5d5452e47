/*
 * Runs local scans for a batch of requests and turns each request into a Callback carrying a
 * GreywareReportBuilder payload. processRecords scans the requests one at a time on the calling
 * thread and stores that thread in runningThread while each scan runs. processRecord, called from
 * another thread, interrupts whichever scan is running. Both sides read and write runningThread
 * only while holding the instance lock.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MseScanner implements RecordProcessor {
    private Thread runningThread;
    private ScanEngine scanner;

    public MseScanner(ScanEngine scanner) {
        this.scanner = scanner;
    }

    @Override
    public final List<ScanAttributes> processRecords(List<Request> requests) {
        List<ScanAttributes> result = new ArrayList<ScanAttributes>();

        for (Request request : requests) {
            // Requests without a ScanRecord are logged and skipped, so the returned list can be
            // shorter than the input.
            if (((ScanRecord) request.getData()) == null) {
                StarMobileLog.error("No file info for job ID : %d, Ignore job.", request.getId());
                continue;
            }

            Callback callback = new Callback("MSE", 0, request.getId());
            ScanRecord fileInfo = (ScanRecord) request.getData();

            String name = (String) fileInfo.get(1);
            // The engine gets a reduced message: key 1 holds the record's field 1 as the name, and
            // key 2 holds its field 3.
            Map<Integer, Object> fileMessage = new HashMap<Integer, Object>();
            fileMessage.put(1, name);
            fileMessage.put(2, fileInfo.get(3));

            // Code 2 is kept for failures that are not StaplerExceptions, such as a
            // ClassCastException or NullPointerException while reading the report.
            int error = 2;
            boolean succeeded = false;
            try {
                synchronized (this) {
                    runningThread = Thread.currentThread();
                }

                List<Map<Integer, Object>> scanResult = scanner.scan(fileMessage);
                GreywareReportBuilder builder = new GreywareReportBuilder(0, scanResult);
                callback.setAttribute("payload", builder);
                GreywareRuleF report = builder.getReport();
                List<ReadableSlotStore> matchedRules = builder.getEntries();
                int reputation = (Integer) report.get(1);
                // A negative reputation or any non-null list of matched rules enables the callback
                // and logs which of the two held.
                if (reputation < 0 || matchedRules != null) {
                    callback.setEnabled(true);
                    StarMobileLog.alwaysInfo(new StringBuilder("MS : ").append(name).append(" : H. ")
                                                     .append(reputation < 0 ? "MH" : "MM")
                                                     .append(". ")
                                                     .append(matchedRules != null ? "GH" : "GM")
                                                     .toString());
                }

                callback.setPriority(0);
                succeeded = true;
            } catch (StaplerException ex) {
                StarMobileLog.alwaysInfo("Exception while Local scanning: %s", ex, name);
                error = ex.getErrorCode();
            } catch (Exception ex) {
                StarMobileLog.alwaysInfo("Exception while Local scanning: %s", ex, name);
            } finally {
                synchronized (this) {
                    runningThread = null;
                }
            }

            // On any failure the payload set during the scan is replaced by one built from the
            // error code, and the same code becomes the priority.
            if (!succeeded) {
                // report the error with an empty payload
                callback.setAttribute("payload", 
                           new GreywareReportBuilder(error, null)); 
                callback.setPriority(error);
            }
            result.add(callback);

        }

        return result;
    }

    /**
     * Ignores the request and interrupts the scan in progress; when no scan is running it does
     * nothing.
     */
    @Override
    public final void processRecord(Request request) {
        synchronized (this) {
            if (runningThread != null) {
                runningThread.interrupt();
            }
        }
    }
}
