/*
 * Converts fixed lists of mixed primitive and reference arguments into newly allocated Object
 * arrays that keep the arguments in order. Each method is a single array initializer. Every
 * primitive parameter is autoboxed to its wrapper: int to Integer, long to Long, byte to Byte,
 * boolean to Boolean and char to Character. Every reference parameter is stored as the same
 * reference. No state is shared and no method calls another, so calls may come in any order and
 * from any thread. The static types of the caller's arguments pick the overload at compile time,
 * and that choice fixes which wrapper class lands in each slot.
 */
package com.jetbrains.codeWithMe.model;

/**
 * Static factory methods that pack their arguments, in order, into new Object arrays.
 */
public class ArgArrays {
  /**
   * A zero-length array has no element that could be changed, so one instance can be handed to any
   * number of holders without them affecting each other.
   */
  private static final Object[] EMPTY_ARRAY_CACHE = new Object[0];

  /**
   * Element i of the result is argument i+1, and the length always equals the parameter count;
   * here slot 1 holds a Boolean and slot 4 a Long. Reference arguments may be null and are stored
   * as null. A null wrapper passed where a primitive parameter is declared throws
   * NullPointerException while it is unboxed at the call, before this body runs.
   */
  public static Object[] pack(Object arg1, boolean arg2, Object arg3, Object arg4, long arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * The byte slot needs a byte-typed argument. An int literal such as 2 does not narrow to byte in
   * a method call, so callers write (byte) 2, and the array then holds a Byte, not an Integer.
   */
  public static Object[] pack(int arg1, byte arg2, int arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * The result is {Long, arg2, arg3, Integer, Boolean, Boolean}; both boolean slots box through
   * Boolean.valueOf, so equal values share one Boolean instance.
   */
  public static Object[] pack(long arg1, Object arg2, Object arg3, int arg4, boolean arg5, boolean arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, byte arg2, long arg3, Object arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * Kept apart from the pack overloads by its name, so it never takes part in their overload
   * resolution. For example, packArgs(3, "a") gives a two-element array whose element 0 is Integer
   * 3 and element 1 is the same String reference.
   */
  public static Object[] packArgs(int i, Object o) {
    return new Object[]{i,o};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, Object arg4, Object arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * Two plain int arguments, as in pack(3, 4), match both this method and pack(int, long) by
   * widening, and neither is more specific. The call is then rejected as ambiguous, so one
   * argument needs an L suffix or a cast.
   */
  public static Object[] pack(long arg1, int arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(Object arg1, Object arg2, long arg3, Object arg4, boolean arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * The three references are stored as given, and the objects they point to are not copied. Later
   * changes to those objects are therefore seen through the array, and the caller owns the new
   * array itself.
   */
  public static Object[] pack(Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, byte arg4, Object arg5, int arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, byte arg4, int arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, byte arg2, int arg3, Object arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, Object arg4, Object arg5, int arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, boolean arg5, long arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, byte arg2, int arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * Both ints in packLongPair(1, 2) widen before boxing, giving Long 1 and Long 2. Reading an
   * element back needs a (Long) cast, while a cast to Integer throws ClassCastException.
   */
  public static Object[] packLongPair(long arg1, long arg2) {
    return new Object[]{arg1, arg2};
  }

  /**
   * Int arguments widen into these slots. In pack(1L, 2, 3) only this overload applies without
   * boxing, so it is chosen and yields three Longs rather than a Long and two Integers.
   */
  public static Object[] pack(long arg1, long arg2, long arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  /**
   * The boolean slot boxes through Boolean.valueOf. Every true stored by these methods is
   * therefore the same Boolean instance, and every false is too.
   */
  public static Object[] pack(long arg1, Object arg2, boolean arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(long arg1, Object arg2, Object arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, Object arg4, Object arg5, int arg6, Object arg7, long arg8) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(boolean arg1, long arg2, boolean arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(boolean arg1, Object arg2, int arg3, byte arg4, Object arg5, Object arg6, int arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg1, boolean arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, Object arg4, int arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, Object arg2, boolean arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, long arg2, boolean arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, Object arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, int arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, boolean arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg1, boolean arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  /**
   * Eleven slots, indexed 0 to 10: slot 4 is a Long, slot 5 a Boolean, and every other slot a
   * reference stored as given.
   */
  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, long arg5, boolean arg6, Object arg7, Object arg8,
      Object arg9, Object arg10, Object arg11) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, Object arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg1, Object arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, int arg2, long arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, Object arg2, boolean arg3, long arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, Object arg4, boolean arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, boolean arg4, byte arg5, Object arg6, int arg7, Object arg8) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(Object arg1, boolean arg2, long arg3, Object arg4, boolean arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, Object arg2, boolean arg3, Object arg4, byte arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, boolean arg2, long arg3, Object arg4, Object arg5, boolean arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg1, long arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  /**
   * Slot 1 holds a Byte and slot 8 a Long. An int passed for arg9 is widened first, so slot 8 is
   * still a Long, never an Integer.
   */
  public static Object[] pack(int arg1, byte arg2, Object arg3, int arg4, Object arg5, Object arg6, int arg7, Object arg8, long arg9) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9};
  }

  public static Object[] pack(Object arg1, int arg2, int arg3, byte arg4, int arg5, Object arg6, long arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(boolean arg1, int arg2, Object arg3, byte arg4, Object arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * Ten slots: slot 1 is an Integer, slot 5 a Byte, slot 8 an Integer and slot 9 a Boolean.
   */
  public static Object[] pack(Object arg1, int arg2, Object arg3, Object arg4, Object arg5, byte arg6, Object arg7, Object arg8, int arg9,
      boolean arg10) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, long arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, long arg4, Object arg5, boolean arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, int arg4, boolean arg5, Object arg6, int arg7, byte arg8, int arg9) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, Object arg4, Object arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, Object arg2, Object arg3, Object arg4, int arg5, boolean arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(int arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, byte arg7, int arg8) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  /**
   * The char slot becomes a Character. pack(5L, obj, 'a') picks this overload over pack(long,
   * Object, int) because char is the more specific type, while pack(5L, obj, 97) picks the int
   * overload and stores an Integer.
   */
  public static Object[] pack(long arg1, Object arg2, char arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, Object arg4, int arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(Object arg1, int arg2, Object arg3, byte arg4, Object arg5, Object arg6, int arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, boolean arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, int arg2, long arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * pack(5L, 'a') resolves here rather than to pack(long, int), since char widens to int and so is
   * more specific. pack(5L, 97) goes to pack(long, int) instead and stores Integer 97.
   */
  public static Object[] pack(long arg1, char arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(Object arg1, Object arg2, int arg3, int arg4, int arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg1, int arg2, Object arg3, int arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * No other two-parameter pack takes a reference first. A plain int literal as the second
   * argument does not narrow to byte, so the call needs a (byte) cast.
   */
  public static Object[] pack(Object arg1, byte arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(Object arg1, int arg2, int arg3, byte arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg1, long arg2, int arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, boolean arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(long arg1, int arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, byte arg2, int arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, int arg2, byte arg3, Object arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, int arg2, byte arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, long arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, Object arg4, int arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * pack(1, 2L) lands here and yields Integer 1 and Long 2. Without the L suffix the call is
   * ambiguous with pack(long, int).
   */
  public static Object[] pack(int arg1, long arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(int arg1, Object arg2, Object arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, Object arg5, boolean arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, byte arg2, Object arg3, int arg4, boolean arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * Slot 4 is the only Byte. The three other int slots hold Integer values, and the reference in
   * slot 1 is stored unchanged.
   */
  public static Object[] pack(int arg1, Object arg2, int arg3, int arg4, byte arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg1, Object arg2, int arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * The result is {Boolean, Long, Boolean}. An int argument for the middle slot widens, so it is
   * still stored as a Long.
   */
  public static Object[] pack(boolean arg1, long arg2, boolean arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, byte arg2, int arg3, int arg4, int arg5, int arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(int arg1, long arg2, Object arg3, Object arg4, Object arg5, int arg6, Object arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg1, int arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, int arg2, long arg3, Object arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, int arg2, Object arg3, Object arg4, long arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(long arg1, int arg2, Object arg3, Object arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, Object arg2, int arg3, long arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, Object arg2, int arg3, byte arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, int arg2, byte arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, long arg2, Object arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, long arg2, int arg3, int arg4, Object arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, int arg2, int arg3, byte arg4, int arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, int arg2, int arg3, Object arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, long arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  /**
   * pack('a', 5L) stores Character 'a' first. pack(97, 5L) resolves to pack(int, long) and stores
   * Integer 97 instead.
   */
  public static Object[] pack(char arg1, long arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(boolean arg1, int arg2, byte arg3, int arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg1, boolean arg2, byte arg3, int arg4, int arg5, Object arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  /**
   * The long slots are filled as Longs only when the arguments are typed long. pack(obj, 1, 2)
   * also matches pack(Object, int, int), which is more specific, and so yields two Integers.
   */
  public static Object[] pack(Object arg1, long arg2, long arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, Object arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(int arg1, byte arg2, Object arg3, int arg4, Object arg5, int arg6) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(int arg1, byte arg2, Object arg3, int arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg1, long arg2, Object arg3, int arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg1, Object arg2, long arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  /**
   * Slots 2 and 4 are both Bytes, so both need byte-typed arguments or (byte) casts; slot 0 and
   * slot 3 hold Integers.
   */
  public static Object[] pack(int arg1, Object arg2, byte arg3, int arg4, byte arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(boolean arg1, int arg2, Object arg3, int arg4, int arg5, byte arg6, long arg7) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg1, boolean arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg1, int arg2, int arg3, long arg4) {
    return new Object[]{arg1, arg2, arg3, arg4};
  }

  /**
   * pack(5L, (byte) 1) resolves here rather than to pack(long, int), because byte widens to int.
   * The value is stored as a Byte.
   */
  public static Object[] pack(long arg1, byte arg2) {
    return new Object[]{arg1, arg2};
  }

  public static Object[] pack(Object arg1, int arg2, byte arg3, int arg4, int arg5) {
    return new Object[]{arg1, arg2, arg3, arg4, arg5};
  }

  /**
   * pack(1, 2, 3) matches this overload exactly. It is preferred over the widening pack(long,
   * long, long) and pack(int, long, int), so all three elements are Integers.
   */
  public static Object[] pack(int arg1, int arg2, int arg3) {
    return new Object[]{arg1, arg2, arg3};
  }
}
