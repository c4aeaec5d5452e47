package com.lanretro.crypto.t8;

import com.lanretro.drm.t8.Base36;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 *
 * Encode and decode the input string using a t8 parser. <br>
 * <br>
 * clrElement() and clrBytes() API functions can be used to force re-encoding of
 * any element of the input string. Access to the decoded elements of the token
 * is provided by get APIs.
 */
@SuppressWarnings("serial")
public class T8 implements Cloneable {
  // Inner classes
  /**
   *
   * T8 elements: vendor Id, product Id, serial Id, block, user Id, checksum,
   * letters a - z, message fingerprint and tail. Each element is identified by
   * its offset in the codec buffer. <br>
   * Elements are provided for accessing data from the decoded input string,
   * or for modifying the data about to be encoded.<br>
   */
  @SuppressWarnings("serial")
  public static final class Element {
    // Element definitions


    public static final Element vid = new Element(0x00); //!< Vendor Id
    public static final Element pid = new Element(0x04); //!< Product Id
    public static final Element sid = new Element(0x08); //!< Serial Id
    public static final Element blk = new Element(0x0C); //!< Block
    public static final Element uid = new Element(0x10); //!< User Id

    public static final Element chk = new Element(0x14); //!< Checksum

    public static final Element a = new Element(0x18);
    public static final Element b = new Element(0x1C);
    public static final Element c = new Element(0x20);
    public static final Element d = new Element(0x24);
    public static final Element e = new Element(0x28);
    public static final Element f = new Element(0x2C);
    public static final Element g = new Element(0x30);
    public static final Element h = new Element(0x34);
    public static final Element i = new Element(0x38);
    public static final Element j = new Element(0x3C);
    public static final Element k = new Element(0x40);
    public static final Element l = new Element(0x44);
    public static final Element m = new Element(0x48);
    public static final Element n = new Element(0x4C);
    public static final Element o = new Element(0x50);
    public static final Element p = new Element(0x54);
    public static final Element q = new Element(0x58);
    public static final Element r = new Element(0x5C);
    public static final Element s = new Element(0x60);
    public static final Element t = new Element(0x64);
    public static final Element u = new Element(0x68);
    public static final Element v = new Element(0x6C);
    public static final Element w = new Element(0x70);
    public static final Element x = new Element(0x74);
    public static final Element y = new Element(0x78);
    public static final Element z = new Element(0x7C);

    public static final Element mfp  = new Element(0x80); //!< Message Fingerprint
    public static final Element tail = new Element(0x90); //!< Tail


    /**
     *
     * @return offset of the element in the codec buffer
     */
    public final int getOffset() {
      return offset;
    }

    final int offset;

    private Element(int n) {
      this.offset = n;
    }
  };

  /**
   *
   * A set of flags derived from the parse which indicate the level of
   * encoding applied to each element.
   */
  @SuppressWarnings("serial")
  public static final class EncFlags {
    public static final EncFlags NONE = new EncFlags(0);
    public static final EncFlags CHK = new EncFlags(1); //!< Checked
    public static final EncFlags SCR = new EncFlags(2); //!< Scrambled
    public static final EncFlags CHK_SCR = new EncFlags(3); //!< Checked & Scrambled
    public static final EncFlags FBS = new EncFlags(4); //!< FBS
    public static final EncFlags CHK_FBS = new EncFlags(5); //!< Checked & FBS
    public static final EncFlags SCR_FBS = new EncFlags(6); //!< Scrambled & FBS
    public static final EncFlags CHK_SCR_FBS = new EncFlags(7); //!< Checked & Scrambled & FBS

    /**
     *
     * @return true if element checked
     */
    public final boolean isChecked() {
      return (flags & 1) != 0;
    }

    /**
     *
     * @return true if element scrambled
     */
    public final boolean isScrambled() {
      return (flags & 2) != 0;
    }

    /**
     *
     * @return true if element FBS encoded
     */
    public final boolean isFBSed() {
      return (flags & 4) != 0;
    }

    /**
     *
     * @param ef
     * @return EncFlags of this + ef
     */
    public final EncFlags add(EncFlags ef) {
      // The result is OR-ed and mapped back to one of the shared instances, so callers can compare
      // flags with ==.
      switch (this.flags | ef.flags) {
        case  1: return CHK;
        case  2: return SCR;
        case  3: return CHK_SCR;
        case  4: return FBS;
        case  5: return CHK_FBS;
        case  6: return SCR_FBS;
        case  7: return CHK_SCR_FBS;
        default: return NONE;
      }
    }

    private int flags;

    private EncFlags(int n) {
      this.flags = n;
    }
  };

  /**
   *
   * ChkAlgorithm and associated methods provide support for adding checksums to
   * Token checksum elements. None just writes the checksum contained in the
   * parsed token. The other algorithms are bound to a T8_Checksum subclass via
   * setClass(); its static calc_chksum(byte[], int) method computes the checksum.
   */
  public final static class ChkAlgorithm {
    public final static ChkAlgorithm None = new ChkAlgorithm();
    public final static ChkAlgorithm CRC16 = new ChkAlgorithm();
    public final static ChkAlgorithm CRC32 = new ChkAlgorithm();
    public final static ChkAlgorithm SYMC32 = new ChkAlgorithm();

    /**
     * Bind the method. Method requires a signature of type public static.
     *
     * @param className, class name of the method implementation
     */
    public final void setClass(String className) {
      try {
        Class<?> clazz = Class.forName(className);
        // Only T8_Checksum subclasses are accepted; the method must be static because
        // computeChecksum calls it with a null receiver.
        if (!T8_Checksum.class.isAssignableFrom(clazz))
          throw new RuntimeException(className + " is not a subclass of T8_Checksum");

        Class<?>[] partSig = {byte[].class, int.class};
        // The method is published under this object's lock so that getMethod on another thread
        // sees the new binding.
        synchronized (this) {
          this.method = clazz.getDeclaredMethod("calc_chksum", partSig);
        }
      } catch (ClassNotFoundException e) {
        throw new RuntimeException(e);
      } catch (NoSuchMethodException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     *
     * @return checksum method
     */
    public final Method getMethod() {
      synchronized (this) { return method; }
    }

    private Method method;

    private ChkAlgorithm() {
      this.method = null;
    }
  };

  /**
   * Result of a single parse step.
   */
  public static final class Token {

    public static final class Phase {
      private Phase() {  }

      public static final Phase NIL = new Phase();
      public static final Phase ENCODE = new Phase();
      public static final Phase DECODE = new Phase();
    }

    @SuppressWarnings("serial")
    public static final class Type {
      public final boolean isError() {
        return this.code >= 1024;
      }

      private Type(int n) {
        this.code = n;
      }

      public static final Type EOT = new Type(0);
      public static final Type LIT = new Type(1);
      public static final Type ELM = new Type(2); //!< Element
      public static final Type MFP = new Type(3); //!< Message Fingerprint
      public static final Type ERR = new Type(1024);

      public static final Type ERR_INVARG = new Type(1024); //!< Invalid input argument
      public static final Type ERR_DECLEN = new Type(1025); //!< Decoded token > Plaintext length
      public static final Type ERR_ENCLEN = new Type(1026); //!< Encoded token > Codeword length
      public static final Type ERR_LITMIS = new Type(1027); //!< Literal mismatch
      public static final Type ERR_ELMLEN = new Type(1028); //!< Element length exceeded
      public static final Type ERR_INVELM = new Type(1029); //!< Invalid element identifer
      public static final Type ERR_INVCHR = new Type(1030); //!< Invalid element character
      public static final Type ERR_DGTMIS = new Type(1031); //!< Digit mismatch
      public static final Type ERR_INVMFP = new Type(1032); //!< Invalid Message Fingerprint
      public static final Type ERR_CHKMIS = new Type(1033); //!< Checksum mismatch

      private int code;
    }

    public final void setType(Type type)
    {
      this.type = type; }

    public final void setPhase(Phase phase) {
      this.phase = phase; }

    public final void setOffset(int offset) {
      this.offset = offset; }

    public final void setSize(int size) {
      this.size = size; }

    public final void setBase(BaseDesc base) {
      this.base = base; }

    public final void setLength(int length) {
      this.length = length; }

    public final void setFlags(EncFlags flags) {
      this.flags = flags; }

    public final void setElement(Element element) {
      this.element = element; }

    public final Type getType() {
      return this.type; }

    public final Phase getPhase() {
      return this.phase; }

    public final int getOffset() {
      return this.offset; }

    public final int getSize() {
      return this.size; }

    public final BaseDesc getBase() {
      return this.base; }

    public final int getLength() {
      return this.length; }

    public final EncFlags getFlags() {
      return this.flags; }

    public final Element getElement() {
      return this.element;
    }
    private Type type = Type.EOT;
    private Phase phase = Phase.NIL;
    private int length = 0;
    private int size = 0;
    private int offset = 0;
    private BaseDesc base = null;
    private EncFlags flags = EncFlags.NONE;
    private Element element = null;
  }


  /**
   * Max tail length that fits in the buffer; longer tails are checksummed separately
   */
  public static final int MAX_TAIL_LEN = ( 512 - Element.tail.getOffset() );

  /**
   * Length of the message fingerprint
   */
  public static final int MFP_LEN = ( Element.tail.getOffset() - Element.mfp.getOffset() );


  /**
   * Set the default parser. All subsequent codecs created will use this parser
   * @param n , parser class name
   */
  public static void setDefaultParser(String n) {
    try {
      Class<?> clazz = Class.forName(n);
      if (!T8_Parser.class.isAssignableFrom(clazz))
        throw new RuntimeException(n + " is not a subclass of com.lanretro.crypto.t8.T8_Parser");
      synchronized (T8.class) { defaultParser = n; }
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("can't set default parser: " + n + " Message:" + e);
    }
  }
  protected static String defaultParser;


  /**
   * Set the default scrambler. All subsequent codecs created will use this scrambler
   * @param s , scrambler class name
   */
  public static void setDefaultScrambler(String s) {
    try {
      Class<?> clazz = Class.forName(s);
      if (!T8_Scrambler.class.isAssignableFrom(clazz))
        throw new RuntimeException(s + " is not a subclass of com.lanretro.crypto.t8.T8_Scrambler");
      synchronized (T8.class) { defaultScrambler = s; }
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("can't set default scrambler: " + s + " Message:" + e);
    }
  }
  protected static String defaultScrambler;


  /**
   * default ctor
   */
  public T8() {
    this(T8.defaultParser, T8.defaultScrambler);
  }


  /**
   * Alternate parser ctor, usually used if non default parser required
   * @param parserName
   */
  public T8(String parserName) {
    this(parserName, T8.defaultScrambler);
  }


  /**
   * Alternate scrambler ctor
   * @param parserName
   * @param scramblerName
   */
  public T8(String parserName, String scramblerName) {
    // The class lock makes the default names and instantiation consistent with concurrent
    // setDefault calls.
    synchronized (T8.class) {
      // Load the parser
      try {
        Class<?> clazz = Class.forName(parserName);
        this.parser = (T8_Parser)clazz.newInstance();
      } catch (Exception e1) {
        throw new RuntimeException("can't instantiate parser: " + parserName);
      }
      // Load the scrambler
      try {
        Class<?> clazz = Class.forName(scramblerName);
        this.scrambler = (T8_Scrambler)clazz.newInstance();
      } catch (Exception e1) {
        throw new RuntimeException("can't instantiate scrambler: " + scramblerName);
      }
    }
    // Create and initialise buffers
    this.buffer = new byte[ 512 ];// buffer
    this.factors = new int[7]; // user selected factors
    // Factors start at 1; setFactors requires exactly seven values.
    Arrays.fill( this.factors, 1 );
    this.token = new Token(); // parse results
    init();
  }


  /**
   *
   * @return copy of this codec with its own buffer, tail and factors
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // The fields are swapped for fresh copies just while super.clone() runs, so the copy gets its
    // own arrays and this object gets its originals back.
    final byte[] bufref = this.buffer;
    final byte[] tailref = this.tail;
    final int[] factref = this.factors;

    this.buffer = new byte[ bufref.length ];
    System.arraycopy( bufref, 0, this.buffer, 0, bufref.length );
    if (tailref != null) {
      this.tail = new byte[ tailref.length ];
      System.arraycopy( tailref, 0, this.tail, 0, tailref.length );
    }
    this.factors = new int[ factref.length ];
    System.arraycopy( factref, 0, this.factors, 0, factref.length );

    // The shallow clone shares the parser, scrambler and token with this codec.
    Object copy = super.clone();

    this.buffer = bufref;
    this.tail = tailref;
    this.factors = factref;

    return copy;
  }


  /**
   * Decode - a codeword.
   * @param codeword, the codeword to decode
   * @param plaintext, the bytes to decode against the codeword
   * @return true if everything parses OK, false otherwise
   */
  public boolean decode(String codeword, byte[] plaintext) {
    this.init();
    this.token.setPhase( Token.Phase.DECODE );

    if ((codeword == null) || (plaintext == null)) {
        this.token.setType(  Token.Type.ERR_INVARG );
        this.token.setOffset( -1 );
        return false;
    }


    // Parse the input to generate the token
    this.checkBase = null;
    int pos = 0;
    int toffset = 0; // offset into the codeword
    // Parse the input to generate the token (then check the token)
    for (; this.parser.getToken(codeword, toffset, this.token); toffset += this.token.getSize()) {
      // getToken returns false on a parse error and ends the loop with an error type, which is
      // tested after the loop.
      if (this.token.getType() == Token.Type.EOT) break; // end of token

      // Check plaintext buffer overrun
      if (pos + this.token.getLength() > plaintext.length) {
        this.token.setType( Token.Type.ERR_DECLEN );
        this.token.setOffset( pos );
        return false;
      }

      if (this.token.getType() == Token.Type.LIT) { // Literal
        byte[] b = plaintext; int o = pos; // create a local copy of pos, b for iterating
        String s = codeword;   int p = toffset;

        for (int l = this.token.getLength(); --l >= 0;) {
          byte z = b[ o++ ];
          // Literals compare plaintext bytes with codeword chars directly, so only characters
          // below 128 can match.
          if (z != s.charAt( p++ )) {
            this.token.setType( Token.Type.ERR_LITMIS );
            this.token.setOffset( o - 1 );
            return false;
          }
        }
        pos = o;
      } else if (this.token.getType() == Token.Type.ELM) {  // Element
        BaseDesc base = this.token.getBase();

        // Ensure only valid characters for the base
        byte[] b = plaintext; int o = pos; // create a local copy of pos to iterate over contants
        int l = this.token.getLength();
        for (int n = l; --n >= 0; ) {
          byte z = b[ o++ ];
          if (!base.chk(z)) {
            this.token.setType( Token.Type.ERR_INVCHR );
            this.token.setOffset( o - 1 );
            return false;
          }
        }

        // Convert element from string to scalar
        int e = base.btoi( plaintext, pos, l );

        this.writeInt( this.token.getElement().getOffset(), e );
        pos += l;

        // Check digit
        if (this.token.getFlags().isChecked()) {
          // Compute and check digit
          b = plaintext; o = pos; // use local copy of pos - may not want to increment it yet...

          // A checked element needs one more plaintext character for its digit; without this test
          // the read below would run past the array.
          if (o >= b.length) {
            this.token.setType( Token.Type.ERR_DGTMIS );
            this.token.setOffset( o );
            return false;
          }

          // The check digit is recomputed from the element characters just consumed (offset o - l)
          // and compared with the character that follows them.
          int d1 = base.lsd( hashBytes( b, o - l, l ) ); // user's generated digit
          byte d2 = b[ o++ ];                             // digit provided with codeword
          if (d1 != d2) {
            this.token.setType( Token.Type.ERR_DGTMIS );
            this.token.setOffset( o - 1 );
            return false;
          }
          // Increment residue pointer
          pos++;
        }

        // Note the check element
        if (this.token.getElement() == Element.chk) {
          this.checkBase = base;
          this.checkLength = l;
        }
      } else if (this.token.getType() == Token.Type.MFP) {
        byte[] b = plaintext; int o = pos; // create a local copy of pos to iterate over contants

        // The fingerprint is always MFP_LEN characters; the length test above used the token
        // length, so that length has to cover these reads.
        for (int i = 0; i < MFP_LEN; i++) {
          byte z = b[ o++ ];

          // Check valid base-36 character
          if (!Base36.chk(z)) {
            this.token.setType( Token.Type.ERR_INVMFP );
            this.token.setOffset( o - 1);

            return false;
          }

          // Write in message fingerprint to buffer for future checksum tests
          this.buffer[ Element.mfp.getOffset() + i ] = z;
        }

        // increment residue pointer
        pos = o;
      }
    }

    // Check for parse error
    if (this.token.getType().isError()) return false;

    // Store decoded tail and save token length
    this.matchLength = pos;
    // Whatever follows the last parsed token becomes the tail; it may be empty.
    this.storeTail(plaintext, pos, plaintext.length - pos);

    // Compute final base and seed the scrambler
    if (this.checkBase == null) { // No check element
      // With no check element the scrambler gets its default seed and base 16 at full length is
      // recorded as the check base.
      this.checkBase = BaseDesc._16; // substitute base for NULL
      this.checkLength = this.checkBase.getMaxLen();
      this.scrambler.initSeed();
    } else { // Check element
      // The seed modulus is one more than the check element's range for its length, so the seed
      // matches the one encode derived from the same checksum.
      long mod = 1; mod += this.checkBase.getMod( this.checkLength - 1 );
      // Masking to an unsigned long keeps the remainder non-negative when the stored checksum has
      // its top bit set.
      long chk = this.readInt( Element.chk.getOffset() ) & 0xFFFFFFFFL;
      this.scrambler.initSeed( (int)(chk % mod), this.checkBase.getMSB( this.checkLength - 1 ) );
    }

    // Parse the input again to unscramble the decoded elements
    for (toffset = 0; this.parser.getToken(codeword, toffset, this.token); toffset += this.token.getSize()) {
      if (this.token.getType() == Token.Type.EOT) break; // end of token

      this.scrambler.updateSeed();
      if (this.token.getType() == Token.Type.LIT) {
        // The first update for a literal happens above, so a literal of length l advances the seed
        // l times in all (for example, l = 3 gives 1 + 2).
        for (int n = this.token.getLength()-1; --n >= 0; ) this.scrambler.updateSeed();
      } else if (this.token.getType() == Token.Type.ELM) {
        // The check element seeds the scrambler, so it is left as decoded and never unscrambled.
        if (this.token.getElement() == Element.chk) continue; // Dont modify checksum

        BaseDesc base = this.token.getBase();
        int l = this.token.getLength();
        int e = this.readInt( this.token.getElement().getOffset() );

        // Decoding undoes encode in reverse order: encode scrambles and then applies fbs, so
        // decode applies fbs first and then unscrambles.
        if (this.token.getFlags().isFBSed())   e = this.scrambler.fbs( e, this.factors, base, l );
        if (this.token.getFlags().isScrambled()) e = this.scrambler.scramble( e, base, l, false );
        else                          this.scrambler.updateSeed( e );

        this.writeInt( this.token.getElement().getOffset(), e );
      } else if (this.token.getType() == Token.Type.MFP) {
        if (this.token.getFlags().isScrambled() == true)
          this.scrambler.scramble_mfp( this.buffer, Element.mfp.getOffset(), true );
      }
    }


    // Success here does not verify the checksum; check() has to be called for that.
    return true;
  }


  /**
   * Encode - a plaintext string into a codeword
   * @param plaintext,  the plaintext string to encode
   * @param csType, checksum algorithm to use (None keeps the stored check element)
   * @return the encoded codeword, null on error
   */
  public String encode(String plaintext, ChkAlgorithm csType) {
    this.token.setPhase( Token.Phase.ENCODE );

    if ((plaintext == null) || (csType == null)) {
      this.token.setType(  Token.Type.ERR_INVARG );
      this.token.setOffset( -1 );
      return null;
    }


    // Parse the input to find the check element base and length
    this.checkBase = null;
    int toffset = 0, chk = 0;
    // The first pass only finds the check element and its checksum, which the scrambler seed needs
    // before any element can be encoded.
    for (; this.parser.getToken(plaintext, toffset, this.token); toffset += this.token.getSize()) {
      if (this.token.getType() == Token.Type.EOT) break; // end of token

      if ((this.token.getType() != Token.Type.ELM) || (this.token.getElement() != Element.chk)) continue;

      // Check element found
      this.checkBase = this.token.getBase();
      this.checkLength = this.token.getLength();

      // Compute the checksum field
      if (csType == ChkAlgorithm.None) chk = this.readInt( Element.chk.getOffset() );
      else                             chk = computeChecksum( csType );
    }

    // Check for parse error
    if (this.token.getType().isError()) return null;

    // Compute final base and seed the scrambler
    if (this.checkBase == null) { // No check element - use base 16 default
      this.checkBase = BaseDesc._16; // substitute base for NULL
      this.checkLength = this.checkBase.getMaxLen();
      this.scrambler.initSeed();
    } else { // Check element
      long mod = 1; mod += this.checkBase.getMod( this.checkLength - 1 );
      // Same seed formula as decode: the checksum reduced modulo one more than the check element's
      // range.
      this.scrambler.initSeed( (int)((chk & 0xFFFFFFFFL) % mod), this.checkBase.getMSB( this.checkLength - 1 ) );
    }


    // Parse the input to generate the final token
    this.matchLength = 0;       // Match Length counter
    // This scratch array is reused for each element's characters, so an element length above
    // MFP_LEN would overrun it.
    byte[] mfp = new byte[MFP_LEN];  // temp message fingerprint buffer
    StringBuffer codeword = new StringBuffer();
    for (toffset = 0; this.parser.getToken(plaintext, toffset, this.token); toffset += this.token.getSize()) {
      if (this.token.getType() == Token.Type.EOT) break; // end of token

      // The seed advances once per token and then once per extra literal character, matching
      // decode's second pass exactly.
      this.scrambler.updateSeed();
      BaseDesc base = this.token.getBase();
      int l = this.token.getLength();
      if (this.token.getType() == Token.Type.LIT) {
        codeword.append( plaintext.substring( toffset, toffset + l ) );
        for (int n = l-1; --n >= 0;) this.scrambler.updateSeed();
      } else if (this.token.getType() == Token.Type.ELM) {
        int e = this.readInt( this.token.getElement().getOffset() );

        // Encode element
        if (this.token.getElement() != Element.chk) {
          // Scramble the element if flagged
          if (this.token.getFlags().isScrambled()) e = this.scrambler.scramble( e, base, l, true );
          else                          this.scrambler.updateSeed( e );

          // Mask the element according to the current factor combination
          if (this.token.getFlags().isFBSed()) e = this.scrambler.fbs( e, this.factors, base, l );
        }

        // Write the element (and its check digit) to the codeword
        base.itob( mfp, 0, l, e );
        for (int i = 0; i < l; i++) codeword.append( (char)mfp[i] );
        if (this.token.getFlags().isChecked()) codeword.append( base.lsd( hashBytes( mfp, 0, l ) ) );
      } else if (this.token.getType() == Token.Type.MFP) {
        copyMfp( mfp );

        if (this.token.getFlags().isScrambled()) this.scrambler.scramble_mfp( mfp, 0, false );

        for (int i = 0; i < MFP_LEN; i++) codeword.append( (char)mfp[i] );
      }
    }
    // The match length covers only the generated token, not the appended tail.
    this.matchLength = codeword.length(); // match length

    // Append stored tail to codeword
    for (int i = 0; i < this.tailLength; i++) codeword.append( (char)this.tail[i] );

    return codeword.toString();
  }


  /**
   * Checksum the decoded codeword
   * @param csType , the checksum algorithm to use
   * @return true, if computed Element.chk is equal to Element.chk decoded from the codeword.
   */
  public boolean check(ChkAlgorithm csType) {

    // Ensure checkBase is defined
    if ((csType == ChkAlgorithm.None)|| (this.checkBase == null)) return false;

    // Compare checksums modulo the check element range
    long mod = 1; mod += this.checkBase.getMod( this.checkLength - 1 );
    long chk1 = (long)this.readInt( Element.chk.getOffset() );
    long chk2 = (long)this.computeChecksum(csType);
    // Both checksums are compared as unsigned values reduced to the range the check element can
    // hold, because the codeword keeps only that many digits.
    return (chk2 & 0xFFFFFFFFL) % mod == (chk1 & 0xFFFFFFFFL) % mod;
  }


  /**
   * Reset the codec to its initial state - suitable for encoding plaintexts
   * or decoding codewords.
   */
  public void init() {
    this.matchLength = -1;
    this.checkBase = null;
    this.tailLength = 0;
    this.checkLength = 0;
    // Filling with -1 marks every element as cleared, which is the value clrElement also writes.
    Arrays.fill(this.buffer, (byte)-1);
    this.tail = null;
  }


  /**
   * Set the individual factors.
   *
   * @param f factors
   */
  public void setFactors(int[] f)
  {
    if (f.length != this.factors.length) throw new RuntimeException("invalid number of factors: " + f.length + " != " + this.factors.length );
    System.arraycopy(f, 0, this.factors, 0, f.length );
  }


  /**
   * Reset all factors to 1.
   */
  public void clrFactors()
  {
    Arrays.fill(this.factors, 1);
  }


  /**
   * Set source element value, enabling a new encoding step.
   * @param e Element
   * @param n value
   */
  public void setElement(Element e, int n) {
    int o = e.getOffset();

    // Only vid through z hold 4-byte scalars; chk lies inside this range, but mfp and tail do not.
    if ((o < Element.vid.offset) || (o > Element.z.offset)) return;

    this.writeInt( e.getOffset(), n );
  }


  /**
   * Element (access to decoded elements).
   * @param e Element to get
   * @return element value, or -1 if not a scalar element
   */
  public int getElement(Element e) {
    int o = e.getOffset();

    if ((o < Element.vid.offset) || (o > Element.z.offset)) return -1;

    // Read and return the value
    return this.readInt( e.getOffset() );
  }


  /**
   * Clear the element, enabling re-encoding when encode() is finally called.
   * @param e Element to clear
   */
  public void clrElement(Element e) {
    int o = e.getOffset();

    if ((o < Element.vid.offset) || (o > Element.z.offset)) return;

    this.writeInt( e.getOffset(), -1 );
  }


  /**
   * Get the base of the element, using this encoding of the input string.
   * @param codeword, the string with the encoding of the element to get
   * @param e Element
   * @return The BaseDesc descriptor for the element or Null if element not elements member.
   */
  public BaseDesc getElementClass(String codeword, Element e) {
    if ((codeword == null) || (e == null))
      return null;

    // Parse, seeking the element of interest & return its base
    for (int toffset = 0; this.parser.getToken(codeword, toffset, this.token); toffset += this.token.getSize()) {
      if (this.token.getType() == Token.Type.EOT) break;

      if ((this.token.getType() == Token.Type.ELM) && (this.token.getElement() == e))
        return this.token.getBase();
    }
    return null;
  }


  /**
   * Get the length of the (encoded) element
   * @param codeword, the string with the encoding of the element to get
   * @param e Element
   * @return The length of the element, or 0 if not an element member
   */
  public int getElementLength(String codeword, Element e) {
    if ((codeword == null) || (e == null))
      return 0;

    // Parse the input seeking the element of interest, return its length
    for (int toffset = 0; this.parser.getToken(codeword, toffset, this.token); toffset += this.token.getSize()) {
      if (this.token.getType() == Token.Type.EOT) break;

      if ((this.token.getType() == Token.Type.ELM) && (this.token.getElement() == e))
        return this.token.getLength();
    }
    return 0;
  }


  /**
   * Get whether element is checked or not.
   * @param codeword, the string with the encoding of the element to get
   * @param e Element
   * @return True if checked, False if not encoded or unchecked element
   */
  public boolean getElementCheck(String codeword, Element e) {
    if ((codeword == null) || (e == null))
      return false;

    // Parse the input seeking the element of interest, return its check (if element member)
    for (int toffset = 0; this.parser.getToken(codeword, toffset, this.token); toffset += this.token.getSize()) {
      if (this.token.getType() == Token.Type.EOT) break;

      if ((this.token.getType() == Token.Type.ELM) && (this.token.getElement() == e))
        return this.token.getFlags().isChecked();
    }
    return false;
  }


  /**
   * Load element with binary array
   *
   * @param e, Element
   * @param v, value to load
   * @param l, length of byte array "v" to load
   * @return bool=true if OK
   */
  public boolean setBytes(Element e, byte[] v, int l) {
    // A value of l larger than the array is refused; mfp only accepts exactly MFP_LEN bytes.
    if (l > v.length) return false;

    if (e == Element.mfp) {
      if (l == MFP_LEN) {
        System.arraycopy( v, 0, this.buffer, Element.mfp.getOffset(), MFP_LEN );
        return true;
      }
    } else if (e == Element.tail) {
      this.storeTail( v, 0, l );
      return true;
    }

    return false;
  }


  /**
   * Get element binary data into array
   * @param e Element, element to access
   * @return Null if the element has no binary data
   */
  public byte[] getBytes(Element e) {
    byte[] v = null;

    if (e == Element.mfp) {
      v = copyMfp( new byte[MFP_LEN] );
    } else if (e == Element.tail) {
      v = new byte[this.tailLength];
      if (this.tail != null)
        System.arraycopy( this.tail, 0, v, 0, this.tailLength );
    }
    return v;
  }


  /**
   * Clear binary elements, enabling re-encoding when encode() is finally called.
   * @param e Element to clear
   */
  public void clrBytes(Element e) {

    if (e == Element.mfp) {
      Arrays.fill( this.buffer, Element.mfp.getOffset(), Element.mfp.getOffset() + MFP_LEN, (byte)-1 );
    } else if (e == Element.tail) {
      // This also clears the tail length and checksum that computeChecksum writes at the tail
      // offset.
      Arrays.fill( this.buffer, Element.tail.getOffset(), 512, (byte)-1 );
      this.tail = null;
      this.tailLength = 0;
    }
  }


  /**
   * Copies the MFP into the supplied buffer
   * @param mfp , buffer of at least MFP_LEN bytes to get MFP into
   * @return MFP
   */
  public byte[] getMFP(byte[] mfp) {
    // The array may be larger than MFP_LEN; only its first MFP_LEN bytes are written.
    if (mfp.length < MFP_LEN) throw new RuntimeException("invalid length: < " + MFP_LEN);
    return copyMfp( mfp );
  }


  /**
   * Return the length of the last parsed codeword (not necessarily the end of the token).
   * @return length of codeword
   */
  public int getMatchLength() {
    return this.matchLength;
  }


  /**
   * Computes the match length from the parsed tokens of the codeword
   * @param codeword, the encoded codeword
   * @return token length of codeword
   */
  public int getMatchLength(String codeword) {

    if (codeword == null) return 0;

    int toffset = 0, length = 0;
    for (; this.parser.getToken(codeword, toffset, this.token); toffset += this.token.getSize()) {
      if (this.token.getType() == Token.Type.EOT) break; // End of token

      length += this.token.getLength(); // Get size of parsed token
      // A checked element takes one more character for its digit, so this length matches what
      // decode consumes.
      if (this.token.getFlags().isChecked()) length++; // Adjust for check digit
    }
    return length;
  }


  /**
   * Get tail data length
   * @return tail size
   */
  public int getTailLength() {
    return this.tailLength;
  }


  /**
   *
   * @return check class
   */
  public int getCheckClass() {
    // checkBase is null until a decode or encode has set it, and also after a decode that failed
    // on its first pass.
    return this.checkBase.getSpec();
  }

  /**
   *
   * @return check length
   */
  public int getCheckLength() {
    return this.checkLength;
  }



  // private data members
  private byte[] buffer;
  protected T8_Parser parser;
  protected T8_Scrambler scrambler;
  private Token token;
  protected BaseDesc checkBase; //!< Base of the checksum element
  protected int checkLength;   //!< Length of the checksum element
  private int matchLength;               //!< Codeword length

  private int tailLength;
  private byte[] tail;

  protected int[] factors; //!< User scaling factors


  /**
   * Computes the checksum of the buffer (and of the tail, if it is too long
   * for the buffer) and writes it to the check element.
   *
   * @param csType
   * @return the computed checksum
   */
  private int computeChecksum(ChkAlgorithm csType) {


    try {
      // Compute the checksum and write back to the appropriate place
      Method m = csType.getMethod();

      // Clear the check element before checksumming
      writeInt( Element.chk.getOffset(), 0xFFFFFFFF );
      int checksum;
      int length;

      // Tail too long for the buffer: checksum it separately, store its length and checksum
      if (this.tailLength > MAX_TAIL_LEN) {
        // The tail overflows the 512-byte buffer, so it is checksummed on its own and only its
        // length and checksum (8 bytes at the tail offset) enter the main checksum.
        checksum = ((Integer)m.invoke(null, tail, this.tailLength)).intValue();
        writeInt( Element.tail.getOffset(), this.tailLength );
        writeInt( Element.tail.getOffset() + 4, checksum );
        length = Element.tail.getOffset() + 8;
      } else {
        // A tail of up to MAX_TAIL_LEN bytes is copied into the buffer after the fingerprint, so
        // the checksum covers everything from offset 0 up to the end of the tail.
        if (this.tail != null)
          System.arraycopy( this.tail, 0, this.buffer, Element.tail.getOffset(), this.tailLength );
        length = Element.tail.getOffset() + this.tailLength;
      }

      // Compute the checksum and write back
      checksum = ((Integer)m.invoke(null, this.buffer, length)).intValue();
      // The computed checksum replaces the cleared check element, so a later readInt of chk
      // returns this value.
      writeInt( Element.chk.getOffset(), checksum );

      return checksum;

    } catch (IllegalAccessException e1) {
      throw new RuntimeException("invalid/unitialised ChkAlgorithm. Message:" + e1);
    } catch (InvocationTargetException e1) {
      throw new RuntimeException("invalid/unitialised ChkAlgorithm. Message:" + e1);
    }
  }


  /**
   * Simple hash of a byte range, used for check digits.
   * @param b, byte array
   * @param o, offset into b
   * @param l, length in b to hash
   * @return hash
   */
  private static int hashBytes(byte[] b, int o, int l) {
    int hash = 0;
    for (int c; --l >= 0;) {
      c = b[o++];
      // Integer overflow wraps silently here; the digit only has to be repeatable for the same
      // bytes.
      hash += hash + c;
      hash += hash / 3 + c * 3;
      hash -= c << 3 & hash >> 3;
    }
    return hash;
  }


  /**
   * Read a 32-bit int from byte[] buffer at offset.
   * @param o byte array offset
   * @return 32-bit int
   */
  private int readInt(int o) {
    int n = 0;
    final byte[] b = this.buffer;

    // Little-endian, the same order writeInt uses; the masks drop sign extension from the byte
    // values.
    n    = b[o++] & 0x000000FF;
    n |= b[o++] << 8  & 0x0000FF00;
    n |= b[o++] << 16 & 0x00FF0000;
    n |= b[o++] << 24 & 0xFF000000;

    return n;
  }


  /**
   * Write a 32-bit int to byte[] buffer at offset.
   * @param o byte array offset
   * @param n 32-bit int
   */
  private void writeInt(int o, int n) {
    // Write in little-endian byte order
    final byte[] b = this.buffer;

    b[o++] = (byte)n; n >>>= 8;
    b[o++] = (byte)n; n >>>= 8;
    b[o++] = (byte)n; n >>>= 8;
    b[o++] = (byte)n;
  }


  /**
   * Copy data in inp to private tail buffer. Re-allocate the buffer if it is too small or much too big.
   * @param inp, char array to copy
   * @param o, offset into inp
   * @param l, length to copy
   */
  private void storeTail(byte[] inp, int o, int l) {
    // The old tail array is reused unless the new length is larger or less than half its size; for
    // example, a 10-byte array holds lengths 5 to 10.
    if ((this.tail != null) && ((l > this.tail.length) || (l < (this.tail.length >> 1)))) {
      this.tail = null; // Only allocate buffer if it is wrong size
      this.tailLength = 0;
    }
    // Copy tail data to buffer
    if (l != 0) {
      if (this.tail == null) this.tail = new byte[l];
      System.arraycopy(inp, o, this.tail, 0, l);
    }
    this.tailLength = l;
  }


  /**
   * Copies the message fingerprint to the destination buffer.
   * @param mfp , data buffer to receive the mfp elements
   * @return mfp data array
   */
  private byte[] copyMfp(byte[] mfp) {
    // Copy out the MFP from the buffer & return in the supplied buffer
    System.arraycopy( this.buffer, Element.mfp.getOffset(), mfp, 0, MFP_LEN );
    return mfp;
  }
}
