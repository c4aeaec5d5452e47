/*
 * Checks a file's SHA-1 digest against a guard file, an INI file with one section per listed file
 * named "File-" plus the file's base name, holding an active SHA1 hex value and optionally a
 * SHA1_EXPIRED one. verifySha1 returns on an active match, throws FileExpiredException on an
 * expired match and FileNotTrustedException otherwise.
 */
package com.lanretro.gfs;

final class GuardFile extends TrustedFile {
  final void verifySha1(TrustedFile file) throws FileExpiredException, FileIoException, FileNotTrustedException,
      SecurityLibException {

    Sha1Value digest = new Sha1Value();
    Sha1Value target = file.getDigest();
    String name = file.fileName();
    String s1Expected = new String();

    // target was fetched before loading, but it is the same object that loadDigest fills, so it
    // holds the digest by the time of the comparison.
    file.loadDigest();
    IniFile guard = new IniFile(this.path);

    // check current Sha1 value
    if (!readHashFromIni(guard, name, "SHA1", digest)) {
      throw new FileNotTrustedException(this.path + ":  File was not listed in this guard file");
    }

    // verify hash value of file
    if (target.matches(digest)) {
      return;
    }

    // retrieve expired Sha1 value
    s1Expected = digest.toString();
    if (readHashFromIni(guard, name, "SHA1_EXPIRED", digest) && (target.matches(digest))) {
      throw new FileExpiredException(this.path + ":  File's Sha1 value " + target.toString()
          + " matches an expired listing.");
    }

    throw new FileNotTrustedException(this.path + ":  File's Sha1 value " + target.toString()
        + " did not match both the active and expired Sha1 checksums of " + s1Expected + " and " + digest.toString());

  }

  private static boolean readHashFromIni(IniFile guard, String name, String key, Sha1Value digest) {
    boolean ret = false;
    // For a file at "dir/app.jar", the section looked up is "File-app.jar".
    String digestStr = guard.getIniString2(new String("File-".concat(String.valueOf(name))), key);

    if (null != digestStr) {
      try {
        digest.setFromHex(digestStr);
        ret = true;
      } catch (BadDataException e) {
        // Malformed hex is treated the same as a missing entry.
        ret = false;
      }
    }

    return ret;
  }

  public final void setCheckedName(String n) {
    checkedName = new String(n);
  }

  public final String getCheckedName() {
    return checkedName;
  }

  private String checkedName = null;

  GuardFile(String path) {
    super(path);
  }
}
