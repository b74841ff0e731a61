/*
 * Drives a visitor over JSON bytes with a Jackson streaming parser. Each step (object, fields,
 * value, array, report) runs through a Method from ArgArrays.resolveMethod, looked up by a numeric
 * id and a long key, with arguments built by ArgArrays.pack. Each method derives the keys it
 * passes on by XORing its own key with fixed constants, so the caller's key flows down the whole
 * recursion. StartupLauncher.flags() is read at each step, and a null result cuts most paths
 * short. The visitor's boolean answers decide whether to enter a subtree, skip it, or end the walk
 * with StopParsing, which parseJson absorbs.
 */
package com.intellij.ide.remote;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * All members are static; the only shared state is the two string tables filled during class
 * initialization.
 */
@ApiStatus.Internal
public final class JsonDispatcher {
  /**
   * Packs the bytes, a key derived from unit, the context and a null slot, then calls the resolved
   * method with a null receiver, so it must be static, and returns its result as is.
   */
  public static Object invokeWithUnit(byte[] jsonData, RemoteContext remoteContext, long unit) throws Throwable {
    Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(jsonData, unit ^ 0x5d5def13ab6eL, remoteContext, null);
    Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(3595551693155628060L, unit);
    try {
      return (Object)method.invoke(null, args);
    } catch (InvocationTargetException ite) {
      // Method.invoke wraps whatever the target throws. Rethrowing the cause lets catch blocks
      // further up, such as the StopParsing catch in parseJson, still recognise the exception, and
      // every reflective call below repeats this pattern.
      throw ite.getTargetException();
    }
  }

  /**
   * One derived key goes into the packed arguments and another into the ReadRequest built from map
   * and the context. The resolved static method must return a ReadRequest, or the cast fails with
   * ClassCastException. The text is then read from a field resolved by id and key, and a value
   * that is not a String also fails its cast.
   */
  public static Object invokeWithString(byte[] jsonData, long unit, RemoteContext remoteContext, String map) throws Throwable {
    Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit ^ 0x397e1d879306L, jsonData, new ReadRequest(map, remoteContext, unit ^ 0x22953c8fc0aaL));
    Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-7088742972580490013L, unit);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException ite) {
      throw ite.getTargetException();
    }
    ReadRequest request = (ReadRequest)result;
    return (String)com.jetbrains.codeWithMe.model.ArgArrays.resolveField(-7088714514306336287L, unit).get(request);
  }

  public static Object invokeWithUnits(byte[] jsonData, long unit, RemoteContext remoteContext, RemoteContext... remoteContexts) throws Throwable {
    // The three keys differ only in the constant XORed in, so each target gets its own key while
    // all of them stay derived from unit.
    long unit1 = unit ^ 0x6be2b9d706aL;
    long unit2 = unit ^ 0x1b82b758a50eL;
    long unit3 = unit ^ 0x5f0f2f66b160L;
    // A varargs call with no extra contexts passes an empty array, and an explicit null passes a
    // null array into ArrayRequest.
    Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit2, jsonData, new ArrayRequest(remoteContexts, unit1, remoteContext));
    Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-6082222148433992981L, unit);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException ite) {
      throw ite.getTargetException();
    }
    ArrayRequest request = (ArrayRequest)result;
    Object[] args1 = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit3);
    Method method1 = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-6083209341663561547L, unit);
    try {
      // The second method is invoked on request, so it must be declared by ArrayRequest or a
      // supertype, or Method.invoke throws IllegalArgumentException. Its result, taking unit3 as
      // the only argument, is the method's result.
      return (Object)method1.invoke(request, args1);
    } catch (InvocationTargetException ite) {
      throw ite.getTargetException();
    }
  }

  /**
   * Entry point: creates a parser over jsonData, moves to the first token and hands key, a null
   * name, parser and visitor to the resolved step, in the order of parseObject's parameters. The
   * same visitor instance is returned, so callers read results from it. If the input is empty or
   * the flags are null, nothing is dispatched and the visitor sees no calls.
   */
  public static JsonVisitor parseJson(long unit, byte[] jsonData, JsonVisitor visitor) throws Throwable {
    long unit1 = unit ^ 0x6bb19b1f8119L;

    // Only whether S is null matters here, as in every parse method below; its contents are never
    // read.
    String[] S = StartupLauncher.flags();

    try {
      // Creating the parser reads no token yet, so the parser is closed on the exits below.
      JsonParser parser = (new JsonFactory()).createParser(jsonData);

      try {
        // Because of the && short-circuit, nextToken runs only with non-null flags; with null
        // flags the parser never advances.
        if (S != null && parser.nextToken() != null) {
          Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit1, null, parser, visitor);
          Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(1052267909661870451L, unit);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ite) {
            // Unwrapping here lets a StopParsing raised deep in the recursion reach the outer
            // catch as itself.
            throw ite.getTargetException();
          }
        }
      } catch (Throwable failure) {
        // On failure the parser is only closed for positive keys
        if (unit > 0L) {
          try {
            parser.close();
          } catch (Throwable closeFailure) {
            // Attaching the close failure as suppressed keeps the original failure as the one
            // thrown.
            failure.addSuppressed(closeFailure);
          }
        }
        // Rethrown unchanged; a StopParsing is then absorbed by the outer catch, and any other
        // failure reaches the caller.
        throw failure;
      }

      // Normal-path close; if closing fails here, that exception propagates to the caller.
      parser.close();
    } catch (StopParsing stop) {
      // the visitor stopped the parsing
    }

    // Returned whether the walk ran to the end, stopped early through StopParsing, or never
    // started.
    return visitor;
  }

  /**
   * Handles one object at its START_OBJECT token. It asks the visitor whether to enter, then
   * either runs the field step on the tokens after the brace or jumps with skipChildren to the
   * matching END_OBJECT. After the body it checks for END_OBJECT, tells the visitor the object
   * ended and steps past the brace, so the caller sees the next token. A false from the end call
   * throws StopParsing.
   */
  private static void parseObject(long unit, String name, JsonParser parser, JsonVisitor visitor) throws IOException {
    try {
      // The constants here are far below 2^63, so XOR never touches bit 63: a negative unit gives
      // negative derived keys, and a non-negative one gives non-negative keys. This keeps the sign
      // tests consistent down the recursion.
      long unit1 = unit ^ 0x16810e68e4e2L;
      long unit2 = unit ^ 0x2e6c5ded4674L;
      long unit3 = unit ^ 0x35827840cb63L;
      long unit4 = unit ^ 0x3b8495cab6b6L;

      String[] S = StartupLauncher.flags();

      JsonToken t = parser.currentToken();
      if (S == null || t != JsonToken.START_OBJECT) {
        // With a wrong token or null flags, the current token (null at end of input) goes to the
        // report step under unit4, and the object is left unread.
        Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(t, unit4);
        Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8104993660652913211L, unit);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        return;
      }

      Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit1, name);
      Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8105862284123875820L, unit);
      boolean b;
      try {
        // The call is made on visitor, so it is a visitor instance method; its Boolean answer is
        // unboxed and chooses between entering and skipping.
        b = (Boolean)method.invoke(visitor, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      if (b) {
        // Moves off the brace, so the field step starts on the first FIELD_NAME, or directly on
        // END_OBJECT for {}. The packed parser, key and visitor follow parseFields' parameter
        // order.
        parser.nextToken();
        args = com.jetbrains.codeWithMe.model.ArgArrays.pack(parser, unit2, visitor);
        method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8105656487739017635L, unit);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      } else {
        // skipChildren leaves the parser on the matching END_OBJECT, the token the field step
        // normally stops on, so both branches meet the same checks below.
        parser.skipChildren();
      }

      t = parser.currentToken();
      // A negative key skips the closing check and the visitor's end call, and leaves the parser
      // on the closing token instead of moving past it.
      if (unit < 0L) {
        return;
      }

      // Reached, for instance, when the field step returned on END_ARRAY; that token is reported
      // under the same key as the opening check.
      if (t != JsonToken.END_OBJECT) {
        args = com.jetbrains.codeWithMe.model.ArgArrays.pack(t, unit4);
        method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8104993660652913211L, unit);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        return;
      }

      args = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit3, name);
      method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8105726970097116313L, unit);
      boolean b2;
      try {
        b2 = (Boolean)method.invoke(visitor, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      if (!b2) {
        // StopParsing passes unchanged through rethrow and through every unwrapping catch up to
        // parseJson.
        throw new StopParsing();
      }
      // Leaves the parser on the token after the closing brace, which the enclosing field or array
      // loop inspects next.
      parser.nextToken();
    } catch (Throwable thrown) {
      // rethrow lets checked throwables leave although only IOException is declared; the object
      // thrown is the one caught, not a wrapper.
      throw rethrow(thrown);
    }
  }

  /**
   * Walks one object's fields, starting on the token after its brace. For each FIELD_NAME it reads
   * the name, moves onto the value and dispatches name, parser, key and visitor in parseValue's
   * parameter order. That step must leave the parser on the next name or closing token. The loop
   * returns on END_OBJECT, and also on END_ARRAY under a positive key; other tokens go to the
   * report step.
   */
  private static void parseFields(JsonParser parser, long unit, JsonVisitor visitor) throws IOException {
    try {
      long unit1 = unit ^ 0x2a798877596bL;
      long unit2 = unit ^ 0x15e8c827f0c2L;

      String[] S = StartupLauncher.flags();

      while (true) {
        JsonToken t = parser.currentToken();
        if (t == JsonToken.FIELD_NAME) {
          // The name is read before nextToken, since afterwards the current token is the value.
          String field = parser.getCurrentName();

          parser.nextToken();
          Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(field, parser, unit1, visitor);
          Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-3895264483252242208L, unit);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }

          // With null flags the loop never repeats: either one field is dispatched or the token is
          // reported, and the method returns.
          if (S == null) {
            return;
          }
          continue;
        }

        if (t == JsonToken.END_OBJECT && S != null) {
          return;
        }
        // an array end only closes the fields for positive keys
        if (t == JsonToken.END_ARRAY && unit > 0L && S != null) {
          return;
        }

        // Reached for any other token, including null at end of input and END_ARRAY under a
        // non-positive key. The token is not advanced here, so with non-null flags leaving this
        // loop relies on the report step throwing.
        Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(t, unit2);
        Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-3895216369845650511L, unit);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }

        if (S == null) {
          return;
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Dispatches on the current token of one value. Scalars go to the visitor with their text;
   * objects and arrays go to the structured steps. Anything left becomes a message, a decoded
   * prefix plus the token's name, passed to a resolved one-String step. Each path that consumes
   * the value leaves the parser on the token after it.
   */
  private static void parseValue(String name, JsonParser parser, long unit, JsonVisitor visitor) throws IOException {
    try {
      long unit1 = unit ^ 0x35a95569a640L;
      long unit2 = unit ^ 0x415d59a1f1fL;
      long unit3 = unit ^ 0x6d33fda911e2L;

      // unit3 is split into its top 32 bits, the next 8 and the low 24, matching parseArray's int,
      // byte and int parameters. For 0x00001234ABCDEF01 that gives 0x1234, 0xAB (passed as byte
      // -85) and 0xCDEF01, which parseArray's shifts put back together.
      int unit3Low = (int)(unit3 >>> 32);
      int unit3LowHi = (int)((unit3 << 32) >>> 56);
      int unit3LowHiLow = (int)((unit3 << 40) >>> 40);

      String[] S = StartupLauncher.flags();
      JsonToken t = parser.currentToken();
      if (S != null && t.isScalarValue()) {
        // Strings, numbers, booleans and null all reach the visitor as parser.getText(), so
        // numbers arrive as their text.
        Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(name, unit1, parser.getText());
        Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8026292602982405648L, unit);
        boolean b;
        try {
          b = (Boolean)method.invoke(visitor, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        if (!b) {
          throw new StopParsing();
        }

        // Steps past the scalar so the caller sees the next field name or closing token.
        parser.nextToken();
        return;
      }

      // the token that is handed to the array parser depends on the key and the flags
      JsonToken arrayToken = JsonToken.START_OBJECT;
      // With a positive key and non-null flags, START_OBJECT goes to the object step and
      // START_ARRAY to the array step. Otherwise arrayToken stays START_OBJECT, so an object takes
      // the array-shaped call. Example: with unit = -1 and a '[' token, both calls are skipped and
      // the message is built.
      if (unit > 0L && S != null) {
        if (t == JsonToken.START_OBJECT) {
          Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit2, name, parser, visitor);
          Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8026531970543134859L, unit);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          return;
        }
        arrayToken = JsonToken.START_ARRAY;
      }

      if (t == arrayToken) {
        Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit3Low, name, (byte)unit3LowHi, parser, unit3LowHiLow, visitor);
        Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8026357780121429850L, unit);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        // With null flags, the array-shaped call is followed by the message step as well.
        if (S != null) {
          return;
        }
      }

      String state = t.name();

      // The prefix comes from the string table, with the low 32 bits of unit as the hash; the
      // token's enum name, such as END_ARRAY, is appended.
      Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(decodeString(-222425790 - 6958, -222425790 - 5422, (int)unit) + state);
      Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-8026146698432909889L, unit);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Handles one array at its START_ARRAY token. It asks the visitor whether to enter, then passes
   * each element to the value step until END_ARRAY, or skips the array with skipChildren. It then
   * checks the closing token, reports the end to the visitor and moves past the bracket. Its key
   * arrives in three parts and is rebuilt first.
   */
  private static void parseArray(int keyHigh, String name, byte keyMiddle, JsonParser parser, int keyLow, JsonVisitor visitor) throws IOException {
    try {
      // Inverse of parseValue's split. (long)keyMiddle sign-extends, but <<56 drops all except its
      // 8 bits before >>>32 moves them to bits 31..24. <<40 >>>40 keeps only keyLow's low 24 bits,
      // so negative parts cannot spill into other bits.
      long unit = ((long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40);
      long unit4 = unit ^ 0x257f0e292100L;
      // This is the constant parseValue XORs into unit3, so when the parts come from that split,
      // unit4Low equals the key parseValue received.
      long unit4Low = unit ^ 0x6d33fda911e2L;
      long unit4Hi = unit ^ 0x65444122420bL;

      // unit4Hi is split the same way as in parseValue, for the visitor's end call, which takes
      // int, byte and int after the name.
      int unit4HiHi = (int)(unit4Hi >>> 32);
      int unit4HiLow = (int)((unit4Hi << 32) >>> 56);
      int unit4HiLowLow = (int)((unit4Hi << 40) >>> 40);

      long unit1 = unit ^ 0x52a2bdf9b84bL;
      String[] S = StartupLauncher.flags();
      JsonToken t = parser.currentToken();
      if (S == null || t != JsonToken.START_ARRAY) {
        Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(t, unit1);
        Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-9117486786374896840L, unit);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        return;
      }

      Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(unit4, name);
      Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-9117357705245244901L, unit);
      boolean b;
      try {
        b = (Boolean)method.invoke(visitor, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      if (b) {
        parser.nextToken();
        // The loop ends only when the parser reaches END_ARRAY, so each element call must consume
        // its whole value and stop on the next one.
        while (parser.currentToken() != JsonToken.END_ARRAY) {
          // null fills the name slot in parseValue's parameter order, as array elements have no
          // field name.
          args = com.jetbrains.codeWithMe.model.ArgArrays.pack(null, parser, unit4Low, visitor);
          method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-9117402354456219543L, unit);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
      } else {
        // skipChildren moves to the matching END_ARRAY, so both branches meet the same end checks.
        parser.skipChildren();
      }

      t = parser.currentToken();
      // The sign test is on keyLow, not on the rebuilt key. A part made by parseValue's (x << 40)
      // >>> 40 lies in 0..16777215.
      if (keyLow < 0) {
        return;
      }

      if (t != JsonToken.END_ARRAY) {
        args = com.jetbrains.codeWithMe.model.ArgArrays.pack(t, unit1);
        method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-9117486786374896840L, unit);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        return;
      }

      // The end call receives the name and the split unit4Hi; a false answer stops the walk with
      // StopParsing.
      args = com.jetbrains.codeWithMe.model.ArgArrays.pack(name, unit4HiHi, (byte)unit4HiLow, unit4HiLowLow);
      method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(-9117287039689198643L, unit);
      boolean b2;
      try {
        b2 = (Boolean)method.invoke(visitor, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      if (!b2) {
        throw new StopParsing();
      }

      // Steps past the closing bracket for the caller.
      parser.nextToken();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a message from a decoded prefix and the token's enum name, and passes it as the single
   * argument to the resolved static step, packed like failWith's String parameter. Both index
   * arguments to decodeString are constant expressions; only the hash, the low 32 bits of unit,
   * varies.
   */
  private static void reportUnexpectedToken(JsonToken token, long unit) throws IOException {
    try {
      String state = token.name();
      Object[] args = com.jetbrains.codeWithMe.model.ArgArrays.pack(decodeString(-1293005550 + -(char) -3754, 1293005550 + (char) -6527, (int)unit) + state);
      Method method = com.jetbrains.codeWithMe.model.ArgArrays.resolveMethod(4122018014179345430L, unit);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Every call ends in a DecodeException carrying the message; it never returns normally.
   */
  private static void failWith(String message) throws IOException {
    throw new DecodeException(message);
  }

  /**
   * Returns its argument unchanged.
   */
  private static Throwable passThrough(Throwable ex) {
    return ex;
  }

  /**
   * Raw entries produced by the static initializer; decodeString decodes them a second time before
   * use.
   */
  private static final String[] strings;
  /**
   * Per-index cache of decoded text, filled lazily by decodeString; entries start as null.
   */
  private static final String[] internedStrings;

  // Unpacks the length-prefixed string table read by decodeString
  static {
    // Ss holds two entries, and internedStrings below has the same size, so any index decodeString
    // computes must be 0 or 1.
    String[] Ss = new String[2];
    int SCount = 0;
    String string = "";
    int stringLength = "".length();
    // char0 holds the length of the current entry. The first length is this initial value; each
    // later entry is one length char followed by that many chars. The ++ at the top of the loop
    // steps over that length char.
    char char0 = '\u0011';
    int stringsDataOffset = -1;

    nextString:
    while (true) {
      ++stringsDataOffset;
      char[] chars = string.substring(stringsDataOffset, stringsDataOffset + char0).toCharArray();
      int charsLength = chars.length;
      int k = 0;

      // For entries longer than one char, the first inner pass only checks and sets decodeNext,
      // then each later pass XORs one char. An entry of length one is XORed on the first pass.
      boolean decodeNext = charsLength <= 1;

      while (true) {
        if (decodeNext) {
          int key;
          switch (k % 7) {
            case 0 -> key = 45;
            case 1 -> key = 9;
            case 2 -> key = 75;
            case 3 -> key = 67;
            case 4 -> key = 54;
            case 5 -> key = 40;
            default -> key = 95;
          }

          // Character k is XORed with 82 ^ key, where key cycles with k % 7, so k = 7 reuses the
          // key of k = 0.
          chars[k] = (char)(chars[k] ^ (82 ^ key));
          ++k;
        }

        if (charsLength <= k) {
          // Interned so that equal texts share one String instance.
          Ss[SCount++] = (new String(chars)).intern();
          stringsDataOffset += char0;
          // Stops once the offset reaches the data length. Both static finals are then assigned
          // exactly once, which Java requires before the block ends.
          if (stringsDataOffset < stringLength) {
            char0 = string.charAt(stringsDataOffset);
            continue nextString;
          }

          strings = Ss;

          internedStrings = new String[2];
          break nextString;
        }

        decodeNext = true;
      }
    }
  }

  // Decodes an entry of the string table once and caches it
  private static String decodeString(int ind1, int ind2, int hash) {
    // index keeps 16 bits of ind1 ^ hash ^ 0x66ca and must fall inside the two-entry tables. The
    // cache is keyed only by index: the first call for an index decodes with its own ind2 and
    // hash, and later calls return that text whatever they pass.
    int index = (ind1 ^ hash ^ 0x66ca) & 0xffff;
    if (internedStrings[index] == null) {
      char[] chars = strings[index].toCharArray();

      int base;
      // The low byte of the entry's first char picks a starting value, base, from a fixed 256-case
      // table; chars[0] itself is still decoded below with the rest.
      switch ((int)chars[0] & 255) {
        case 0:
          base = 10;
          break;
        case 1:
          base = 37;
          break;
        case 2:
          base = 63;
          break;
        case 3:
          base = 200;
          break;
        case 4:
          base = 255;
          break;
        case 5:
          base = 61;
          break;
        case 6:
          base = 168;
          break;
        case 7:
          base = 0;
          break;
        case 8:
          base = 33;
          break;
        case 9:
          base = 201;
          break;
        case 10:
          base = 182;
          break;
        case 11:
          base = 16;
          break;
        case 12:
          base = 35;
          break;
        case 13:
          base = 119;
          break;
        case 14:
          base = 3;
          break;
        case 15:
          base = 167;
          break;
        case 16:
          base = 164;
          break;
        case 17:
          base = 150;
          break;
        case 18:
          base = 131;
          break;
        case 19:
          base = 76;
          break;
        case 20:
          base = 141;
          break;
        case 21:
          base = 98;
          break;
        case 22:
          base = 11;
          break;
        case 23:
          base = 100;
          break;
        case 24:
          base = 107;
          break;
        case 25:
          base = 79;
          break;
        case 26:
          base = 91;
          break;
        case 27:
          base = 224;
          break;
        case 28:
          base = 62;
          break;
        case 29:
          base = 180;
          break;
        case 30:
          base = 183;
          break;
        case 31:
          base = 236;
          break;
        case 32:
          base = 75;
          break;
        case 33:
          base = 130;
          break;
        case 34:
          base = 15;
          break;
        case 35:
          base = 206;
          break;
        case 36:
          base = 6;
          break;
        case 37:
          base = 169;
          break;
        case 38:
          base = 178;
          break;
        case 39:
          base = 193;
          break;
        case 40:
          base = 184;
          break;
        case 41:
          base = 149;
          break;
        case 42:
          base = 7;
          break;
        case 43:
          base = 172;
          break;
        case 44:
          base = 21;
          break;
        case 45:
          base = 156;
          break;
        case 46:
          base = 27;
          break;
        case 47:
          base = 126;
          break;
        case 48:
          base = 252;
          break;
        case 49:
          base = 78;
          break;
        case 50:
          base = 64;
          break;
        case 51:
          base = 210;
          break;
        case 52:
          base = 161;
          break;
        case 53:
          base = 170;
          break;
        case 54:
          base = 108;
          break;
        case 55:
          base = 65;
          break;
        case 56:
          base = 129;
          break;
        case 57:
          base = 73;
          break;
        case 58:
          base = 241;
          break;
        case 59:
          base = 196;
          break;
        case 60:
          base = 24;
          break;
        case 61:
          base = 153;
          break;
        case 62:
          base = 29;
          break;
        case 63:
          base = 51;
          break;
        case 64:
          base = 101;
          break;
        case 65:
          base = 32;
          break;
        case 66:
          base = 42;
          break;
        case 67:
          base = 205;
          break;
        case 68:
          base = 36;
          break;
        case 69:
          base = 220;
          break;
        case 70:
          base = 195;
          break;
        case 71:
          base = 155;
          break;
        case 72:
          base = 151;
          break;
        case 73:
          base = 202;
          break;
        case 74:
          base = 82;
          break;
        case 75:
          base = 72;
          break;
        case 76:
          base = 88;
          break;
        case 77:
          base = 190;
          break;
        case 78:
          base = 160;
          break;
        case 79:
          base = 213;
          break;
        case 80:
          base = 5;
          break;
        case 81:
          base = 244;
          break;
        case 82:
          base = 118;
          break;
        case 83:
          base = 209;
          break;
        case 84:
          base = 124;
          break;
        case 85:
          base = 45;
          break;
        case 86:
          base = 89;
          break;
        case 87:
          base = 221;
          break;
        case 88:
          base = 54;
          break;
        case 89:
          base = 80;
          break;
        case 90:
          base = 110;
          break;
        case 91:
          base = 56;
          break;
        case 92:
          base = 13;
          break;
        case 93:
          base = 112;
          break;
        case 94:
          base = 233;
          break;
        case 95:
          base = 49;
          break;
        case 96:
          base = 226;
          break;
        case 97:
          base = 218;
          break;
        case 98:
          base = 251;
          break;
        case 99:
          base = 125;
          break;
        case 100:
          base = 106;
          break;
        case 101:
          base = 250;
          break;
        case 102:
          base = 148;
          break;
        case 103:
          base = 147;
          break;
        case 104:
          base = 60;
          break;
        case 105:
          base = 240;
          break;
        case 106:
          base = 176;
          break;
        case 107:
          base = 4;
          break;
        case 108:
          base = 234;
          break;
        case 109:
          base = 99;
          break;
        case 110:
          base = 197;
          break;
        case 111:
          base = 173;
          break;
        case 112:
          base = 134;
          break;
        case 113:
          base = 139;
          break;
        case 114:
          base = 230;
          break;
        case 115:
          base = 174;
          break;
        case 116:
          base = 22;
          break;
        case 117:
          base = 17;
          break;
        case 118:
          base = 198;
          break;
        case 119:
          base = 47;
          break;
        case 120:
          base = 248;
          break;
        case 121:
          base = 166;
          break;
        case 122:
          base = 137;
          break;
        case 123:
          base = 121;
          break;
        case 124:
          base = 185;
          break;
        case 125:
          base = 68;
          break;
        case 126:
          base = 159;
          break;
        case 127:
          base = 223;
          break;
        case 128:
          base = 152;
          break;
        case 129:
          base = 214;
          break;
        case 130:
          base = 249;
          break;
        case 131:
          base = 30;
          break;
        case 132:
          base = 59;
          break;
        case 133:
          base = 81;
          break;
        case 134:
          base = 199;
          break;
        case 135:
          base = 105;
          break;
        case 136:
          base = 133;
          break;
        case 137:
          base = 246;
          break;
        case 138:
          base = 52;
          break;
        case 139:
          base = 109;
          break;
        case 140:
          base = 69;
          break;
        case 141:
          base = 204;
          break;
        case 142:
          base = 239;
          break;
        case 143:
          base = 181;
          break;
        case 144:
          base = 122;
          break;
        case 145:
          base = 192;
          break;
        case 146:
          base = 113;
          break;
        case 147:
          base = 48;
          break;
        case 148:
          base = 77;
          break;
        case 149:
          base = 203;
          break;
        case 150:
          base = 229;
          break;
        case 151:
          base = 235;
          break;
        case 152:
          base = 146;
          break;
        case 153:
          base = 94;
          break;
        case 154:
          base = 116;
          break;
        case 155:
          base = 247;
          break;
        case 156:
          base = 179;
          break;
        case 157:
          base = 245;
          break;
        case 158:
          base = 8;
          break;
        case 159:
          base = 114;
          break;
        case 160:
          base = 216;
          break;
        case 161:
          base = 103;
          break;
        case 162:
          base = 232;
          break;
        case 163:
          base = 102;
          break;
        case 164:
          base = 70;
          break;
        case 165:
          base = 23;
          break;
        case 166:
          base = 34;
          break;
        case 167:
          base = 231;
          break;
        case 168:
          base = 19;
          break;
        case 169:
          base = 158;
          break;
        case 170:
          base = 253;
          break;
        case 171:
          base = 40;
          break;
        case 172:
          base = 207;
          break;
        case 173:
          base = 87;
          break;
        case 174:
          base = 242;
          break;
        case 175:
          base = 227;
          break;
        case 176:
          base = 215;
          break;
        case 177:
          base = 117;
          break;
        case 178:
          base = 85;
          break;
        case 179:
          base = 120;
          break;
        case 180:
          base = 254;
          break;
        case 181:
          base = 50;
          break;
        case 182:
          base = 43;
          break;
        case 183:
          base = 217;
          break;
        case 184:
          base = 191;
          break;
        case 185:
          base = 162;
          break;
        case 186:
          base = 243;
          break;
        case 187:
          base = 57;
          break;
        case 188:
          base = 132;
          break;
        case 189:
          base = 96;
          break;
        case 190:
          base = 58;
          break;
        case 191:
          base = 97;
          break;
        case 192:
          base = 66;
          break;
        case 193:
          base = 12;
          break;
        case 194:
          base = 222;
          break;
        case 195:
          base = 188;
          break;
        case 196:
          base = 136;
          break;
        case 197:
          base = 128;
          break;
        case 198:
          base = 165;
          break;
        case 199:
          base = 86;
          break;
        case 200:
          base = 25;
          break;
        case 201:
          base = 1;
          break;
        case 202:
          base = 28;
          break;
        case 203:
          base = 67;
          break;
        case 204:
          base = 92;
          break;
        case 205:
          base = 20;
          break;
        case 206:
          base = 14;
          break;
        case 207:
          base = 187;
          break;
        case 208:
          base = 228;
          break;
        case 209:
          base = 41;
          break;
        case 210:
          base = 26;
          break;
        case 211:
          base = 143;
          break;
        case 212:
          base = 53;
          break;
        case 213:
          base = 145;
          break;
        case 214:
          base = 212;
          break;
        case 215:
          base = 9;
          break;
        case 216:
          base = 219;
          break;
        case 217:
          base = 115;
          break;
        case 218:
          base = 175;
          break;
        case 219:
          base = 95;
          break;
        case 220:
          base = 39;
          break;
        case 221:
          base = 135;
          break;
        case 222:
          base = 177;
          break;
        case 223:
          base = 237;
          break;
        case 224:
          base = 71;
          break;
        case 225:
          base = 211;
          break;
        case 226:
          base = 46;
          break;
        case 227:
          base = 127;
          break;
        case 228:
          base = 144;
          break;
        case 229:
          base = 142;
          break;
        case 230:
          base = 111;
          break;
        case 231:
          base = 90;
          break;
        case 232:
          base = 154;
          break;
        case 233:
          base = 208;
          break;
        case 234:
          base = 55;
          break;
        case 235:
          base = 163;
          break;
        case 236:
          base = 93;
          break;
        case 237:
          base = 84;
          break;
        case 238:
          base = 123;
          break;
        case 239:
          base = 225;
          break;
        case 240:
          base = 171;
          break;
        case 241:
          base = 18;
          break;
        case 242:
          base = 194;
          break;
        case 243:
          base = 74;
          break;
        case 244:
          base = 189;
          break;
        case 245:
          base = 2;
          break;
        case 246:
          base = 186;
          break;
        case 247:
          base = 157;
          break;
        case 248:
          base = 83;
          break;
        case 249:
          base = 31;
          break;
        case 250:
          base = 138;
          break;
        case 251:
          base = 44;
          break;
        case 252:
          base = 140;
          break;
        case 253:
          base = 104;
          break;
        case 254:
          base = 38;
          break;
        default:
          base = 238;
      }

      int r = base;
      // Two 8-bit streams come from add = ind2 ^ hash: addLw from bits 0..7 and l from bits 8..15,
      // each minus base and wrapped into 0..255. Example: a low byte of 5 with base 10 gives -5,
      // which becomes 251.
      int add = ind2 ^ hash;
      int addLw = (add & 0xff) - r;
      if (addLw < 0) {
        addLw += 256;
      }

      int l = ((add & 0xffff) >>> 8) - r;
      if (l < 0) {
        l += 256;
      }

      // Even positions use addLw and odd ones use l. After each char, its stream is rotated right
      // by 3 within 8 bits and XORed with the decoded char, so each char depends on all earlier
      // chars of the same parity. Example: addLw = 16 becomes 514 before masking (16>>>3 = 2,
      // 16<<5 = 512), and a decoded 65 gives (514 ^ 65) & 0xff = 67.
      for (int idx = 0; idx < chars.length; ++idx) {
        if (idx % 2 == 0) {
          chars[idx] ^= (char)addLw;
          addLw = ((addLw >>> 3 | addLw << 5) ^ chars[idx]) & 0xff;
        } else {
          chars[idx] ^= (char)l;
          l = ((l >>> 3 | l << 5) ^ chars[idx]) & 0xff;
        }
      }

      // Stored interned, so repeated messages share one instance.
      internedStrings[index] = (new String(chars)).intern();
    }

    return internedStrings[index];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure makes the cast to T a no-op, so the original object is thrown as is. At call sites T
    // is inferred as RuntimeException, which lets callers write throw rethrow(x) without declaring
    // it; the RuntimeException return type is never actually produced.
    throw (T)thrown;
  }
}
