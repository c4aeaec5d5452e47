/*
 * Finds running processes by name in the output of the "ps" command and kills each one whose name
 * contains a target string; killAppProcess uses the single target "app_process".
 * killMatchingProcesses reads all of the command's output into memory, waits for the command to
 * exit, and parses the lines only when the exit code is 0. Any exception is logged rather than
 * thrown, and the child's streams are closed in every case.
 */
package com.lanretro.starmobile.ncw.collector.util;

import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Kills running processes whose names match given targets, as listed by "ps". */
public final class ProcessKiller {
  /**
   * Expects a first column, the PID, a second number, any further columns, and the name as the
   * last column; for "u0_a10 1234 567 S app_process", group 1 is 1234 and group 3 is app_process.
   */
  private static final Pattern PS_LINE_PATTERN =
      Pattern.compile("\\S+\\s+([0-9]+)\\s+([0-9]+)\\s+(?:\\S+\\s+)*(\\S+)$");

  public static void killAppProcess() {
    Set<String> targets = new HashSet<String>();
    targets.add("app_process");
    killMatchingProcesses(targets);
  }

  /**
   * process is null here when exec itself threw.
   */
  private static void closeProcessStreams(Process process) {
    if (process != null) {
      IoUtils.closeQuietly((Closeable) process.getInputStream());
      IoUtils.closeQuietly(process.getOutputStream());
      IoUtils.closeQuietly((Closeable) process.getErrorStream());
      process.destroy();
    }
  }

  private static boolean killMatchingProcesses(Set<String> killTargets) {
    CollectorUtils.logDebug("try to find process ...");
    Process process = null;
    boolean anyKilled = false;
    try {
      process = Runtime.getRuntime().exec("ps");
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      StringBuilder output = new StringBuilder();
      String line;
      // Draining stdout before waitFor keeps the child from blocking on a full output pipe.
      while ((line = reader.readLine()) != null) {
        output.append(line).append("\n");
      }
      reader.close();
      int retCode = process.waitFor();
      if (retCode == 0) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(output.toString().getBytes());
        reader = new BufferedReader(new InputStreamReader(inputStream));
        while ((line = reader.readLine()) != null) {
          line = line.trim();
          final Matcher matcher = PS_LINE_PATTERN.matcher(line);
          if (matcher.matches()) {
            final int pid = Integer.parseInt(matcher.group(1));
            final String processName = matcher.group(3);
            // Matching is a case-insensitive substring test, so a name such as app_process64 also
            // matches.
            if (matchesProcessName(killTargets, processName)) {
              android.os.Process.killProcess(pid);
              anyKilled = true;
              CollectorUtils.logInfo("Killed " + processName + " with PID = " + pid);
            }
          }
        }
        reader.close();
      }
    } catch (Exception e) {
      CollectorUtils.logInfoWithException("", e);
    } finally {
      closeProcessStreams(process);
    }
    return anyKilled;
  }

  private static boolean matchesProcessName(Set<String> killTargets, String processName) {
    processName = IoUtils.toLowerEnglish(processName);
    for (String target : killTargets) {
      if (processName.contains(IoUtils.toLowerEnglish(target))) {
        return true;
      }
    }
    return false;
  }
}
