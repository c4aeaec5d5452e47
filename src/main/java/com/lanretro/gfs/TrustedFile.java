/*
 * Base for files checked by digest: it keeps the path and a SHA-1 value that is read from the file
 * at most once.
 */
package com.lanretro.gfs;

class TrustedFile {
  protected String path;
  protected Sha1Value digest = new Sha1Value();

  TrustedFile() {
  }

  TrustedFile(String fullPath) {
    this.path = fullPath;
  }

  final String fileName() {
    // A backslash is looked for first, and a slash only if there is none: "a/b/c.ini" gives
    // "c.ini", and a bare "c.ini" is returned unchanged.
    int index = path.lastIndexOf('\\');

    if ( -1 == index ) {
      index = path.lastIndexOf('/');
    }

    if ( -1 == index ) {
      return path;
    } else {
      return path.substring(index + 1);
    }
  }

  final void loadDigest() throws FileIoException, SecurityLibException {
    if (!digest.isLoaded()) {
      digest.loadFromFile(path);
    }
  }

  final Sha1Value getDigest() {
    return digest;
  }
}
