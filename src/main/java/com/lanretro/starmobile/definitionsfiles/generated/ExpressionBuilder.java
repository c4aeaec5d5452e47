/*
 * Accumulates an expression message from six repeated child lists and an optional integer
 * signature id, then produces message instances from that state. Input arrives from another
 * message through mergeFromExpression, or from a stream through mergeFromStream, which parses a
 * message first and merges it the same way. Lists are shared by reference with merged and built
 * messages and copied only before a write, with opBits0 recording which lists are already private
 * copies. Building freezes those lists and hands them to the new message, so later merges copy
 * them instead of changing it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public  final class ExpressionBuilder extends
    GeneratedMessageLite.Builder
  implements ExpressionOrBuilder {
  ExpressionBuilder() {
  }


  /**
   * Starts as the shared immutable empty list and may also hold another message's list or a
   * read-only wrapper, so it is written to only after ensureAllOperandsMutable has made a private
   * ArrayList.
   */
  private java.util.List<MalwareDefsProtobuf.Expression> allOperands_ =
    java.util.Collections.emptyList();
  /**
   * Copies the current list into a new ArrayList once and sets bit 0x01, so repeated appends reuse
   * that copy; the other five ensure methods follow the same pattern with bits 0x02 through 0x20.
   */
  private void ensureAllOperandsMutable() {
    if ((opBits0 & 0x00000001) != 0x00000001) {
      allOperands_ = new java.util.ArrayList<MalwareDefsProtobuf.Expression>(allOperands_);
      opBits0 |= 0x00000001;
     }
  }


  private java.util.List<MalwareDefsProtobuf.Expression> anyOperands_ =
    java.util.Collections.emptyList();
  private void ensureAnyOperandsMutable() {
    if ((opBits0 & 0x00000002) != 0x00000002) {
      anyOperands_ = new java.util.ArrayList<MalwareDefsProtobuf.Expression>(anyOperands_);
      opBits0 |= 0x00000002;
     }
  }


  private java.util.List<MalwareDefsProtobuf.Expression> notOperands_ =
    java.util.Collections.emptyList();
  private void ensureNotOperandsMutable() {
    if ((opBits0 & 0x00000004) != 0x00000004) {
      notOperands_ = new java.util.ArrayList<MalwareDefsProtobuf.Expression>(notOperands_);
      opBits0 |= 0x00000004;
     }
  }


  private java.util.List<MalwareDefsProtobuf.PackagePropertyPair> packagePropertyPairs =
    java.util.Collections.emptyList();
  private void ensurePackagePropertyPairsMutable() {
    if ((opBits0 & 0x00000008) != 0x00000008) {
      packagePropertyPairs = new java.util.ArrayList<MalwareDefsProtobuf.PackagePropertyPair>(packagePropertyPairs);
      opBits0 |= 0x00000008;
     }
  }


  private java.util.List<MalwareDefsProtobuf.GreywarePropertyPair> greywarePropertyPairs =
    java.util.Collections.emptyList();
  private void ensureGreywarePropertyPairsMutable() {
    if ((opBits0 & 0x00000010) != 0x00000010) {
      greywarePropertyPairs = new java.util.ArrayList<MalwareDefsProtobuf.GreywarePropertyPair>(greywarePropertyPairs);
      opBits0 |= 0x00000010;
     }
  }


  private java.util.List<MalwareDefsProtobuf.HasFileContentPropertyPair> hasFileContentPairs =
    java.util.Collections.emptyList();
  private void ensureHasFileContentPairsMutable() {
    if ((opBits0 & 0x00000020) != 0x00000020) {
      hasFileContentPairs = new java.util.ArrayList<MalwareDefsProtobuf.HasFileContentPropertyPair>(hasFileContentPairs);
      opBits0 |= 0x00000020;
     }
  }


  private int signatureId ;

  /**
   * Sets the presence bit 0x40 together with the value, so a stored zero still counts as set when
   * the message is built.
   */
  private ExpressionBuilder setSignatureId(int value) {
    opBits0 |= 0x00000040;
    signatureId = value;
    
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // An empty list passes its loop, so a builder with no children is initialized; signatureId is
    // not required, only that every child in all six lists is initialized.
    for (int i = 0; i < allOperands_.size(); i++) {
      if (!allOperands_.get(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < anyOperands_.size(); i++) {
      if (!anyOperands_.get(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < notOperands_.size(); i++) {
      if (!notOperands_.get(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < packagePropertyPairs.size(); i++) {
      if (!packagePropertyPairs.get(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < greywarePropertyPairs.size(); i++) {
      if (!greywarePropertyPairs.get(i).isInitialized()) {
        return false;
      }
    }
    for (int i = 0; i < hasFileContentPairs.size(); i++) {
      if (!hasFileContentPairs.get(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  // Bits 0x01-0x20 mark the lists as private mutable copies, 0x40 marks signatureId as set.
  private int opBits0;

  static ExpressionBuilder create() {
    return new ExpressionBuilder();
  }

  private ExpressionBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    try {
      MalwareDefsProtobuf.Expression parsed = null;
      try {
        parsed = MalwareDefsProtobuf.Expression.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message, if the exception carries one, is still merged
        // by the finally block before the error is rethrown, so fields read before the bad input
        // stay in this builder.
        parsed = (MalwareDefsProtobuf.Expression) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsed != null) {
          this.mergeFromExpression(parsed);
        }
      }
      return this;
    } catch (Throwable e) {
      // Passes every failure on unchanged, including the checked parse exception, even though this
      // method declares none.
      throw sneakyThrow(e);
    }
  }

  private ExpressionBuilder clearFields() {
    // Each list goes back to the shared empty list and its bit is cleared, so no earlier copy is
    // reused; signatureId returns to 0 with its presence bit off.
    super.clear();
    allOperands_ = java.util.Collections.emptyList();
    opBits0 &= ~1;
    anyOperands_ = java.util.Collections.emptyList();
    opBits0 &= ~2;
    notOperands_ = java.util.Collections.emptyList();
    opBits0 &= ~4;
    packagePropertyPairs = java.util.Collections.emptyList();
    opBits0 &= ~8;
    greywarePropertyPairs = java.util.Collections.emptyList();
    opBits0 &= ~16;
    hasFileContentPairs = java.util.Collections.emptyList();
    opBits0 &= ~32;
    signatureId = 0;
    opBits0 &= ~0x40;
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    return clearFields();
  }

  private ExpressionBuilder cloneBuilder() {
    // Building the partial message also freezes this builder's lists, so after the merge both
    // builders share read-only lists and each copies its own before appending.
    return new ExpressionBuilder().mergeFromExpression(buildPartialExpression());
  }

  @Override
  public final ExpressionBuilder clone() {
    return cloneBuilder();
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return MalwareDefsProtobuf.Expression.getDefaultInstance();
  }

  @Override
  public final MessageLite build() {
    MalwareDefsProtobuf.Expression result = buildPartialExpression();
    // Unlike buildPartial, rejects a result whose own check reports it uninitialized, throwing the
    // exception made by newUninitializedMessageException.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final MessageLite buildPartial() {
    return buildPartialExpression();
  }

  public final MalwareDefsProtobuf.Expression buildPartialExpression() {
    MalwareDefsProtobuf.Expression returnMe = new MalwareDefsProtobuf.Expression(this, (byte) 0);
    int from_bitField0_ = opBits0;
    if ((opBits0 & 1) == 1) {
      // A list this builder owns is wrapped read-only and its bit cleared before the message gets
      // it, so a later merge into this builder copies it instead of changing the built message;
      // the five lists below are handled the same way.
      allOperands_ = java.util.Collections.unmodifiableList(allOperands_);
      opBits0 &= ~1;
    }
    returnMe.allOperands_ = allOperands_;
    if ((opBits0 & 2) == 2) {
      anyOperands_ = java.util.Collections.unmodifiableList(anyOperands_);
      opBits0 &= ~2;
    }
    returnMe.anyOperands_ = anyOperands_;
    if ((opBits0 & 4) == 4) {
      notOperands_ = java.util.Collections.unmodifiableList(notOperands_);
      opBits0 &= ~4;
    }
    returnMe.notOperands_ = notOperands_;
    if ((opBits0 & 8) == 8) {
      packagePropertyPairs = java.util.Collections.unmodifiableList(packagePropertyPairs);
      opBits0 &= ~8;
    }
    returnMe.packagePropertyPairs = packagePropertyPairs;
    if ((opBits0 & 16) == 16) {
      greywarePropertyPairs = java.util.Collections.unmodifiableList(greywarePropertyPairs);
      opBits0 &= ~16;
    }
    returnMe.greywarePropertyPairs = greywarePropertyPairs;
    if ((opBits0 & 32) == 32) {
      hasFileContentPairs = java.util.Collections.unmodifiableList(hasFileContentPairs);
      opBits0 &= ~32;
    }
    returnMe.hasFileContentPairs = hasFileContentPairs;
    int to_bitField0_ = 0;
    // Builder bit 0x40 becomes message bit 0x01; for example opBits0 0x41 gives the message a
    // bitField0 of 0x01 and leaves opBits0 at 0x40 after the list bit is cleared.
    if ((from_bitField0_ & 0x00000040) == 0x00000040) {
      to_bitField0_ |= 0x00000001;
    }
    returnMe.signatureId = signatureId;
    returnMe.bitField0 = to_bitField0_;
    return returnMe;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    return mergeFromExpression((MalwareDefsProtobuf.Expression) other);
  }

  public final ExpressionBuilder mergeFromExpression(MalwareDefsProtobuf.Expression other) {
    // The default instance is recognised by identity and skipped without reading its fields.
    if (other == MalwareDefsProtobuf.Expression.getDefaultInstance()) return this;
    if (!other.allOperands_.isEmpty()) {
      // When this list is empty the other message's list is taken by reference and its bit
      // cleared, so no copy is made until something is appended.
      if (allOperands_.isEmpty()) {
        allOperands_ = other.allOperands_;
        opBits0 = (opBits0 & ~1);
      } else {
        // Otherwise the list is made private and the other's elements are appended after the
        // current ones; for example 2 existing operands plus 3 merged give 5, in that order.
        ensureAllOperandsMutable();
        allOperands_.addAll(other.allOperands_);
      }
    }
    if (!other.anyOperands_.isEmpty()) {
      if (anyOperands_.isEmpty()) {
        anyOperands_ = other.anyOperands_;
        opBits0 = (opBits0 & ~2);
      } else {
        ensureAnyOperandsMutable();
        anyOperands_.addAll(other.anyOperands_);
      }
    }
    if (!other.notOperands_.isEmpty()) {
      if (notOperands_.isEmpty()) {
        notOperands_ = other.notOperands_;
        opBits0 = (opBits0 & ~4);
      } else {
        ensureNotOperandsMutable();
        notOperands_.addAll(other.notOperands_);
      }
    }
    if (!other.packagePropertyPairs.isEmpty()) {
      if (packagePropertyPairs.isEmpty()) {
        packagePropertyPairs = other.packagePropertyPairs;
        opBits0 = (opBits0 & ~8);
      } else {
        ensurePackagePropertyPairsMutable();
        packagePropertyPairs.addAll(other.packagePropertyPairs);
      }
    }
    if (!other.greywarePropertyPairs.isEmpty()) {
      if (greywarePropertyPairs.isEmpty()) {
        greywarePropertyPairs = other.greywarePropertyPairs;
        opBits0 = (opBits0 & ~16);
      } else {
        ensureGreywarePropertyPairsMutable();
        greywarePropertyPairs.addAll(other.greywarePropertyPairs);
      }
    }
    if (!other.hasFileContentPairs.isEmpty()) {
      if (hasFileContentPairs.isEmpty()) {
        hasFileContentPairs = other.hasFileContentPairs;
        opBits0 = (opBits0 & ~32);
      } else {
        ensureHasFileContentPairsMutable();
        hasFileContentPairs.addAll(other.hasFileContentPairs);
      }
    }
    // signatureId is overwritten only when the other message has it set, so merging a message
    // without it keeps this builder's value.
    if (other.hasSignatureId()) {
      setSignatureId(other.getSignatureId());
    }
    return this;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at the call site and the cast is erased at run time, so
    // the original throwable is thrown as it is; the RuntimeException return type only lets
    // callers write throw sneakyThrow(e).
    throw (T) thrown;
  }

}
