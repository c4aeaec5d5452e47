package com.lanretro.feature.blacklist;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BlackListManager {

    private static final String TAG = "BlackListManager";
    /**
     * Shared by all subclasses, so every manager's load notifies every registered listener; the
     * list is not synchronized.
     */
    static List<BlackListListener> listeners = new ArrayList<BlackListListener>();

    /**
     * Adds the {@link BlackListListener} to this manager.
     * @param listener {@link BlackListListener} implementation to be notified when the list is ready
     * @return true if the listener has been added successfully, otherwise false
     */
    public static boolean addListener(BlackListListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        return listeners.add(listener);
    }

    /**
     * Removes the {@link BlackListListener} from this manager.
     * @param listener {@link BlackListListener} implementation
     * @return true on successful removal, otherwise false
     */
    public static boolean removeListener(BlackListListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        return listeners.remove(listener);
    }

    /**
     * Load asset file to String
     * @param appContext Context to access assets
     * @param fileName File name to read
     * @return Asset file's contents in String
     */
    protected static String readAsset(Context appContext, String fileName) {
        AssetManager am = appContext.getAssets();
        InputStream is = null;
        InputStreamReader isr = null;
        // Stays empty when the asset is missing or unreadable; callers see no exception.
        String result = "";
        try {
            is = am.open(fileName);
            isr = new InputStreamReader(is, Charset.defaultCharset());
            result = readStream(isr);
        } catch (IOException e) {
            SymLogger.error(TAG, "Failed to read asset file - " + e.getMessage());
        } finally {
            try {
                if (isr != null) {
                    // Closing the reader also closes the stream, so the second close is only a
                    // fallback for when the reader was never created.
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                SymLogger.error(TAG, "Failed to close reader - " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Load file to String
     * @param inFile File to read
     * @return File contents in String
     */
    protected static String readFile(File inFile) {
        if (!inFile.exists()) {
            SymLogger.debug(TAG, "Target file not exist");
            // A missing file is treated like an empty one rather than an error.
            return "";
        }
        InputStreamReader isr = null;
        String result = "";
        try {
            isr = new InputStreamReader(new FileInputStream(inFile), Charset.defaultCharset());
            result = readStream(isr);
        } catch (IOException e) {
            SymLogger.error(TAG, "Failed to read file - " + e.getMessage());
            result = "";
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
            } catch (IOException e) {
                SymLogger.error(TAG, "Failed to close reader - " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Load input stream to String
     * @param isr InputStreamReader to read
     * @return read in String
     */
    private static String readStream(Reader isr) {
        String result;
        StringBuffer file = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(isr);
            String line;
            // readLine drops line terminators, so lines are joined directly; harmless for JSON but
            // not a byte-exact copy.
            while ((line = br.readLine()) != null) {
                file.append(line);
            }
        } catch (IOException e) {
            // A mid-read failure keeps whatever was read so far, which can hand partial JSON to
            // the parser.
            SymLogger.error(TAG, "Failed to read from reader - " + e.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                SymLogger.error(TAG, "Failed to close reader - " + e.getMessage());
            }
        }
        result = file.toString();

        return result;
    }

    /**
     * Write String to file
     * @param out File to save
     * @param input Contents in String
     * @return true if successfully wrote file
     */
    protected static boolean writeFile(File out, String input) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            if (!out.exists()) {
                out.createNewFile();
            }
            // Writes UTF-8, while reads use the platform default charset; both must agree for
            // non-ASCII content.
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(out), "UTF-8");
            outputStreamWriter.write(input);
        } catch (IOException e) {
            SymLogger.error(TAG, "Failed to write file - " + e.getMessage());
            // The finally block still runs and closes the writer before this return takes effect.
            return false;
        } finally {
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
            } catch (IOException e) {
                SymLogger.error(TAG, "Failed to close writer - " + e.getMessage());
            }
        }

        return true;
    }

    /**
     * Loads a device list file, from file storage if present, otherwise from the APK assets
     * @param appContext the {@link Context} this app lives in
     * @param blackList the currently loaded list; not used
     * @param fileName the name of JSON file
     * @return the parsed list, or null on failure to read it
     */
    protected static DeviceList loadDeviceList(Context appContext, DeviceList blackList, String fileName) {
        Gson gson = new GsonBuilder().create();

        // Reads the list for this model
        try {
            File file = new File(appContext.getFilesDir() + File.separator + fileName);
            String jsonString = file.exists() ? readFile(file) : readAsset(appContext, fileName);
            return gson.fromJson(jsonString, DeviceList.class);
        } catch (JsonSyntaxException | JsonIOException e) {
            SymLogger.error(TAG, "Failed to read black list - " + e.getMessage());
            return null;
        }
    }

    /**
     * Determines whether the current device matches an entry of the given list.
     * @param deviceList
     *      the device list.
     * @return
     *      true when the current device matches an entry, otherwise false
     */
    protected static boolean matchesDevice(DeviceList deviceList) {
        // Entries are matched in order and the first full match wins; a null field in an entry
        // throws NullPointerException.
        for (DeviceList.Device device : deviceList.devices) {
            Integer sdkVersion = 0;
            try {
                // A non-numeric version such as "*" leaves sdkVersion at 0, which only the
                // wildcard check below makes harmless.
                sdkVersion = Integer.valueOf(device.sdkVersion);
            } catch (NumberFormatException e) {
            }
            // Manufacturer and model compare case-insensitively, but the wildcard must be exactly
            // "*".
            if ((device.manufacturer.equals("*") || device.manufacturer.equalsIgnoreCase(Build.MANUFACTURER))
                    && (device.model.equals("*") || device.model.equalsIgnoreCase(Build.MODEL))
                    && (device.sdkVersion.equals("*") || sdkVersion.intValue() == Build.VERSION.SDK_INT)) {
                return true;
            }
        }
        return false;
    }

}
