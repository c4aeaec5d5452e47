/*
 * Static helpers for license handling: they split "number-number" strings into a decimal left part
 * and a Base64 right part, check an ECC signature over response bytes with a public key, parse a
 * paid-until timestamp in one of two patterns, and read an HTTP response body as UTF-8 text. Other
 * helpers format bytes as uppercase hex, spread an endpoint identifier over the T8 elements g, u,
 * x and y, and hash the device's Android ID with MD5. The methods share no state, so each call
 * stands alone. Failures caught inside them are logged through SymLogger and returned as null or
 * false.
 */
package com.lanretro.drm.malt.license;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanretro.crypto.ecc.EccVerifier;
import com.lanretro.drm.t8.Base10;
import com.lanretro.drm.t8.Base16;
import com.lanretro.crypto.t8.Base64;
import com.lanretro.crypto.t8.T8;
import com.lanretro.crypto.t8.T8.Element;
import com.lanretro.symlog.SymLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * MALT utility class for license handling or verification
 *
 */
public final class LicenseUtil {

    /**
     * LOG_NAME tags every SymLogger message in this class, and LOG_PREFIX starts each text built
     * by logElements.
     */
    static final String LOG_NAME = "LicenseUtil";
    static final String LOG_PREFIX = "T8:";

    /**
     * Builds "name=value" text only for the elements vid to z whose value is not -1. It formats
     * mfp and tail without that check, mfp as uppercase hex through toHexString and tail as a
     * String of its bytes.
     */
    public static void logElements(String name, T8 tCodec) {
        if (-1 != tCodec.getElement(Element.vid)) new StringBuilder(LOG_PREFIX).append("vid=").append(tCodec.getElement(Element.vid));
        if (-1 != tCodec.getElement(Element.pid)) new StringBuilder(LOG_PREFIX).append("pid=").append(tCodec.getElement(Element.pid));
        if (-1 != tCodec.getElement(Element.sid)) new StringBuilder(LOG_PREFIX).append("sid=").append(tCodec.getElement(Element.sid));
        if (-1 != tCodec.getElement(Element.blk)) new StringBuilder(LOG_PREFIX).append("blk=").append(tCodec.getElement(Element.blk));
        if (-1 != tCodec.getElement(Element.uid)) new StringBuilder(LOG_PREFIX).append("uid=").append(tCodec.getElement(Element.uid));
        if (-1 != tCodec.getElement(Element.chk)) new StringBuilder(LOG_PREFIX).append("chk=").append(tCodec.getElement(Element.chk));
        if (-1 != tCodec.getElement(Element.a)) new StringBuilder(LOG_PREFIX).append("a=").append(tCodec.getElement(Element.a));
        if (-1 != tCodec.getElement(Element.b)) new StringBuilder(LOG_PREFIX).append("b=").append(tCodec.getElement(Element.b));
        if (-1 != tCodec.getElement(Element.c)) new StringBuilder(LOG_PREFIX).append("c=").append(tCodec.getElement(Element.c));
        if (-1 != tCodec.getElement(Element.d)) new StringBuilder(LOG_PREFIX).append("d=").append(tCodec.getElement(Element.d));
        if (-1 != tCodec.getElement(Element.e)) new StringBuilder(LOG_PREFIX).append("e=").append(tCodec.getElement(Element.e));
        if (-1 != tCodec.getElement(Element.f)) new StringBuilder(LOG_PREFIX).append("f=").append(tCodec.getElement(Element.f));
        if (-1 != tCodec.getElement(Element.g)) new StringBuilder(LOG_PREFIX).append("g=").append(tCodec.getElement(Element.g));
        if (-1 != tCodec.getElement(Element.h)) new StringBuilder(LOG_PREFIX).append("h=").append(tCodec.getElement(Element.h));
        if (-1 != tCodec.getElement(Element.i)) new StringBuilder(LOG_PREFIX).append("i=").append(tCodec.getElement(Element.i));
        if (-1 != tCodec.getElement(Element.j)) new StringBuilder(LOG_PREFIX).append("j=").append(tCodec.getElement(Element.j));
        if (-1 != tCodec.getElement(Element.k)) new StringBuilder(LOG_PREFIX).append("k=").append(tCodec.getElement(Element.k));
        if (-1 != tCodec.getElement(Element.l)) new StringBuilder(LOG_PREFIX).append("l=").append(tCodec.getElement(Element.l));
        if (-1 != tCodec.getElement(Element.m)) new StringBuilder(LOG_PREFIX).append("m=").append(tCodec.getElement(Element.m));
        if (-1 != tCodec.getElement(Element.n)) new StringBuilder(LOG_PREFIX).append("n=").append(tCodec.getElement(Element.n));
        if (-1 != tCodec.getElement(Element.o)) new StringBuilder(LOG_PREFIX).append("o=").append(tCodec.getElement(Element.o));
        if (-1 != tCodec.getElement(Element.p)) new StringBuilder(LOG_PREFIX).append("p=").append(tCodec.getElement(Element.p));
        if (-1 != tCodec.getElement(Element.q)) new StringBuilder(LOG_PREFIX).append("q=").append(tCodec.getElement(Element.q));
        if (-1 != tCodec.getElement(Element.r)) new StringBuilder(LOG_PREFIX).append("r=").append(tCodec.getElement(Element.r));
        if (-1 != tCodec.getElement(Element.s)) new StringBuilder(LOG_PREFIX).append("s=").append(tCodec.getElement(Element.s));
        if (-1 != tCodec.getElement(Element.t)) new StringBuilder(LOG_PREFIX).append("t=").append(tCodec.getElement(Element.t));
        if (-1 != tCodec.getElement(Element.u)) new StringBuilder(LOG_PREFIX).append("u=").append(tCodec.getElement(Element.u));
        if (-1 != tCodec.getElement(Element.v)) new StringBuilder(LOG_PREFIX).append("v=").append(tCodec.getElement(Element.v));
        if (-1 != tCodec.getElement(Element.w)) new StringBuilder(LOG_PREFIX).append("w=").append(tCodec.getElement(Element.w));
        if (-1 != tCodec.getElement(Element.x)) new StringBuilder(LOG_PREFIX).append("x=").append(tCodec.getElement(Element.x));
        if (-1 != tCodec.getElement(Element.y)) new StringBuilder(LOG_PREFIX).append("y=").append(tCodec.getElement(Element.y));
        if (-1 != tCodec.getElement(Element.z)) new StringBuilder(LOG_PREFIX).append("z=").append(tCodec.getElement(Element.z));
        new StringBuilder(LOG_PREFIX).append("mfp=").append(LicenseUtil.toHexString(tCodec.getBytes(Element.mfp)));
        new StringBuilder(LOG_PREFIX).append("tail=").append(new String(tCodec.getBytes(Element.tail)));
    }

    /**
     * Break String, value of a decimal string just before the dash
     *
     * @param str   where we want to break a String.
     * @return integer value of numeric ascii string before - sign,
     *          or of the whole string if no - is present;
     *          returns zero for a null or empty string
     */
    public static int parseNumericPrefix(String str) {
        int leftPartValue;
        // edge case: null or empty string
        if(TextUtils.isEmpty(str)) {
            return 0;
        }
        // take left of -, or whole string if no - is present
        int minus = str.indexOf('-');
        // For "12-AB" minus is 2, so only "12" reaches Base10.btoi. For "12" the whole string
        // does.
        if (-1 == minus) {
            leftPartValue = Base10.btoi(str);
        } else {
            String left = str.substring(0, minus);
            leftPartValue = Base10.btoi(left);
        }
        return leftPartValue;
    }

    /**
     * Break String, value of the Base64 encoded number after the dash
     *
     * @param str   where we want to break a String.
     * @return integer value of the Base64 string after - sign;
     *          returns zero for a null or empty string or if no - is present
     */
    public static int parseBase64Suffix(String str) {
        int rightPartValue;
        // edge case: null or empty string
        if(TextUtils.isEmpty(str)) {
            return 0;
        }
        // take right of -, or zero if no - is present
        int minus = str.indexOf('-');
        if (-1 == minus) {
            rightPartValue = 0;
        } else {
            // Only the first dash splits the string, so "1-2-3" passes "2-3" to Base64.btoi and
            // "12-" passes an empty string.
            String right = str.substring(minus + 1, str.length());
            rightPartValue = Base64.btoi(right);
        }
        return rightPartValue;
    }

    /**
     * Verify signature.
     * @param data response data
     * @param signature signature
     * @param publicKey publickey
     * @return boolean
     */
    public static boolean verifySignature(byte[] data, String signature, String publicKey) {
        // The checks run in order: empty key, then key setup, then verification. Each failure logs
        // its own message and returns false, so true means all three passed.
        if (TextUtils.isEmpty(publicKey)) {
            SymLogger.error(LOG_NAME, "public key is empty in wrap data");
            return false;
        }

        // A new verifier on each call keeps a key from one call out of the next.
        EccVerifier ecc = new EccVerifier();
        if (!ecc.init(publicKey)) {
            SymLogger.error(LOG_NAME, "ecc init failed");
            return false;
        }

        if (!ecc.verify(data, signature)) {
            SymLogger.error(LOG_NAME, "signature verification failed");
            return false;
        }

        SymLogger.debug(LOG_NAME, "signature verified successfully");
        return true;
    }

    /**
     * Parse the paid until date, first as GMT with a trailing Z,
     * then with a time zone suffix.
     * @param date format yyyy-MM-dd'T'HH:mm:ss'Z'
     * @return parsed date, or null if it cannot be parsed
    */
    public static Date parsePaidUntil(String date) {
        if (date == null) {
            return null;
        }
        Date paidUntil = null;
        // The first pattern needs a literal trailing Z. Locale.US keeps parsing the same whatever
        // the device locale is.
        SimpleDateFormat gmtParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.US);
        // Without this the fields of a Z-terminated value would be read in the device's default
        // zone, not in GMT.
        gmtParser.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            paidUntil = gmtParser.parse(date);
            return paidUntil;
        } catch (ParseException e) {
            // fall back to the time zone suffix format
            String msg = "paid until date: [" + date + "] is not in yyyy-MM-ddTHH:mm:ssZ. " +
                    "It is expected to be in GMT.";
            SymLogger.info(LOG_NAME, msg);
        }

        // The fallback reads a time zone text after the seconds through zzz. It sets no zone,
        // because the parsed text carries its own.
        SimpleDateFormat offsetParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sszzz",
                Locale.US);
        try {
            paidUntil = offsetParser.parse(date);
        } catch (ParseException e) {
            String msg = "ParseException while parsing paid until date: [" + date + "]. " +
                    "Paid until date should be in yyyy-MM-ddTHH:mm:ss[Z|zzz] format.";
            SymLogger.error(LOG_NAME, msg);
        }

        return paidUntil;
    }

    /**
     * Get response from HttpURLConnection
     * @param con HttpURLConnection
     * @return String response
     */
    public static String readResponse(HttpURLConnection con) {
        if (null == con) {
            SymLogger.debug(LOG_NAME, "Invalid connection object");
            return null;
        }
        String response = null;
        InputStream in = null;
        // An IOException from getInputStream or from reading is logged and leaves response null.
        try {
            in = con.getInputStream();
            response = readStream(in);
        } catch (IOException e) {
            SymLogger.debug(LOG_NAME, "Exception while retrieving connection object "
                + e.getMessage());
        } finally {
            // The stream is closed whether reading succeeded or not. in is still null if
            // getInputStream threw, which safeClose accepts.
            safeClose(in);
        }
        return response;
    }

    /**
     * Get response from InputStream
     * @param in InputStream
     * @return String response
     */
    private static String readStream(InputStream in) throws IOException {
        // Reads in 1024-byte chunks until read returns -1 and decodes all bytes at once as UTF-8.
        // A multi-byte character split across two chunks is therefore decoded whole. An empty
        // stream gives an empty string.
        byte[] tmp = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while (true) {
            int n = in.read(tmp);
            if (n == -1) {
                break;
            }
            bos.write(tmp, 0, n);
        }
        // done reading
        return new String(bos.toByteArray(), Charset.forName("UTF-8"));
    }

    /**
     * Safe Close method
     * @param in InputStream object
     */
    private static void safeClose(InputStream in) {
        if (null != in) {
            try {
                // A failure on close is dropped, so it cannot replace the response that
                // readResponse already holds.
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static String toHexString(byte[] value) {
        return encodeHex(value, true);
    }


    private static String encodeHex(byte[] data, boolean uppercase) {
        if (data == null) {
            return null;
        }
        final int size = data.length;
        // Each byte becomes two characters, so the capacity is size << 1, twice the length.
        StringBuilder result = new StringBuilder(size<<1);
        for (byte d: data) {
            // For the byte 0xA5 (-91), d & 0xf0 is 0xA0, and shifting by 4 gives index 10, 'A'. d
            // & 0x0f is 5, which gives '5', so the result is "A5". Masking before the shift keeps
            // the sign-extended bits of negative bytes out of the index.
            result.append("0123456789ABCDEF".charAt((d&0xf0)>>4));
            result.append("0123456789ABCDEF".charAt(d&0x0f));
        }
        return result.toString();
    }

    /**
     * Set the Endpoint Id, given in UUID or T8 form, into the T8 elements g, u, x and y
     * @param tCodec T8
     * @param endpointId Endpoint Id
     */
    public static void setEndpointId(T8 tCodec, String endpointId) {
        try {
            // UUID.fromString throws IllegalArgumentException for text that is not in UUID form,
            // and that exception switches to T8 decoding.
            UUID uuid = UUID.fromString(endpointId);
            // The 128 bits are split into four 32-bit parts, high to low. If the most significant
            // half is 0x0123456789ABCDEF, g gets 0x01234567 and u gets 0x89ABCDEF, which is
            // negative once cast to int. x and y take the least significant half the same way.
            tCodec.setElement(Element.g, (int) ((uuid.getMostSignificantBits() >> 32) & 0xFFFFFFFFL));
            tCodec.setElement(Element.u, (int) ((uuid.getMostSignificantBits()) & 0xFFFFFFFFL));
            tCodec.setElement(Element.x, (int) ((uuid.getLeastSignificantBits() >> 32) & 0xFFFFFFFFL));
            tCodec.setElement(Element.y, (int) ((uuid.getLeastSignificantBits()) & 0xFFFFFFFFL));
            SymLogger.debug(LOG_NAME, "Endpoint ID is in UUID form");
        } catch (IllegalArgumentException ex) {
            // Decoding into a separate T8 means tCodec changes only when decode succeeds. On
            // failure g, u, x and y keep their earlier values.
            T8 temp = new T8();
            temp.init();
            // getBytes here uses the platform default charset.
            boolean success = temp.decode("%7g%7u%7x%7y", endpointId.getBytes());
            if (!success) {
                SymLogger.debug(LOG_NAME, "Endpoint ID is supposed to be T8 form but it is not");
            } else {
                tCodec.setElement(Element.g, temp.getElement(Element.g));
                tCodec.setElement(Element.u, temp.getElement(Element.u));
                tCodec.setElement(Element.x, temp.getElement(Element.x));
                tCodec.setElement(Element.y, temp.getElement(Element.y));
            }
            SymLogger.debug(LOG_NAME, "Endpoint ID is in T8 form");
        }
    }

    /**
     *
     * @param context Android Context object
     * @return androidIdHash
     */
    public static String getAndroidIdHash(Context context) {
        // Reads ANDROID_ID through the application context.
        String androidId = Settings.Secure.getString(context.getApplicationContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        MessageDigest digest;
        // A buffer of T8.MFP_LEN bytes that Base16.btohex fills from md5Hash, starting at offset
        // 0.
        byte[] androidIdHash = new byte[T8.MFP_LEN];
        byte[] md5Hash = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // Either caught exception leaves md5Hash null, which leads to the null return below.
            md5Hash = digest.digest(androidId.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            SymLogger.error(LOG_NAME, "getAndroidIdHash: " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            SymLogger.error(LOG_NAME, "getAndroidIdHash: " + e.getMessage());
        }

        if (md5Hash == null) {
            SymLogger.error(LOG_NAME, "error in generating android id hash");
            return null;
        }

        Base16.btohex(androidIdHash, 0, T8.MFP_LEN, md5Hash);
        // The bytes become a String in the default charset. Locale.US keeps uppercasing free of
        // locale-specific letter rules.
        String ret = new String(androidIdHash).toUpperCase(Locale.US);
        SymLogger.debug(LOG_NAME, "androidIdHash=" + ret);

        return ret;
    }

}
