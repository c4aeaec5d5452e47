/*
 * Exports the device's raw contacts into a private backup file and restores such a file into the
 * contacts provider. For export, queryRawContacts picks the rows, loadContact and buildChecksum
 * turn each one into a Contact message carrying two fingerprints, writeContactsToStream writes a
 * version byte, a 4-byte time and length-delimited messages, and exportContacts renames the file
 * after the time, row count and a combined hash. For restore, setCompleted reads that layout back,
 * then either wipes existing contacts or loads their fingerprints to skip duplicates, and
 * importContact queues inserts that flushOperations applies in batches. Progress spans 0–50 for
 * export and 50–100 for restore, and release sets a cancel flag that export checks.
 */
package com.lanretro.feature.backup;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Implements the TransferSource hooks for contacts: getFilePath, getName, openInputStream,
 * openOutputStream and getHash all act on one file whose path depends on backupName, which
 * exportContacts may change. Restore state (pending operations, the failure flag and the set of
 * known checksums) lives in fields, so all restore work on one instance shares it, and the cancel
 * flag is the only field guarded by a lock.
 */
public final class ContactFileBackup extends TransferSource {

    /**
     * Extra WHERE text that keeps raw contacts whose account type is null or not like
     * 'DeviceOnly'. It begins with AND, so it never stands alone: queryRawContacts puts 'deleted =
     * 0' in front of it and the wipe in setCompleted puts '_id >= 0' in front of it. Changing the
     * leading AND would break both selections.
     */
    private static final String deviceOnlyFilter = String.format(
            " AND (%s NOT LIKE 'DeviceOnly' OR %s IS NULL )",
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            ContactsContract.RawContacts.ACCOUNT_TYPE);

    /**
     * Counts contacts queued by importContact over the life of this instance; setCompleted does
     * not reset it.
     */
    private int contactCount = 0;

    /**
     * Pending inserts for the contacts provider. Each contact adds its raw-contact insert first
     * and its data inserts after it, and those refer back to the raw-contact insert by list
     * position, so the list is cleared only by flushOperations and only between whole contacts.
     */
    private ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

    /**
     * Set by importContact when an intermediate batch fails. setCompleted resets it before parsing
     * and checks it after the last flush, so one failed batch fails the whole restore even though
     * parsing and later batches go on.
     */
    private boolean flushFailed = false;

    /**
     * Date-only pattern used as the first parse attempt in parseContactEvent and to print day
     * counts in buildDateOperation. The US locale keeps digits and parsing independent of the
     * device language.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Patterns parseContactEvent tries in this order; the first element is the same object as
     * dateFormat. A pattern counts only when it consumes the whole string, so a timestamp like
     * 2001-02-03T04:05:06.000Z is rejected by the date-only pattern, which stops after ten
     * characters, and is taken by the second.
     */
    private final SimpleDateFormat[] dateFormats = {
        this.dateFormat,
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US),
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US),
    };

    /**
     * Fingerprints of the contacts already on the device, filled by loadExistingChecksums during a
     * restore that keeps existing contacts. Each contact adds both its checksum and its new
     * checksum. While it is null, setCompleted imports every message.
     */
    private TreeSet<Integer> checksums = null;

    private Context context = null;

    /**
     * Base name of the backup file. The constructor falls back to the current time in
     * milliseconds, and exportContacts replaces it with a dotted name; getFilePath reads it on
     * every call, so changing it changes which file all the stream methods open.
     */
    private String backupName = null;

    /**
     * Cancel flag written by release and read through isCancelled; both hold this instance's lock,
     * so a cancel from another thread is seen by the export loop.
     */
    private boolean cancelled = false;

    /**
     * Optional receiver for percent values; every progress report checks it for null first.
     */
    private ProgressListener progressListener = null;

    /**
     * A null or empty name is replaced with the current time in milliseconds as text, so
     * getFilePath always ends in a non-empty segment. A null listener turns off progress reports
     * without affecting any other behavior.
     */
    ContactFileBackup(@NonNull Context context, @Nullable String backupName,
            @Nullable ProgressListener l) {
        this.context = context;
        if (TextUtils.isEmpty(backupName)) {
            backupName = String.valueOf(System.currentTimeMillis());
        }
        this.backupName = backupName;
        this.progressListener = l;
    }

    /**
     * Same as the main constructor with no progress listener; an empty name is still replaced
     * there.
     */
    ContactFileBackup(@NonNull Context context, @NonNull String backupName) {
        this(context, backupName, null);
    }

    /**
     * Builds files dir, backup_temp_folder and backupName joined by the platform separator; for a
     * files dir F and name N it yields F/backup_temp_folder/N. The result follows backupName, so
     * it changes once exportContacts renames the backup.
     */
    @Override
    protected final String getFilePath() {
        final File filesDir = this.context.getFilesDir();
        return String.format("%s%s%s%s%s", filesDir.getAbsolutePath(), File.separator,
                "backup_temp_folder", File.separator, this.backupName);
    }

    @Override
    protected final String getName() {
        return this.backupName;
    }

    /**
     * Restores contacts from the backup file: checks the one-byte version, skips the 4-byte time,
     * then either deletes existing contacts or loads their fingerprints, and imports each message.
     * With clearExisting false, an android-platform message whose checksum is already on the
     * device is skipped, while messages from any other platform are always imported. I/O, security
     * and argument errors are logged and rethrown as BackupException, and the file is closed on
     * every path.
     */
    @Override
    protected final void setCompleted(boolean clearExisting) throws BackupException {
        BufferedInputStream inStream = null;
        try {
            inStream = new BufferedInputStream(
                    new FileInputStream(new File(getFilePath())));

            // read() returns -1 on an empty file, so an empty backup fails the version check below
            // instead of reaching the parse loop.
            int version;
            try {
                version = inStream.read();
            } catch (IOException e) {
                SymLogger.error("ContactFile", "get version error: " + e.getMessage());
                throw e;
            }
            // Only layout version 1, the byte writeContactsToStream writes first, is accepted;
            // anything else, including -1 for an empty file, stops the restore before any contact
            // is touched.
            if (version != 1) {
                SymLogger.error("ContactFile", "Failed to handle backup file with version " + version);
                throw new BackupException("Wrong version of restore file.", null);
            }

            // Consumes the 4-byte time that follows the version byte, so the next read starts at
            // the first length-delimited contact.
            byte[] timeBytes = new byte[4];
            try {
                inStream.read(timeBytes);
            } catch (IOException e) {
                SymLogger.error("ContactFile", "get timestamp error: " + e.getMessage());
                throw e;
            }
            BackupContacts$Contact contact;
            if (clearExisting) {
                // Remove the existing contacts, keeping the owner profile entry if there is one.
                int id = findMyselfContactId();
                // Starts from the device-only filter and, when a profile contact exists, excludes
                // its contact id; an id of 42 appends ' AND contact_id != 42'. An id of -1 means
                // none was found and nothing is excluded.
                String whereClause = deviceOnlyFilter;
                if (id != -1) {
                    whereClause += " AND contact_id != " + id;
                }
                // Because the filter starts with AND, a condition that holds for every row is put
                // in front, giving '_id >= 0  AND (...) AND contact_id != 42'.
                whereClause = "_id >= 0 " + whereClause;
                // The caller-is-sync-adapter query parameter asks the contacts provider to remove
                // the matching raw contacts outright rather than only marking them deleted.
                ContentResolver contentResolver = context.getContentResolver();
                contentResolver.delete(
                        ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER,
                                        "true")
                                .build(), whereClause, null);
            } else {
                // Fills the checksum set from the current device contacts before any message is
                // read, so the loop below can skip messages already present.
                this.loadExistingChecksums();
            }

            // Running total of serialized message sizes; it only grows while a listener is set,
            // since it feeds nothing but the progress value.
            int count = 0;
            this.flushFailed = false;
            // parseDelimitedFrom returns null at the end of the stream, which ends the loop.
            while ((contact = BackupContacts$Contact.parseDelimitedFrom(inStream)) != null) {
                // The total is fetched again for each message; a total of zero turns the report
                // off and avoids dividing by zero.
                long total = getFileSize();
                if (this.progressListener != null && total != 0) {
                    count += contact.getSerializedSize();
                    // Maps bytes read into 50–100. With a total of 1000 and 250 bytes counted, 250
                    // × 50 / 1000 = 12.5, plus 50 gives 62.5, cast to 62.
                    int percent = (int) (count * 50.0 / total) + 50;
                    this.progressListener.onProgress(percent);
                }

                // A clearing restore imports every message. Otherwise a message is imported when
                // it is not from the android platform, when no checksum set exists, or when its
                // checksum is not in the set; only the message's checksum field is compared,
                // against a set holding both fingerprints of each device contact.
                if (clearExisting) {
                    importContact(contact);
                } else if (!contact.getPlatform().equalsIgnoreCase("android")
                        || this.checksums == null
                        || !this.checksums.contains(contact.getChecksum().getChecksumForAndroid())) {
                    importContact(contact);
                }
            }

            // Writes whatever is left after the last 200-operation flush. Any failed batch fails
            // the restore.
            if (!flushOperations() || this.flushFailed) {
                throw new BackupException("Failed to write restored contacts.", null);
            }

        } catch (IOException e) {
            // Each failure is logged with its message and wrapped, so callers handle one exception
            // type for file, permission and argument errors alike.
            SymLogger.error("ContactFile", "restore error: " + e.getMessage());
            throw new BackupException(e);
        } catch (SecurityException e) {
            SymLogger.error("ContactFile", "restore error: " + e.getMessage());
            throw new BackupException(e);
        } catch (IllegalArgumentException e) {
            SymLogger.error("ContactFile", "restore contact Illegal Argument Exception");
            throw new BackupException(e);
        } finally {
            // Closing in finally releases the file even when parsing or a flush throws; a close
            // error is ignored because the outcome is already set by then.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Throws BackupCancelException once release has run, then maps the advancement into 50–100
     * against getFileSize(). For 300 of 1200, 300 × 50 / 1200 = 12.5, plus 50 gives 62. A zero
     * size or a missing listener skips the report but never the cancel check.
     */
    @Override
    protected final void advanceProgress(int advancement) throws BackupCancelException {
        if(this.isCancelled()) {
            throw new BackupCancelException("Backup cancelled while submitting.");
        }
        final long total = getFileSize();
        if (this.progressListener != null && total != 0) {
            int percent = (int) (advancement * 50.0 / total + 50.0);
            this.progressListener.onProgress(percent);
        }
    }

    /**
     * Maps currentProgress into 0–50 against the size field inherited from TransferSource: with
     * size 400 and progress 100, 100 × 50 / 400 gives 12. Unlike advanceProgress it makes no
     * cancel check.
     */
    @Override
    protected final void setProgress(int currentProgress) {
        if (this.progressListener != null) {
            int newProgress = (int) (currentProgress * 50.0 / this.size);
            this.progressListener.onProgress(newProgress);
        }
    }

    /**
     * Only marks the instance cancelled and closes nothing. Export sees the flag at its start and
     * before each contact, and advanceProgress sees it on its next call; the restore loop in
     * setCompleted does not read it.
     */
    @Override
    protected final void release() {
        synchronized (this) {
            this.cancelled = true;
        }
    }

    /**
     * Deletes the direct entries of backup_temp_folder, the folder getFilePath uses for every
     * instance, so files of other backups go too. It does not descend into subfolders, ignores
     * each delete result, and does nothing when the folder does not exist.
     */
    protected final void clearTempFolder() {
        final String tempPath = String.format("%s%s%s",
                this.context.getFilesDir().getAbsolutePath(), File.separator,
                "backup_temp_folder");
        final File tempFolder = new File(tempPath);
        if (tempFolder.isDirectory()) {
            String[] children = tempFolder.list();
            for(String child : children) {
                new File(tempFolder, child).delete();
            }
        }
    }

    /**
     * Creates backup_temp_folder when missing and an empty file at the current path when none is
     * there; createNewFile leaves an existing file as it is. An IOException is logged with the
     * backup name and becomes BackupFileCreationFailedException.
     */
    private File createBackupFile() throws BackupFileCreationFailedException {
        File tempFile;
        try {
            tempFile = new File(getFilePath());
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            tempFile.createNewFile();
        } catch (IOException e) {
            SymLogger.error("ContactFile", "create sdcard file: " + this.backupName + " error.");
            throw new BackupFileCreationFailedException(e);
        }
        return tempFile;
    }

    /**
     * Opens the file at the current path as a FileInputStream; getHash casts the result to that
     * type. The caller owns the stream and closes it.
     */
    @Override
    protected final InputStream openInputStream() throws BackupException {
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(new File(this.getFilePath()));
        } catch (IOException e) {
            throw new BackupException(e);
        }
        return inputStream;
    }

    /**
     * Makes sure the backup file exists and returns its checksum text. A file already at the
     * current path is reused: BackupFileParser supplies its checksum and no contact is queried.
     * Otherwise contacts are written, backupName becomes time.count.checksum plus .suffix when
     * nameSuffix is non-empty, and the file is renamed to match. Cancellation is checked once
     * before any work.
     */
    protected final String exportContacts(String nameSuffix) throws BackupException {
        if(this.isCancelled()) {
            throw new BackupCancelException("Backup cancelled during getFileContent().");
        }

        BufferedOutputStream localStream = null;

        Cursor cursor = null;

        String checksum;

        try {
            // The test uses the current backupName, before any rename, so an instance built with
            // the name of a finished backup returns that file's checksum and keeps its name.
            final boolean backupFileExisted = (new File(getFilePath()).exists());
            if (backupFileExisted) {
                checksum = new BackupFileParser(this.backupName).getChecksum();
            } else {
                File tempFile = this.createBackupFile();

                // count is the number of raw contact rows in the cursor, so rows that loadContact
                // later skips still count toward the name.
                cursor = queryRawContacts();
                int count = cursor.getCount();
                localStream = new BufferedOutputStream(new FileOutputStream(tempFile));
                checksum = this.writeContactsToStream(cursor, localStream);


                // This time comes from the clock after writing and is separate from the 4-byte
                // time stored in the file header.
                String dbTimestamp = String.valueOf(System.currentTimeMillis());

                // With time T, 3 rows and checksum -12345 the name is 'T.3.-12345'; with
                // nameSuffix 'a' it is 'T.3.-12345.a'. The checksum is already text here, so a
                // negative value keeps its minus sign.
                if (TextUtils.isEmpty(nameSuffix)) {
                    this.backupName = String.format("%s.%s.%s", dbTimestamp, count, checksum);
                } else {
                    this.backupName = String.format("%s.%s.%s.%s", dbTimestamp, count, checksum,
                            nameSuffix);
                }

                // tempFile still holds the old path while getFilePath() now uses the new
                // backupName, so renameTo moves the written file to its final name; a failed
                // rename is logged and ends the export with BackupException.
                if (!tempFile.renameTo(new File(this.getFilePath()))) {
                    SymLogger.error("ContactFile", "file rename failed!");
                    throw new BackupException();
                }
            }
        } catch (IOException e) {
            SymLogger.error("ContactFile", "export Contacts failed: " + e.getMessage());
            throw new BackupExportFailedException(e);
        } catch (SecurityException e) {
            SymLogger.error("ContactFile", "exporting contacts failed: " + e.getMessage());
            throw new BackupException(e);
        } finally {
            // The cursor and the output stream are closed on every path; a failed stream close is
            // only logged, so it never hides an earlier exception.
            if (cursor != null) {
                cursor.close();
            }
            try {
                if (localStream != null) {
                    localStream.close();
                }
            } catch (IOException e) {
                SymLogger.debug("ContactFile", String.format("Failed to close output buffer. Exception: %s.",
                        e.getMessage()));
            }
        }
        return checksum;
    }

    /**
     * Returns 'SHA256 ' followed by the lowercase hex SHA-256 of the whole backup file, read 1024
     * bytes at a time. A missing algorithm, missing file or read error is logged and becomes
     * BackupException, and the stream is closed in finally.
     */
    @Override
    protected final String getHash() throws BackupException {
        int len;
        byte[] buffer = new byte[1024];
        FileInputStream fin = null;
        StringBuffer totalHash = new StringBuffer();
        totalHash.append("SHA256 ");
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            fin = (FileInputStream) openInputStream();
            while ((len = fin.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] temp = digest.digest();
            for (int i = 0; i < temp.length; i++) {
                // Adding 0x100 forces three hex digits so substring(1) keeps two with any leading
                // zero: byte 0x0A gives 10 + 256 = 266, hex '10a', kept as '0a'; byte 0xF3 gives
                // 243 + 256 = 499, hex '1f3', kept as 'f3'.
                totalHash.append(Integer.toString((temp[i] & 0xFF) + 0x100, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            SymLogger.error("ContactFile", "NoSuchAlgorithmException");
            throw new BackupException(e);
        } catch (FileNotFoundException e) {
            SymLogger.error("ContactFile", "FileNotFoundException");
            throw new BackupException(e);
        } catch (IOException e) {
            SymLogger.error("ContactFile", "Generation of hash failed IOException: " + e.getMessage());
            throw new BackupException(e);
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                SymLogger.debug("ContactFile", "Failed to close file input stream: " + e.getMessage());
            }
        }

        return totalHash.toString();
    }

    /**
     * Creates the file at the current path when needed and returns a stream that writes from its
     * start, replacing earlier contents. The caller owns the stream and closes it.
     */
    @Override
    protected final OutputStream openOutputStream() throws BackupException {
        OutputStream outputStream;
        try {
            File tempFile = this.createBackupFile();
           outputStream = new FileOutputStream(tempFile);
        } catch (IOException e){
            SymLogger.error("ContactFile", "Failed to create local backup contact file: " + e.getMessage());
            throw new BackupException(e);
        }
        return outputStream;
    }

    // Collects the checksums of the contacts already on the device so that restore can skip them.
    private void loadExistingChecksums() {
        Cursor cursor = null;
        try {
            // A new set replaces any earlier one on each call, so it reflects only the current
            // device contacts. As a TreeSet it treats values as equal whenever BehaviorComparator
            // compares them as equal.
            this.checksums = new TreeSet<Integer>(new BehaviorComparator(this));
            cursor = queryRawContacts();
            if (cursor.moveToFirst()) {
                final int colRawId = cursor.getColumnIndex("_id");
                do {
                    // Each raw contact goes through the same loadContact used for export, so its
                    // fingerprints are built the same way as those stored in backups; ids that
                    // load as null are skipped.
                    final BackupContacts$Contact contact = loadContact(cursor.getInt(colRawId));
                    if (contact == null) {
                        continue;
                    }
                    // Both fingerprints go in: the checksum, built with date strings cleared, and
                    // the new checksum, built with day counts cleared, so the set holds both forms
                    // for every device contact.
                    this.checksums.add(contact.getChecksum().getChecksumForAndroid());
                    this.checksums.add(contact.getNewchecksum().getChecksumForAndroid());
                    // Reports a flat 50 after each contact, holding the bar at the start of the
                    // restore range while this scan runs.
                    if (this.progressListener != null) {
                        this.progressListener.onProgress(50);
                    }
                } while (cursor.moveToNext());
            }
        } catch (BackupException e) {
            SymLogger.error("ContactFile", "extract Contacts checksum failed !");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Queues one raw-contact insert plus one data insert per field of the message. index is the
     * raw-contact insert's position in operations, and each data insert uses it as a back
     * reference, so applyBatch fills in the new raw contact id. The flush check runs only after
     * the whole contact is queued, keeping a raw contact and its data in one batch. Optional
     * fields that are absent add no row.
     */
    private void importContact(BackupContacts$Contact contact) {
        // Read before the add, so it equals the raw-contact insert's position; with 5 operations
        // already pending it is 5.
        final int index = this.operations.size();

        // Default aggregation lets the provider join the restored raw contact with matching ones;
        // the insert sets no account, and the starred value comes straight from the message.
        this.operations.add(ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.AGGREGATION_MODE,
                        ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT)
                        .withValue(ContactsContract.RawContacts.STARRED, contact.getStarred())
                        .build());

        if (contact.hasName()) {
            BackupContacts$Name name = contact.getName();
            this.operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/name")
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name.getDisplayName())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, name.getPrefix())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, name.getSuffix())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, name.getLastName())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name.getFirstName())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, name.getMiddleName())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, name.getLastNamePhonetic())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, name.getFirstNamePhonetic())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, name.getMiddleNamePhonetic())
                                    .build());
        }
        if (contact.hasNickName()) {
            String nickname = contact.getNickName();
            this.operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/nickname")
                                    .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, nickname)
                                    .build());
        }
        // Each phone number becomes its own data row with the primary flag stored as 1 or 0.
        for (BackupContacts$PhoneNumber phoneNumber : contact.getPhoneNumbersList()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/phone_v2")
                                    .withValue(ContactsContract.Data.IS_PRIMARY, phoneNumber.getIsPrimary() ? 1 : 0)
                                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber.getPhone());
            // Labels use the tokens loadContact writes, so 'WorkFAX' maps back to TYPE_FAX_WORK.
            // 'X-Gym' becomes TYPE_CUSTOM with label 'Gym', any other unknown text becomes
            // TYPE_CUSTOM with the text unchanged, and a missing label becomes TYPE_OTHER.
            if (phoneNumber.hasLabel()) {
                if (phoneNumber.getLabel().equals("Home")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
                } else if (phoneNumber.getLabel().equals("Work")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                } else if (phoneNumber.getLabel().equals("Mobile")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                } else if (phoneNumber.getLabel().equals("Other")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
                } else if (phoneNumber.getLabel().equals("Pager")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_PAGER);
                } else if (phoneNumber.getLabel().equals("Main")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MAIN);
                } else if (phoneNumber.getLabel().equals("HomeFAX")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
                } else if (phoneNumber.getLabel().equals("WorkFAX")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
                } else if (phoneNumber.getLabel().equals("OtherFAX")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX);
                } else if (phoneNumber.getLabel().equals("MMS")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MMS);
                } else if (phoneNumber.getLabel().equals("Assistant")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT);
                } else if (phoneNumber.getLabel().equals("WorkPager")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER);
                } else if (phoneNumber.getLabel().equals("WorkMobile")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
                } else if (phoneNumber.getLabel().equals("TTYTDD")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD);
                } else if (phoneNumber.getLabel().equals("Telex")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_TELEX);
                } else if (phoneNumber.getLabel().equals("Radio")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_RADIO);
                } else if (phoneNumber.getLabel().equals("ISDN")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_ISDN);
                } else if (phoneNumber.getLabel().equals("CompanyMain")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN);
                } else if (phoneNumber.getLabel().equals("Car")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CAR);
                } else if (phoneNumber.getLabel().equals("Callback")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK);
                } else if (phoneNumber.getLabel().startsWith("X-")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL,
                            phoneNumber.getLabel().substring(2));
                } else {
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL,
                            phoneNumber.getLabel());
                }
            } else {
                builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
            }
            this.operations.add(builder.build());
        }
        for (BackupContacts$Email email : contact.getEmailsList()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/email_v2")
                                    .withValue(ContactsContract.Data.IS_PRIMARY, email.getIsPrimary() ? 1 : 0)
                                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, email.getEmail());
            // Emails follow the phone scheme with fewer tokens: Home, Work, Mobile and Other map
            // to their types, 'X-' text becomes a custom label without the prefix, other text a
            // custom label as is, and no label TYPE_OTHER.
            if (email.hasLabel()) {
                if (email.getLabel().equals("Home")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_HOME);
                } else if (email.getLabel().equals("Work")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                } else if (email.getLabel().equals("Mobile")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_MOBILE);
                } else if (email.getLabel().equals("Other")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
                } else if (email.getLabel().startsWith("X-")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL,
                            email.getLabel().substring(2));
                } else {
                    builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL,
                            email.getLabel());
                }
            } else {
                builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
            }
            this.operations.add(builder.build());
        }
        // Each address becomes one postal row holding both the formatted text and every structured
        // part as the message stores them.
        for (BackupContacts$Address address : contact.getAddressesList()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/postal-address_v2")
                                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, address.getShownText())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, address.getStreet())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, address.getPobox())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, address.getNeighorHood())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, address.getCity())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, address.getRegion())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, address.getPostcode())
                                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, address.getCountry());
            // Only Home, Work and Other are fixed tokens for addresses; 'X-' text and any other
            // text become custom labels, and no label becomes TYPE_OTHER.
            if (address.hasLabel()) {
                if (address.getLabel().equals("Home")) {
                    builder.withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME);
                } else if (address.getLabel().equals("Work")) {
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
                } else if (address.getLabel().equals("Other")) {
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER);
                } else if (address.getLabel().startsWith("X-")) {
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL,
                            address.getLabel().substring(2));
                } else {
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL,
                            address.getLabel());
                }
            } else {
                builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER);
            }
            this.operations.add(builder.build());
        }
        for (BackupContacts$Organization organization : contact.getOrganizationsList()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/organization")
                                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, organization.getCompany())
                                    .withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, organization.getDepartment())
                                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, organization.getTitle());
            // Organizations accept only Work and Other as fixed tokens, so a label such as 'Home'
            // is written as a custom label named Home.
            if (organization.hasLabel()) {
                if (organization.getLabel().equals("Work")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                            ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
                } else if (organization.getLabel().equals("Other")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                            ContactsContract.CommonDataKinds.Organization.TYPE_OTHER);
                } else if (organization.getLabel().startsWith("X-")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                            ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Organization.LABEL,
                            organization.getLabel().substring(2));
                } else {
                    builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                            ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Organization.LABEL,
                            organization.getLabel());
                }
            } else {
                builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                        ContactsContract.CommonDataKinds.Organization.TYPE_OTHER);
            }
            this.operations.add(builder.build());
        }
        for (BackupContacts$Website website : contact.getWebsitesList()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/website")
                                    .withValue(ContactsContract.CommonDataKinds.Website.URL, website.getUrl());
            // Websites accept Home, Work, Other, Blog, FTP, HomePage and Profile. The X- test sits
            // before the last four, which does not change the outcome because those are exact
            // matches that do not begin with X-.
            if (website.hasLabel()) {
                if (website.getLabel().equals("Home")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_HOME);
                } else if (website.getLabel().equals("Work")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_WORK);
                } else if (website.getLabel().equals("Other")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_OTHER);
                } else if (website.getLabel().startsWith("X-")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Website.LABEL,
                            website.getLabel().substring(2));
                } else if (website.getLabel().equals("Blog")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_BLOG);
                } else if (website.getLabel().equals("FTP")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_FTP);
                } else if (website.getLabel().equals("HomePage")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE);
                } else if (website.getLabel().equals("Profile")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_PROFILE);
                } else {
                    builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Website.LABEL,
                            website.getLabel());
                }
            } else {
                builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,
                        ContactsContract.CommonDataKinds.Website.TYPE_OTHER);
            }
            this.operations.add(builder.build());
        }

        // Dates go through buildDateOperation with the same index, so they attach to this raw
        // contact.
        for (BackupContacts$Date date : contact.getDatesList()) {
            ContentProviderOperation dateOperation = buildDateOperation(index, date);
            if (dateOperation != null) {
                this.operations.add(dateOperation);
            }
        }

        for (BackupContacts$RelatePeople relatePeople : contact.getRelatePeopleList()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/relation")
                            .withValue(ContactsContract.CommonDataKinds.Relation.DATA, relatePeople.getName());

            // Relation labels map to fourteen fixed types or to a custom label; unlike the other
            // kinds, a relation without a label gets no TYPE value at all.
            if (relatePeople.hasLabel()) {
                if (relatePeople.getLabel().equals("Assistant")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_ASSISTANT);
                } else if (relatePeople.getLabel().equals("Brother")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_BROTHER);
                } else if (relatePeople.getLabel().equals("Child")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_CHILD);
                } else if (relatePeople.getLabel().equals("Domestic_partner")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_DOMESTIC_PARTNER);
                } else if (relatePeople.getLabel().equals("Father")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_FATHER);
                } else if (relatePeople.getLabel().equals("Friend")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_FRIEND);
                } else if (relatePeople.getLabel().equals("Manager")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_MANAGER);
                } else if (relatePeople.getLabel().equals("Mother")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_MOTHER);
                } else if (relatePeople.getLabel().equals("Parent")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_PARENT);
                } else if (relatePeople.getLabel().equals("Partner")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_PARTNER);
                } else if (relatePeople.getLabel().equals("Referred_by")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_REFERRED_BY);
                } else if (relatePeople.getLabel().equals("Relative")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_RELATIVE);
                } else if (relatePeople.getLabel().equals("Sister")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_SISTER);
                } else if (relatePeople.getLabel().equals("Spouse")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_SPOUSE);
                } else if (relatePeople.getLabel().startsWith("X-")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.LABEL,
                            relatePeople.getLabel().substring(2));
                } else {
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,
                            ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Relation.LABEL,
                            relatePeople.getLabel());
                }
            }

            ContentProviderOperation operation = builder.build();
            if (operation != null) {
                this.operations.add(operation);
            }
        }

        for (BackupContacts$InstantMessage instantMessage : contact.getInstantMessagesList()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.CommonDataKinds.Im.MIMETYPE,
                                    "vnd.android.cursor.item/im")
                                    .withValue(ContactsContract.CommonDataKinds.Im.DATA, instantMessage.getUsername());
            // The protocol, not a label, drives the mapping: nine named protocols map to their
            // constants, and any other text becomes PROTOCOL_CUSTOM with the text kept as
            // CUSTOM_PROTOCOL. Without a protocol, only the IM type is set, to TYPE_OTHER.
            if (instantMessage.hasProtocol()) {
                if (instantMessage.getProtocol().equals("AIM")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM);
                } else if (instantMessage.getProtocol().equals("MSN")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN);
                } else if (instantMessage.getProtocol().equals("Yahoo")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_YAHOO);
                } else if (instantMessage.getProtocol().equals("Skype")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE);
                } else if (instantMessage.getProtocol().equals("QQ")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ);
                } else if (instantMessage.getProtocol().equals("GoogleTalk")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK);
                } else if (instantMessage.getProtocol().equals("ICQ")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ);
                } else if (instantMessage.getProtocol().equals("Jabber")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER);
                } else if (instantMessage.getProtocol().equals("Netmeeting")) {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_NETMEETING);
                } else {
                    builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,
                            ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM);
                    builder.withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL,
                            instantMessage.getProtocol());
                }
            } else {
                builder.withValue(ContactsContract.CommonDataKinds.Im.TYPE,
                        ContactsContract.CommonDataKinds.Im.TYPE_OTHER);
            }
            this.operations.add(builder.build());
        }
        if (contact.hasNote()) {
            String note = contact.getNote();
            this.operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                            index)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/note")
                                    .withValue(ContactsContract.CommonDataKinds.Note.NOTE, note)
                                    .build());
        }

        // Flushes once more than 200 operations are pending, checked only here after a full
        // contact, so one large contact can carry a batch well past 200. A failed flush sets
        // flushFailed; the queued operations are cleared and later contacts go into fresh batches.
        if (this.operations.size() > 200) {
            if (!flushOperations()) {
                this.flushFailed = true;
            }
        }
        this.contactCount++;
    }

    /**
     * Builds the event row for one date. A stored date string wins; otherwise the day count is
     * added to 1970-01-01 and printed with dateFormat, so 1 gives 1970-01-02 and 365 gives
     * 1971-01-01. When neither path yields a string the row still gets a type but no start date.
     */
    private ContentProviderOperation buildDateOperation(int index, BackupContacts$Date date) {
        String dateString = null;
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                        index)
                        .withValue(ContactsContract.Data.MIMETYPE,
                                "vnd.android.cursor.item/contact_event");
        if (date.hasDatestring()) {
            dateString = date.getDatestring();
        } else {
            // The base date is parsed by the same formatter that prints the result, so both steps
            // use one time zone.
            final String dateFormatStart = "1970-01-01";
            Date parsedDate = null;
            try {
                parsedDate = this.dateFormat.parse(dateFormatStart);
            } catch (ParseException e) {
                SymLogger.error("ContactFile", "Failure to parse full_date_format.");
            }
            if (parsedDate != null) {
                // The product is computed in long because of 24L, so large counts such as 30000
                // days, about 2.6 trillion milliseconds, do not overflow int.
                long millis = date.getDate() * 24L * 3600L * 1000L;
                Date d = new Date(parsedDate.getTime() + millis);
                dateString = this.dateFormat.format(d);
            }
        }
        if (dateString != null) {
            // Yearless dates are stored with the placeholder year 1604; turn them back into "--MM-DD".
            if (dateString.startsWith("1604")) {
                // '1604-03-15' keeps '-03-15' after the first four characters and gains one dash,
                // giving '--03-15', the reverse of the change parseContactEvent makes on export.
                dateString = "-" + dateString.substring(4);
            }
            builder.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, dateString);
        }
        // Anniversary, Birthday and Other map to their event types; 'X-' text and other text
        // become custom labels, and no label gives TYPE_OTHER.
        if (date.hasLabel()) {
            if (date.getLabel().equals("Anniversary")) {
                builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE,
                        ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY);
            }
            else if (date.getLabel().equals("Birthday")) {
                builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE,
                        ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
            }
            else if (date.getLabel().equals("Other")) {
                builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE,
                        ContactsContract.CommonDataKinds.Event.TYPE_OTHER);
            } else if (date.getLabel().startsWith("X-")) {
                builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE,
                        ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM);
                builder.withValue(ContactsContract.CommonDataKinds.Event.LABEL,
                        date.getLabel().substring(2));
            } else {
                builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM);
                builder.withValue(ContactsContract.CommonDataKinds.Event.LABEL,
                        date.getLabel());
            }
        } else {
            builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE,
                    ContactsContract.CommonDataKinds.Event.TYPE_OTHER);
        }
        return builder.build();
    }

    /**
     * Applies every pending operation as one batch under the contacts authority. An empty list
     * counts as success without a call; otherwise success needs one result per operation, and
     * operation, remote and SQLite errors are logged and reported as false. The list is cleared in
     * finally whenever it was non-empty, so a failed batch is not retried and its back references
     * never reach the next batch.
     */
    private boolean flushOperations() {
        boolean flushSuccess = false;
        if (this.operations.isEmpty()) {
            flushSuccess = true;
        } else {
            try {
                ContentProviderResult[] results = this.context.getContentResolver()
                        .applyBatch(ContactsContract.AUTHORITY, this.operations);
                flushSuccess = (results.length == this.operations.size());
            } catch (OperationApplicationException e) {
                SymLogger.error("ContactFile", "restore contact Operation Exception");
            } catch (RemoteException e) {
                SymLogger.error("ContactFile", "restore contact Remote Exception");
            } catch (SQLiteException e) {
                SymLogger.error("ContactFile", "restore contact SQLite Exception");
            } finally {
                this.operations.clear();
            }
        }
        return flushSuccess;
    }


    /**
     * Synchronized read paired with release, so a flag set on another thread is visible to the
     * export loop.
     */
    private synchronized boolean isCancelled(){
        return this.cancelled;
    }

    /**
     * Writes the file body and returns the export checksum. Layout: the byte 1 as version, the
     * current time as four big-endian bytes, then one length-delimited message per loaded contact.
     * Each contact's checksum is also gathered as four big-endian bytes and fnvHash over that run
     * becomes the result. An empty cursor still gets the header and yields fnvHash of zero bytes.
     * The cursor, named setComplete, must hold the _id column.
     */
    private String writeContactsToStream(Cursor setComplete, BufferedOutputStream outStream)
            throws BackupCancelException, BackupExportFailedException {

        ByteArrayOutputStream arrayOutputStream = null;
        try {
            outStream.write(1);
            // The cast keeps only the low 32 bits of the millisecond clock, so the stored value
            // wraps and is not a full timestamp.
            int time = (int) System.currentTimeMillis();
            ByteBuffer timeBuffer = ByteBuffer.allocate(4);
            timeBuffer.putInt(time);
            outStream.write(timeBuffer.array());

            if (!setComplete.moveToFirst()) {
                return String.valueOf(fnvHash(new byte[0]));
            }
            arrayOutputStream = new ByteArrayOutputStream();
            final int total = setComplete.getCount();
            final int contactIdColumn = setComplete.getColumnIndex("_id");

            // A continue inside this do-while jumps to the moveToNext condition, so a contact that
            // loads as null is skipped without ending the loop.
            do {
                if (isCancelled()) {
                    throw new BackupCancelException("Backup cancelled during export to file.");
                }

                BackupContacts$Contact contact = loadContact(setComplete.getInt(contactIdColumn));
                if (contact == null) {
                    continue;
                }

                contact.writeDelimitedTo(outStream);

                // Only the first checksum field feeds the export hash; with checksums 1 and 2 the
                // hashed bytes are 00 00 00 01 00 00 00 02.
                int checksum = contact.getChecksum().getChecksumForAndroid();

                ByteBuffer checkSumBuffer = ByteBuffer.allocate(4);
                checkSumBuffer.putInt(checksum);
                arrayOutputStream.write(checkSumBuffer.array());

                if (this.progressListener != null) {
                    // Export uses 0–50: with 10 rows the row at position 4 reports (4 + 1) × 50 /
                    // 10 = 25. The position counts skipped rows too, so the last row reports 50.
                    int progress = (int) ((setComplete.getPosition() + 1) * 50.0 / total);
                    progressListener.onProgress(progress);
                }
            } while (setComplete.moveToNext());

            // The bytes are copied out before close; closing a ByteArrayOutputStream does not
            // affect its data, so the later close in finally changes nothing.
            byte[] sumBytes = arrayOutputStream.toByteArray();

            try {
                arrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return String.valueOf(fnvHash(sumBytes));

        } catch (IOException e) {
            throw new BackupExportFailedException();
        } finally {
            try {
                if (arrayOutputStream != null) {
                    arrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a cursor of raw contact ids that are not marked deleted, pass the device-only filter
     * and do not belong to the profile contact. With profile id 42 the selection reads 'deleted =
     * 0  AND (account_type NOT LIKE 'DeviceOnly' OR account_type IS NULL ) AND contact_id != 42'.
     * A null cursor becomes BackupException; the caller closes the cursor.
     */
    private Cursor queryRawContacts() throws BackupException {
        String whereClause;

        int id  = findMyselfContactId();
        whereClause = deviceOnlyFilter;
        if (id != -1) {
            // Locale.US keeps the id in ASCII digits whatever the device language.
            whereClause = String.format(Locale.US, "%s AND %s != %d",
                    whereClause, ContactsContract.Data.CONTACT_ID, id);
        }

        String[] projection = {ContactsContract.Data._ID};
        whereClause = String.format("%s = 0 %s",
                ContactsContract.RawContacts.DELETED, whereClause);
        Cursor result = this.context.getContentResolver()
                .query(ContactsContract.RawContacts.CONTENT_URI, projection, whereClause, null,
                        null);
        if (result == null) {
            SymLogger.error("ContactFile", "can't export data from contact db, because cursor is null");
            throw new BackupException("Failed to get database cursor.", null);
        }
        return result;
    }

    /**
     * Returns the contact id of the first data row with a fixed profile mimetype, or -1 when the
     * query gives no cursor or no row. queryRawContacts and the wipe in setCompleted read -1 as
     * nothing to exclude. The cursor is closed before returning.
     */
    private int findMyselfContactId() {
        int id = -1;
        ContentResolver cr = this.context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI,
                new String[] { ContactsContract.Data.MIMETYPE, ContactsContract.Data.CONTACT_ID },
                ContactsContract.Data.MIMETYPE + "= ? ",
                new String[] { "com.sonyericsson.android.socialphonebook.myself" },
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
            }
            cursor.close();
        }

        return id;
    }

    /**
     * Reads one raw contact's entity rows and builds a Contact message. Returns null when the
     * query gives no cursor or no rows; a provider RuntimeException becomes
     * BackupExportFailedException. Data kinds are matched by mimetype, labels become the tokens
     * importContact reads back, and sip addresses and unknown kinds are left out. Phones and
     * emails are held back until after the loop so the fingerprint copies can be built from the
     * other fields first.
     */
    @Nullable
    private BackupContacts$Contact loadContact(int id) throws BackupExportFailedException {

        ContentResolver contentResolver = this.context.getContentResolver();
        Uri uri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);

        // The entity directory joins the raw contact with its data rows, one row per data item.
        Uri entityUri = Uri.withAppendedPath(uri, ContactsContract.RawContacts.Entity.CONTENT_DIRECTORY);
        Cursor cursor;
        try {
            cursor = contentResolver.query(entityUri, null, null, null, null);
        } catch (RuntimeException e) {
            SymLogger.error("ContactFile", "Unable to query from ContentResolver");
            throw new BackupExportFailedException(e);
        }
        if (cursor == null) {
            return null;
        }

        BackupContacts$Contact$Builder contactBuilder = BackupContacts$Contact.newBuilder();
        BackupContacts$Name$Builder nameBuilder = BackupContacts$Name.newBuilder();
        // These two indexes are looked up once; every other column is looked up by name on each
        // row.
        final int dataIdIndex = cursor.getColumnIndex("data_id");
        final int typeIndex = cursor.getColumnIndex("mimetype");
        // Stays -1 when no row carries data; otherwise it ends as the starred value of the last
        // data row read.
        int starred = -1;

        List<BackupContacts$PhoneNumber$Builder> phoneList = new ArrayList<BackupContacts$PhoneNumber$Builder>();
        List<BackupContacts$Email$Builder> emailList = new ArrayList<BackupContacts$Email$Builder>();

        try {

            if (!cursor.moveToFirst()) {
                return null;
            }

            do {
                // Rows without a data id carry no data item and are skipped before any column is
                // read.
                if (cursor.isNull(dataIdIndex)) {
                    continue;
                }

                starred = cursor.getInt(cursor.getColumnIndex("starred"));

                String mimetype = cursor.getString(typeIndex);

                if ("vnd.android.cursor.item/name".equals(mimetype)) {
                    if (contactBuilder.hasName()) {
                        // ignore duplicate name
                        SymLogger.debug("ContactFile", "  Database contains more name, ignore it");
                        continue;
                    }
                    // DISPLAY_NAME
                    String displayName = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                    // Empty strings count as missing, so only filled parts are set on the name
                    // builder.
                    if (!TextUtils.isEmpty(displayName)) {
                        nameBuilder.setDisplayName(displayName);
                    }
                    // GIVEN_NAME
                    String first = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                    if (!TextUtils.isEmpty(first)) {
                        nameBuilder.setFirstName(first);
                    }
                    // FAMILY_NAME
                    String last = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    if (!TextUtils.isEmpty(last)) {
                        nameBuilder.setLastName(last);
                    }
                    // MIDDLE_NAME
                    String middle = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                    if (!TextUtils.isEmpty(middle)) {
                        nameBuilder.setMiddleName(middle);
                    }
                    // PREFIX
                    String title = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.PREFIX));
                    if (!TextUtils.isEmpty(title)) {
                        nameBuilder.setPrefix(title);
                    }
                    // SUFFIX
                    String suffix = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.SUFFIX));
                    if (!TextUtils.isEmpty(suffix)) {
                        nameBuilder.setSuffix(suffix);
                    }
                    // PHONETIC_GIVEN_NAME
                    String firstYomi = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME));
                    if (!TextUtils.isEmpty(firstYomi)) {
                        nameBuilder.setFirstNamePhonetic(firstYomi);
                    }
                    // PHONETIC_MIDDLE_NAME
                    String middleYomi = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME));
                    if (!TextUtils.isEmpty(middleYomi)) {
                        nameBuilder.setMiddleNamePhonetic(middleYomi);
                    }
                    // PHONETIC_FAMILY_NAME
                    String lastYomi = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME));
                    if (!TextUtils.isEmpty(lastYomi)) {
                        nameBuilder.setLastNamePhonetic(lastYomi);
                    }
                    contactBuilder.setName(nameBuilder);
                } else if ("vnd.android.cursor.item/nickname".equals(mimetype)) {
                    String nickName = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Nickname.NAME));
                    if (!TextUtils.isEmpty(nickName)) {
                        contactBuilder.setNickName(nickName);
                    }
                } else if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
                    BackupContacts$PhoneNumber$Builder phoneNumberBuilder = BackupContacts$PhoneNumber.newBuilder();

                    int type = cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.TYPE));
                    String label = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.LABEL));
                    // getTypeLabel gives a display label for the type, or the stored custom text
                    // for TYPE_CUSTOM. The switch swaps known types for a fixed English token,
                    // prefixes custom text with 'X-', and leaves the display label for any type it
                    // does not list.
                    String labelValue = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                            this.context.getResources(), type, label);
                    // TYPE_CUSTOM with label 'Gym' is stored as 'X-Gym'; TYPE_FAX_WORK is stored
                    // as 'WorkFAX', which importContact maps back.
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                            labelValue = "X-" + labelValue;
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                            labelValue = "Home";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                            labelValue = "Work";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                            labelValue = "HomeFAX";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                            labelValue = "WorkFAX";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                            labelValue = "Mobile";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                            labelValue = "Pager";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                            labelValue = "Other";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK:
                            labelValue = "Callback";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_CAR:
                            labelValue = "Car";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                            labelValue = "CompanyMain";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_ISDN:
                            labelValue = "ISDN";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                            labelValue = "Main";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                            labelValue = "OtherFAX";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_RADIO:
                            labelValue = "Radio";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_TELEX:
                            labelValue = "Telex";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD:
                            labelValue = "TTYTDD";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                            labelValue = "WorkMobile";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                            labelValue = "WorkPager";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT:
                            labelValue = "Assistant";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MMS:
                            labelValue = "MMS";
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(labelValue)) {
                        phoneNumberBuilder.setLabel(labelValue);
                    }
                    String number = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(number)) {
                        phoneNumberBuilder.setPhone(number);
                    }
                    // The primary flag is kept on the message, but the fingerprint copies built
                    // after the loop clear it.
                    phoneNumberBuilder.setIsPrimary(
                            cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.IS_PRIMARY)) > 0);
                    phoneList.add(phoneNumberBuilder);
                } else if ("vnd.android.cursor.item/email_v2".equals(mimetype)) {
                    BackupContacts$Email$Builder emailBuilder = BackupContacts$Email.newBuilder();
                    int type = cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Email.TYPE));
                    String label = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Email.LABEL));
                    // Same approach as phones, with Home, Work, Other and Mobile as fixed tokens
                    // and 'X-' before custom text.
                    String emailAddrTypeLabel = (String) ContactsContract.CommonDataKinds.Email.getTypeLabel(this.context.getResources(), type, label);
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                            emailAddrTypeLabel = "X-" + emailAddrTypeLabel;
                            break;
                        case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                            emailAddrTypeLabel = "Home";
                            break;
                        case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                            emailAddrTypeLabel = "Work";
                            break;
                        case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                            emailAddrTypeLabel = "Other";
                            break;
                        case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                            emailAddrTypeLabel = "Mobile";
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(emailAddrTypeLabel)) {
                        emailBuilder.setLabel(emailAddrTypeLabel);
                    }
                    String data = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Email.DATA));
                    if (!TextUtils.isEmpty(data)) {
                        emailBuilder.setEmail(data);
                    }
                    emailBuilder.setIsPrimary(cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.Data.IS_PRIMARY)) > 0);
                    emailList.add(emailBuilder);
                } else if ("vnd.android.cursor.item/postal-address_v2".equals(
                        mimetype)) {
                    // Labels follow the phone scheme with Home, Work and Other as fixed tokens;
                    // each structured part is copied only when non-empty.
                    BackupContacts$Address$Builder aadressBuilder = BackupContacts$Address.newBuilder();
                    int type = cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                    String label = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.LABEL));
                    String labelValue = (String) ContactsContract.CommonDataKinds.StructuredPostal
                            .getTypeLabel(this.context.getResources(), type,
                                    label);
                    switch (type) {
                        case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM:
                            labelValue = "X-" + labelValue;
                            break;
                        case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME:
                            labelValue = "Home";
                            break;
                        case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK:
                            labelValue = "Work";
                            break;
                        case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER:
                            labelValue = "Other";
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(labelValue)) {
                        aadressBuilder.setLabel(labelValue);
                    }
                    String addrStr = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                    if (!TextUtils.isEmpty(addrStr)) {
                        aadressBuilder.setShownText(addrStr);
                    }
                    String street = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                    if (!TextUtils.isEmpty(street)) {
                        aadressBuilder.setStreet(street);
                    }
                    String poBox = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.POBOX));
                    if (!TextUtils.isEmpty(poBox)) {
                        aadressBuilder.setPobox(poBox);
                }
                String mNeigh = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD));
                if (!TextUtils.isEmpty(mNeigh)) {
                    aadressBuilder.setNeighorHood(mNeigh);
                }
                String mCity = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                if (!TextUtils.isEmpty(mCity)) {
                        aadressBuilder.setCity(mCity);
                    }
                    String region = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                    if (!TextUtils.isEmpty(region)) {
                        aadressBuilder.setRegion(region);
                    }
                    String mPostCode = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    if (!TextUtils.isEmpty(mPostCode)) {
                        aadressBuilder.setPostcode(mPostCode);
                    }
                    String mCountry = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                    if (!TextUtils.isEmpty(mCountry)) {
                        aadressBuilder.setCountry(mCountry);
                    }
                    contactBuilder.addAddresses(aadressBuilder);
                } else if ("vnd.android.cursor.item/organization".equals(
                        mimetype)) {
                    BackupContacts$Organization$Builder organizationBuilder = BackupContacts$Organization.newBuilder();
                    int type = cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.TYPE));
                    String label = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.LABEL));
                    // Work and Other are fixed tokens; custom text gets 'X-' and other types keep
                    // the display label.
                    String labelValue = (String) ContactsContract.CommonDataKinds.Organization.getTypeLabel(this.context.getResources(), type, label);
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM:
                            labelValue = "X-" + labelValue;
                            break;
                        case ContactsContract.CommonDataKinds.Organization.TYPE_WORK:
                            labelValue = "Work";
                            break;
                        case ContactsContract.CommonDataKinds.Organization.TYPE_OTHER:
                            labelValue = "Other";
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(labelValue)) {
                        organizationBuilder.setLabel(labelValue);
                    }
                    String company = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.COMPANY));
                    if (!TextUtils.isEmpty(company)) {
                        organizationBuilder.setCompany(company);
                    }
                    String dept = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.DEPARTMENT));
                    if (!TextUtils.isEmpty(dept)) {
                        organizationBuilder.setDepartment(dept);
                    }
                    String title = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.TITLE));
                    if (!TextUtils.isEmpty(title)) {
                        organizationBuilder.setTitle(title);
                    }
                    contactBuilder.addOrganizations(organizationBuilder);
                } else if ("vnd.android.cursor.item/im".equals(mimetype)) {
                    BackupContacts$InstantMessage$Builder instantMessageBuilder = BackupContacts$InstantMessage.newBuilder();
                    int type = cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Im.PROTOCOL));
                    String custom = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL));
                    // getProtocolLabel gives a display name or the custom text; known protocols
                    // are swapped for fixed tokens, and a custom protocol keeps its text and also
                    // gets an 'X-' label.
                    String protocol = (String) ContactsContract.CommonDataKinds.Im.getProtocolLabel(
                            this.context.getResources(), type, custom);
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_AIM:
                            protocol = "AIM";
                            break;
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_MSN:
                            protocol = "MSN";
                            break;
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_YAHOO:
                            protocol = "Yahoo";
                            break;
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE:
                            protocol = "Skype";
                            break;
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ:
                            protocol = "QQ";
                            break;
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK:
                            protocol = "GoogleTalk";
                            break;
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_ICQ:
                            protocol = "ICQ";
                            break;
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER:
                            protocol = "Jabber";
                            break;
                        case ContactsContract.CommonDataKinds.Im.PROTOCOL_NETMEETING:
                            protocol = "Netmeeting";
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(protocol)) {
                        instantMessageBuilder.setProtocol(protocol);
                        // Custom protocols also get an X- prefixed label
                        if (type == ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM) {
                            instantMessageBuilder.setLabel("X-" + protocol);
                        }
                    }
                    String username = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Im.DATA));
                    if (!TextUtils.isEmpty(username)) {
                        instantMessageBuilder.setUsername(username);
                    }
                    contactBuilder.addInstantMessages(instantMessageBuilder);
                } else if ("vnd.android.cursor.item/note".equals(mimetype)) {
                    String note = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Note.NOTE));
                    if (!TextUtils.isEmpty(note)) {
                        contactBuilder.setNote(note);
                    }
                } else if ("vnd.android.cursor.item/website".equals(
                        mimetype)) {
                    BackupContacts$Website$Builder websiteBuilder = BackupContacts$Website.newBuilder();
                    int type = cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Website.TYPE));
                    // Websites read the label column only for TYPE_CUSTOM; an unlisted type leaves
                    // the message without a label, which importContact writes as TYPE_OTHER.
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM:
                            String label = cursor.getString(cursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Website.LABEL));
                            websiteBuilder.setLabel("X-" + label);
                            break;
                        case ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE:
                            websiteBuilder.setLabel("HomePage");
                            break;
                        case ContactsContract.CommonDataKinds.Website.TYPE_WORK:
                            websiteBuilder.setLabel("Work");
                            break;
                        case ContactsContract.CommonDataKinds.Website.TYPE_BLOG:
                            websiteBuilder.setLabel("Blog");
                            break;
                        case ContactsContract.CommonDataKinds.Website.TYPE_FTP:
                            websiteBuilder.setLabel("FTP");
                            break;
                        case ContactsContract.CommonDataKinds.Website.TYPE_HOME:
                            websiteBuilder.setLabel("Home");
                            break;
                        case ContactsContract.CommonDataKinds.Website.TYPE_OTHER:
                            websiteBuilder.setLabel("Other");
                            break;
                        case ContactsContract.CommonDataKinds.Website.TYPE_PROFILE:
                            websiteBuilder.setLabel("Profile");
                            break;
                        default:
                            break;
                    }

                    String url = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Website.URL));
                    if (!TextUtils.isEmpty(url)) {
                        websiteBuilder.setUrl(url);
                    }
                    contactBuilder.addWebsites(websiteBuilder);
                } else if ("vnd.android.cursor.item/contact_event".equals(mimetype)) {
                    // Events need date parsing, so they go through parseContactEvent, which may
                    // add nothing for this row.
                    parseContactEvent(cursor, contactBuilder);
                } else if ("vnd.android.cursor.item/relation".equals(mimetype)) {
                    BackupContacts$RelatePeople$Builder relatePeopleBuilder = BackupContacts$RelatePeople.newBuilder();
                    int type = cursor.getInt(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Relation.TYPE));
                    // Fourteen named relations get fixed tokens, custom ones get 'X-' plus the
                    // stored label, and any other type gets no label, which importContact then
                    // writes with no type.
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM:
                            String label = cursor.getString(cursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Relation.LABEL));
                            relatePeopleBuilder.setLabel("X-" + label);
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_ASSISTANT:
                            relatePeopleBuilder.setLabel("Assistant");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_BROTHER:
                            relatePeopleBuilder.setLabel("Brother");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_CHILD:
                            relatePeopleBuilder.setLabel("Child");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_DOMESTIC_PARTNER:
                            relatePeopleBuilder.setLabel("Domestic_partner");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_FATHER:
                            relatePeopleBuilder.setLabel("Father");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_FRIEND:
                            relatePeopleBuilder.setLabel("Friend");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_MANAGER:
                            relatePeopleBuilder.setLabel("Manager");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_MOTHER:
                            relatePeopleBuilder.setLabel("Mother");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_PARENT:
                            relatePeopleBuilder.setLabel("Parent");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_PARTNER:
                            relatePeopleBuilder.setLabel("Partner");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_REFERRED_BY:
                            relatePeopleBuilder.setLabel("Referred_by");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_RELATIVE:
                            relatePeopleBuilder.setLabel("Relative");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_SISTER:
                            relatePeopleBuilder.setLabel("Sister");
                            break;
                        case ContactsContract.CommonDataKinds.Relation.TYPE_SPOUSE:
                            relatePeopleBuilder.setLabel("Spouse");
                            break;
                        default:
                            break;
                    }

                    String data = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Relation.DATA));
                    if (!TextUtils.isEmpty(data)) {
                        relatePeopleBuilder.setName(data);
                    }

                    contactBuilder.addRelatePeople(relatePeopleBuilder);
                } else {
                    if ("vnd.android.cursor.item/sip_address".equals(mimetype)) {
                        // right now, we don't export sip information

                    }
                }
            } while (cursor.moveToNext());

            // The fingerprint copies start from everything gathered so far, before phones, emails,
            // starred and platform are set, so starred and platform never affect either checksum.
            BackupContacts$Contact$Builder newChecksumContactBuilder = contactBuilder.clone();
            for (BackupContacts$PhoneNumber$Builder phoneNumber : phoneList) {
                BackupContacts$PhoneNumber$Builder clone = phoneNumber.clone();
                contactBuilder.addPhoneNumbers(phoneNumber);
                // The copies receive phones and emails with the primary flag cleared, so changing
                // which number or address is primary leaves both fingerprints the same.
                clone.setIsPrimary(false);
                newChecksumContactBuilder.addPhoneNumbers(clone);
            }
            for (BackupContacts$Email$Builder email : emailList) {
                BackupContacts$Email$Builder clone = email.clone();
                contactBuilder.addEmails(email);
                clone.setIsPrimary(false);
                newChecksumContactBuilder.addEmails(clone);
            }
            // The checksum copies start without dates; the dates are added back with either
            // the date string or the day count cleared.
            newChecksumContactBuilder.clearDates();

            // With withDateString true, buildChecksum clears each date's string, so this checksum
            // depends on the day counts; the call below clears the day counts and depends on the
            // strings. Each call gets its own clone because buildChecksum adds dates to it.
            BackupContacts$Contact$Builder newChecksumDateStringContactBuilder = newChecksumContactBuilder.clone();
            contactBuilder.setChecksum(
                    buildChecksum(newChecksumDateStringContactBuilder, contactBuilder, true).build());

            BackupContacts$Contact$Builder newChecksumMillisContactBuilder = newChecksumContactBuilder.clone();
            // The first call sets the checksum field and the second sets the new checksum field.
            contactBuilder.setNewchecksum(
                    buildChecksum(newChecksumMillisContactBuilder, contactBuilder, false).build());
            // The platform value 'android' is what setCompleted checks before comparing a
            // message's checksum with the device set.
            contactBuilder.setStarred(starred);
            contactBuilder.setPlatform("android");

            return contactBuilder.build();
        } finally {
            // The cursor is closed on every path past the null check, including the early return
            // for an empty cursor.
            cursor.close();
        }
    }

    /**
     * Adds contactBuilder's dates to the date-free copy, each with its string or its day count
     * cleared as withDateString selects, then hashes the serialized copy with fnvHash. The copy is
     * changed in place, so each call needs a fresh clone. The returned builder carries only
     * checksumForAndroid.
     */
    private static BackupContacts$Checksum$Builder buildChecksum(BackupContacts$Contact$Builder newChecksumContactBuilder,
            BackupContacts$Contact$Builder contactBuilder, boolean withDateString) {
        for (BackupContacts$Date date : contactBuilder.getDatesList()) {
            newChecksumContactBuilder.addDates(withDateString ?
                    date.toBuilder().clearDatestring().build() :
                        date.toBuilder().clearDate().build());
        }
        // Two contacts get the same value whenever their copies serialize to the same bytes.
        int checksum = fnvHash(newChecksumContactBuilder.build().toByteArray());
        BackupContacts$Checksum$Builder checksumBuilder = BackupContacts$Checksum.newBuilder();
        checksumBuilder.setChecksumForAndroid(checksum);
        return checksumBuilder;
    }

    /**
     * Adds one date to writer from an event row: a label from the type, the start date string, and
     * the day count since 1970-01-01. A row with an empty start date, or one no pattern fully
     * parses, adds nothing, so its label is lost as well.
     */
    private void parseContactEvent(Cursor cursor, BackupContacts$Contact$Builder writer) {
        final SimpleDateFormat[] formats = this.dateFormats;
        Date epoch;
        Date date;

        BackupContacts$Date$Builder dateBuilder = BackupContacts$Date.newBuilder();

        // The StructuredPostal.TYPE constant names the same shared type column as Event.TYPE, so
        // this reads the event type.
        int type = cursor.getInt(cursor.getColumnIndex(
                ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
        switch (type) {
            case ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM:
                String label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.LABEL));
                dateBuilder.setLabel("X-" + label);
                break;
            case ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY:
                dateBuilder.setLabel("Anniversary");
                break;
            case ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY:
                dateBuilder.setLabel("Birthday");
                break;
            case ContactsContract.CommonDataKinds.Event.TYPE_OTHER:
                dateBuilder.setLabel("Other");
                break;
            default:
                break;
        }

        String val = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));

        if (TextUtils.isEmpty(val)) {
            return;
        }


        // Yearless dates such as '--03-15' get the year 1604 so they can parse: '1604' plus
        // '-03-15' gives '1604-03-15'. buildDateOperation undoes this on restore.
        if (val.startsWith("--")) {
            final String monthDateOfYear1604 = "1604";
            val = monthDateOfYear1604 + val.substring(1);
        }
        // The string is set before parsing, so a stored date carries both the string and the day
        // count; when parsing fails the whole builder is dropped.
        dateBuilder.setDatestring(val);
        boolean found = false;
        date = null;
        // Tries each pattern from position 0 and keeps the first that consumes the whole string.
        // '2001-02-03' matches the first; for '2001-02-03T04:05Z' the first stops at index 10, the
        // second fails, and the third matches.
        OUT: for (SimpleDateFormat sf : formats) {
            ParsePosition pp = new ParsePosition(0);
            date = sf.parse(val, pp);
            if (pp.getIndex() == val.length()) {
                found = true;
                break OUT;
            }
        }
        if (!found) {
            SymLogger.debug("ContactFile", "doesn't found Date formatter, need add the new date formatter");
            return;
        }

        try {
            // The epoch is parsed by dateFormat, which reads single-digit month and day here, in
            // the same default time zone the patterns use.
            epoch = this.dateFormat.parse("1970-1-1");
        } catch (ParseException e) {
            SymLogger.debug("ContactFile", "", e);
            epoch = null;
        }
        int daysFromEpoch;
        if (epoch != null && date != null) {
            // Whole days between the parsed date and the epoch, truncated toward zero:
            // '1970-01-11' gives 10, and dates before 1970, such as those with the 1604 year, give
            // negative counts.
            daysFromEpoch = (int) (((date.getTime() - epoch.getTime()) / (24L * 3600L * 1000L)));
        } else {
            daysFromEpoch = 0;
        }
        dateBuilder.setDate(daysFromEpoch);
        writer.addDates(dateBuilder);
    }
}
