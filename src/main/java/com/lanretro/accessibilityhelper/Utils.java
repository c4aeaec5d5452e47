package com.lanretro.accessibilityhelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanretro.symlog.SymLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A collection of util functions.
 */
public final class Utils {
    private static final String TAG = "Utils";

    /**
     * {@code % argument_index$ flags width .precision t conversion}
     *
     * @see java.util.Formatter
     */
    private static final String FORMAT_SPECIFIER = "%(\\d+\\$)?([-#+ 0,(\\<]*)?"
            + "(\\d+)?(\\.\\d+)?([tT])?([a-zA-Z%])";

    private static final Pattern FORMAT_SPECIFIER_PATTERN = Pattern.compile(FORMAT_SPECIFIER);

    static final int NO_RESOURCE_FOUND = 0;

    private Utils() {
        // Empty for utility class.
    }

    /**
     * @param context The {@link Context} on which to operate.
     * @param gson    The {@link Gson} object used in conversion.
     * @param fileRes The JSON resource file ID, needed for conversion.
     * @param classOfT The type object of the deserialized object.
     * @param <T> The type of the desired object.
     * @return The deserialized object from the JSON stored in the given file, or null if
     * fails.
     */
    public static <T> T fromJson(@NonNull Context context, @NonNull Gson gson,
                                 @RawRes int fileRes, Class<T> classOfT) {
        InputStream is = null;
        InputStreamReader in = null;
        try {
            is = context.getResources().openRawResource(fileRes);
            in = new InputStreamReader(is);
            // Gson returns null for an empty resource, so null can mean either an empty file or a
            // failure.
            return gson.fromJson(in, classOfT);
        } catch (Resources.NotFoundException e) {
            SymLogger.error(TAG, "fromJson: " + fileRes + " " + e);
        } catch (JsonSyntaxException e) {
            SymLogger.error(TAG, "fromJson: " + fileRes + " " + e);
        } catch (JsonIOException e) {
            SymLogger.error(TAG, "fromJson: " + fileRes + " " + e);
        } finally {
            // Both are closed; the reader wraps the stream, so closing the stream first and the
            // reader after is harmless.
            closeQuietly(is);
            closeQuietly(in);
        }
        return null;
    }

    /**
     * @param context The {@link Context} on which to operate.
     * @param gson    The {@link Gson} object used in conversion.
     * @param fileRes The JSON resource file ID, needed for conversion.
     * @param typeOfT The type object of the deserialized object.
     * @param <T> The type of the desired object.
     * @return The deserialized object from the JSON stored in the given file, or null if
     * fails.
     */
    public static <T> T fromJson(@NonNull Context context, @NonNull Gson gson,
                                @RawRes int fileRes, TypeToken<T> typeOfT) {
        InputStream is = null;
        InputStreamReader in = null;
        try {
            is = context.getResources().openRawResource(fileRes);
            in = new InputStreamReader(is);
            return gson.fromJson(in, typeOfT.getType());
        } catch (Resources.NotFoundException e) {
            SymLogger.error(TAG, "fromJson: " + fileRes + " " + e);
        } catch (JsonSyntaxException e) {
            SymLogger.error(TAG, "fromJson: " + fileRes + " " + e);
        } catch (JsonIOException e) {
            SymLogger.error(TAG, "fromJson: " + fileRes + " " + e);
        } finally {
            closeQuietly(is);
            closeQuietly(in);
        }
        return null;
    }

    /**
     * @param context               The {@link Context} on which to operate.
     * @param gson                  The {@link Gson} object used in conversion.
     * @param selectJsonCollection  The object collection of {@link JsonSelectConfig}, each
     *                              which provides the name of JSON files under raw folder and
     *                              its corresponding matching information such as versionCode,
     *                              SDK_INT requirement..
     * @param packageName           The installed package name, its versionCode is compared with
     *                              {@link JsonSelectConfig#versionCode} and serve for matching
     *                              JSON file.
     * @param classOfT              The type object of the deserialized object.
     * @param <T> The type of the desired object.
     * @return The deserialized object from the JSON stored in the resolved file by
     * {@link JsonSelectConfig#readConfig}, or null if fails or no JSON file meets the current
     * system.
     */
    public static <T> T fromJson(@NonNull Context context, @NonNull Gson gson,
                                 @NonNull Collection<JsonSelectConfig> selectJsonCollection,
                                 @NonNull String packageName, Class<T> classOfT) {
        T resultObject = null;
        JsonSelectConfig selectHashData =
                JsonSelectConfig.readConfig(context, selectJsonCollection,
                packageName);
        if(selectHashData == null) {
            return resultObject;
        }
        // The chosen name is resolved as a raw resource of this app; an unknown name gives id 0,
        // and opening it throws NotFoundException, which is logged, and null is returned.
        resultObject = fromJson(context, gson, selectHashData.getName(), classOfT);
        return resultObject;
    }

    /**
     * @param context               The {@link Context} on which to operate.
     * @param gson                  The {@link Gson} object used in conversion.
     * @param selectJsonCollection  The object collection of {@link JsonSelectConfig}, each
     *                              which provides the name of JSON files under raw folder and
     *                              its corresponding matching information such as versionCode,
     *                              SDK_INT requirement..
     * @param packageName           The installed package name, its versionCode is compared with
     *                              {@link JsonSelectConfig#versionCode} and serve for matching
     *                              JSON file.
     * @param typeToken              The type object of the deserialized object.
     * @param <T> The type of the desired object.
     * @return The deserialized object from the JSON stored in the resolved file by
     * {@link JsonSelectConfig#readConfig}, or null if fails or no JSON file meets the current
     * system.
     */
    public static <T> T fromJson(@NonNull Context context, @NonNull Gson gson,
                                 @NonNull Collection<JsonSelectConfig> selectJsonCollection,
                                 @NonNull String packageName, TypeToken<T> typeToken) {
        T resultObject = null;
        JsonSelectConfig selectHashData =
                JsonSelectConfig.readConfig(context, selectJsonCollection, packageName);
        if(selectHashData == null) {
            return resultObject;
        }
        resultObject = fromJson(context, gson, selectHashData.getName(), typeToken);
        return resultObject;
    }

    /**
     * Split a string on whitespace. Text between a pair of double quotes is kept as one piece,
     * and the quotes stay in the output. A trailing piece with an unclosed quote is dropped.
     *
     * @param sampleString The sample
     * @return The splitted list
     */
    static List<String> splitSpace(String sampleString) {
        // For a b "c d" the result is a, b and "c d", with the quotes kept.
        List<String> splitted = new ArrayList<String>();
        int nWordBegin = 0;
        boolean inQuotes = false;
        // Starting as true keeps leading whitespace from adding an empty piece.
        boolean lastCharSpace = true;
        for (int i = 0; i < sampleString.length(); i++) {
            Character ch = sampleString.charAt(i);
            if(Character.isWhitespace(ch)) {
                if (!inQuotes) {
                    if(!lastCharSpace) {
                        splitted.add(sampleString.substring(nWordBegin, i));
                    }
                    nWordBegin = i + 1;
                }
                lastCharSpace = true;
            } else {
                if (ch == '"') {
                    inQuotes = !inQuotes;
                }
                lastCharSpace = false;
            }
        }
        // Adds the last piece when the string does not end in whitespace; an unclosed quote
        // swallows the rest, so that text is dropped.
        if(nWordBegin < sampleString.length() && !inQuotes) {
            splitted.add(sampleString.substring(nWordBegin));
        }
        return splitted;
    }

    /**
     * Match a list of patterns in a given string, if matched done, the matched string of
     * each pattern is returned.
     *
     * @param patterns A list of String patterns.
     * @param sampleString The sample
     * @return The matched result of the patterns based on the given sample
     * string, the order of the matched string corresponds to the one of patterns, if a certain
     * pattern unmatched, the returned list is empty.
     */
    public static List<String> matchFormattedString(@NonNull List<String> patterns,
                                     @NonNull String sampleString) {
        // Patterns come from splitFormatString; for ["Hi ", "%s", " bye"] and "Hi Tom bye" the
        // result is "Hi ", "Tom ", " bye"? No: "Hi ", then the specifier takes "Tom" and " bye"
        // follows, giving "Hi ", "Tom", " bye".
        ArrayList<String> matchedPatternsSequence = new ArrayList<String>();
        String tempString = sampleString;

        /**
         * Consume tempString piece by piece with {@link String#indexOf} and
         * {@link String#substring}; a format specifier matches whatever lies before the next
         * literal pattern.
         */
        for (int i = 0; i < patterns.size(); i++) {
            String patternString = patterns.get(i);
            boolean afterSpecifier = patternString.startsWith("%");
            /**
             * If a pattern begin with %, search the pattern after it instead.
             */
            if (patternString.startsWith("%")) {
                // A trailing specifier takes all remaining text, which may be empty.
                if (i == patterns.size() - 1) {
                    /**
                     * If % is the last pattern, it matches the whole remaining string.
                     */
                    matchedPatternsSequence.add(tempString);
                    break;
                }
                // The nearest pattern after %
                patternString = patterns.get(i + 1);
                // Two adjacent specifiers cannot be separated by indexOf, so the whole match is
                // failed.
                if(patternString.startsWith("%")) {
                    // % + % is not allowed
                    matchedPatternsSequence.clear();
                    break;
                }
                // The literal after the specifier is consumed in this same pass.
                i++;
            }
            int index;
            // The last literal is searched from the end so text before it goes to the preceding
            // specifier, even when that text holds the same literal.
            if (i == patterns.size() - 1) {
                /**
                 * For the last pattern, just use tempString.lastIndexOf(patternString).
                 */
                index = tempString.lastIndexOf(patternString);
            } else {
                // Earlier literals take the first occurrence, which keeps the shortest text for
                // the specifier before them.
                index = tempString.indexOf(patternString);
            }

            if (index == -1) {
                /**
                 * Current pattern can't match current tempString, exit directly.
                 */
                matchedPatternsSequence.clear();
                break;
            } else if (index == 0) {
                /**
                 * Current pattern matches the beginning of tempString.
                 */
                if (afterSpecifier) {
                    matchedPatternsSequence.add("");
                }
                matchedPatternsSequence.add(patternString);
            } else if (afterSpecifier) {
                /**
                 * Add the substring before the pattern, together with the pattern itself.
                 */
                matchedPatternsSequence.add(tempString.substring(0, index));
                matchedPatternsSequence.add(patternString);
            } else {
                /**
                 * A literal without a specifier before it must match the beginning of tempString.
                 */
                matchedPatternsSequence.clear();
                break;
            }
            /**
             * Continue with the tail string after the matched pattern.
             */
            tempString = tempString.substring(index + patternString.length());

            /**
             *  After all splitted patterns are processed, tempString is supposed to have 0 length,
             *  if this is not be satisfied, retrun empty list here.
             */
            if (i + 1 == patterns.size() && tempString.length() != 0) {
                matchedPatternsSequence.clear();
                break;
            }
        }

        return matchedPatternsSequence;
    }

    /**
     * @param context     The {@link Context} on which to operate.
     * @param packageName The target package.
     * @return versionCode of given package, if not found, 0 is returned.
     */
    static int getPackageVersionCode(Context context, String packageName) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // versionCode is the int field, deprecated from API 28 in favour of
            // getLongVersionCode.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error(TAG, "getPackageVersionCode: not found " + packageName);
        }
        return versionCode;
    }

    /**
     * With the format specifier syntax, any valid format string can be split into a
     * sequence of substrings consisting of format specifiers and tail strings, so this method is
     * to split formatString into a list of string pieces.
     *
     * For example, "You have %d new messages, %s, from %s" can be splitted into a list of string
     * including "You have ", "%d", " new messages, ", "%s", ", from ", "%s"
     *
     * @param formatString The string that has %, such as "You have %d new messages from %s".
     * @return The splitted list
     */
    static List<String> splitFormatString(String formatString) {
        Matcher matcher = FORMAT_SPECIFIER_PATTERN.matcher(formatString);
        List<String> splittedStrings = new ArrayList<String>();
        int lastEnd = 0;
        // Each pass resumes at the end of the last match; a string without specifiers comes back
        // as one piece, and an empty string gives an empty list.
        for (int i = 0; i < formatString.length(); i = lastEnd) {
            if(!matcher.find(i)) {
                splittedStrings.add(formatString.substring(i));
                break;
            }
            if(matcher.start() != i) { // add substring before every pattern
                // Literal text before a specifier is added only when non-empty, so adjacent
                // specifiers yield no empty pieces.
                splittedStrings.add(formatString.substring(i, matcher.start()));
            }
            splittedStrings.add(formatString.substring(matcher.start(), matcher.end()));
            lastEnd = matcher.end();
        }
        return splittedStrings;
    }

    public static boolean isAndroid8() {
        // Only API 26 counts; API 27 returns false.
        return Build.VERSION.SDK_INT == 26;
    }

    private static <T> T fromJson(Context context, Gson gson,
                                 String jsonFileName, Class<T> classOfT) {
        // An unknown file name resolves to id 0, which the overload then reports as
        // NotFoundException.
        int idJsonFile = context.getResources().getIdentifier(jsonFileName, "raw",
                context.getPackageName());
        return fromJson(context, gson, idJsonFile, classOfT);
    }

    private static <T> T fromJson(Context context, Gson gson,
                                 String jsonFileName, TypeToken<T> typeToken) {
        int idJsonFile = context.getResources().getIdentifier(jsonFileName, "raw",
                context.getPackageName());
        return fromJson(context, gson, idJsonFile, typeToken);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Close failures are ignored so they cannot hide the result or the original exception.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
