/*
 * Turns numeric key pairs into reflective Class, Field and Method objects, and boxes fixed
 * sequences of arguments into Object arrays. Each resolve method maps its two keys through
 * resolveString to a slot index, reads the text descriptor stored at that index in decodedStrings,
 * and resolves it on first use. The result is then written back into cache, so later calls with
 * the same keys return the stored object without parsing or searching again. Field and method
 * descriptors name their owner and types by further base-36 keys, which go back through
 * resolveClass. The pack overloads are independent of the resolvers and only build argument
 * arrays.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ArgArrays {
  /**
   * One slot per resolved index: a slot still holding a String is unresolved, and any other value
   * is the Class, Field or Method that replaced it. Every resolver relies on this instanceof
   * String test.
   */
  private static final Object[] cache;
  /**
   * Holds the descriptor text read for a slot: a class name for resolveClass, or a '\b'-separated
   * key list for resolveField and resolveMethod.
   */
  private static final String[] decodedStrings;
  private static final String[] encodedStrings;
  private static final String[] stringKeys;

  /**
   * Loads the class by the name in decodedStrings on first use and caches the Class object in the
   * same slot. Any failure becomes a RuntimeException carrying only the original exception's text,
   * not the exception itself as the cause.
   */
  private static Class resolveClass(long classNameReference, long outerClassNameReference) {
    int index = resolveString(classNameReference, outerClassNameReference);
    Object value = cache[index];
    if (value instanceof String) {
      try {
        Class result = Class.forName(decodedStrings[index]);
        cache[index] = result;
        return result;
      } catch (Exception e) {
        throw new RuntimeException(e.toString());
      }
    } else {
      return (Class) value;
    }
  }

  /**
   * Looks only at fields declared directly on clazz, not inherited ones. A field matches only if
   * its name is equal and its type is exactly the same Class, so a field declared as a subtype or
   * supertype of type is never returned. Returns null when there is no match.
   */
  private static Field findDeclaredField(Class clazz, String fieldName, Class type) {
    Field[] fields = clazz.getDeclaredFields();

    for (int i = 0; i < fields.length; i++) {
      Field field = fields[i];
      if (field.getName().equals(fieldName) && field.getType() == type) {
        return field;
      }
    }

    return null;
  }

  /**
   * Searches clazz and then, depth-first, each of its superinterfaces in declaration order; the
   * first match wins. It never walks superclasses, so resolveField handles that part itself.
   */
  private static Field findFieldInHierarchy(Class clazz, String fieldName, Class type) {
    Field field = findDeclaredField(clazz, fieldName, type);
    if (field != null) {
      return field;
    } else {
      Class[] interfaces = clazz.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; i++) {
          field = findFieldInHierarchy(interfaces[i], fieldName, type);
          if (field != null) {
            return field;
          }
        }
      }

      return null;
    }
  }

  // Descriptor layout: owner class key, field name, field type key, separated by '\b'
  public static Field resolveField(long classNameReference, long fieldNameReference) {
    // For a field descriptor such as "1a\bcount\b2b", the owner key is parsed in base 36 as 46,
    // the name is "count", and the type key "2b" is parsed as 83. The type key runs to the end of
    // the text, so no trailing separator is expected.
    int index = resolveString(classNameReference, fieldNameReference);
    Object value = cache[index];
    if (value instanceof String) {
      String rawValues = decodedStrings[index];
      int dashPos = rawValues.indexOf(8);
      long classNameRef = Long.parseLong(rawValues.substring(0, dashPos), 36);
      Class clazz = resolveClass(classNameRef, 0L);
      ++dashPos;
      int dashPos2 = rawValues.indexOf(8, dashPos);
      String fieldName = rawValues.substring(dashPos, dashPos2);
      ++dashPos2;
      long fieldTypeRef = Long.parseLong(rawValues.substring(dashPos2), 36);
      Class type = resolveClass(fieldTypeRef, 0L);
      Class currentClazz = clazz;

      // The outer loop runs only once; the inner loop does the real walk, and it exits only when a
      // declared field is found.
      while (true) {
        Field field;
        // The search order at each level is the class's own declared fields, then its interfaces
        // and their superinterfaces, and only then the superclass. An interface constant can
        // therefore win over a superclass field that has the same name and type.
        while ((field = findDeclaredField(currentClazz, fieldName, type)) == null) {
          Class[] interfaces = currentClazz.getInterfaces();
          if (interfaces != null) {
            for (int i = 0; i < interfaces.length; i++) {
              field = findFieldInHierarchy(interfaces[i], fieldName, type);
              if (field != null) {
                cache[index] = field;
                return field;
              }
            }
          }

          // Reaching java.lang.Object without a match ends the search. The exception message lists
          // the starting class, the field type and the field name.
          if (currentClazz.getName().equals("java.lang.Object")) {
            StringBuffer sb = new StringBuffer();
            sb.append("NoSuchFieldException in ").append(clazz.getName()).append(' ').append(type.getName()).append(' ').append(fieldName);
            throw new RuntimeException(sb.toString());
          }

          currentClazz = currentClazz.getSuperclass();
          // getSuperclass is null for interfaces and primitive types, so the walk continues from a
          // class resolved through a fixed key instead.
          if (currentClazz == null) {
            currentClazz = resolveClass(94137660929440L, 0L);
          }
        }

        // Only the first successful lookup is cached; a failed lookup throws and leaves the slot
        // as a String, so the next call tries again.
        cache[index] = field;
        return field;
      }
    } else {
      return (Field) value;
    }
  }

  /**
   * Looks only at methods declared on clazz. A method matches when its name is equal, its return
   * type is the identical Class, and its parameter count and each parameter type are identical.
   * The labelled continue drops a candidate at the first parameter that differs. Overloads are
   * told apart only by exact parameter lists.
   */
  private static Method findDeclaredMethod(Class clazz, String methodName, Class returnType, int manyTypes, Class[] types) {
    Method[] methods = clazz.getDeclaredMethods();

    methodsdo:
    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];
      if (method.getName().equals(methodName) && method.getReturnType() == returnType) {
        Class[] params = method.getParameterTypes();
        if (params.length == manyTypes) {
          for (int j = 0; j < manyTypes; j++) {
            if (params[j] != types[j]) {
              continue methodsdo;
            }
          }

          return method;
        }
      }
    }

    return null;
  }

  /**
   * Tries clazz first, then each superinterface depth-first, returning the first match or null.
   * Like findFieldInHierarchy, it does not follow superclasses.
   */
  private static Method findMethodInHierarchy(Class clazz, String methodName, Class returnType, int manyTypes, Class[] types) {
    Method method = findDeclaredMethod(clazz, methodName, returnType, manyTypes, types);
    if (method != null) {
      return method;
    } else {
      Class[] interfaces = clazz.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; i++) {
          method = findMethodInHierarchy(interfaces[i], methodName, returnType, manyTypes, types);
          if (method != null) {
            return method;
          }
        }
      }

      return null;
    }
  }

  // Descriptor layout: owner class key, method name, parameter type keys, return type key, separated by '\b'
  public static Method resolveMethod(long classNameReference, long methodNameReference) {
    int index = resolveString(classNameReference, methodNameReference);
    Object value = cache[index];
    if (value instanceof String) {
      String rawValues = decodedStrings[index];
      int dashPos = rawValues.indexOf(8);
      long classNameRef = Long.parseLong(rawValues.substring(0, dashPos), 36);
      Class clazz = resolveClass(classNameRef, 0L);
      ++dashPos;
      int dashPos2 = rawValues.indexOf(8, dashPos);
      String methodName = rawValues.substring(dashPos, dashPos2);
      // Every type key, including the return key, must be followed by '\b', because the parse loop
      // below ends each key at the next separator. For "C\bm\bP1\bP2\bR\b", the loop counts three
      // separators after the name, so numTypeRefs is 3, manyTypes is 2, P1 and P2 become
      // parameters, and R becomes the return type.
      int numTypeRefs = -1;
      int dashPos3 = dashPos2;

      do {
        ++numTypeRefs;
        ++dashPos3;
      } while ((dashPos3 = rawValues.indexOf(8, dashPos3)) > -1);

      // The last key read is always the return type, so a zero-parameter descriptor such as
      // "C\bm\bR\b" gives numTypeRefs 1 and an empty types array.
      int manyTypes = numTypeRefs - 1;
      Class[] types = new Class[manyTypes];
      Class returnType = null;
      dashPos2 = dashPos2 + 1;

      // Each iteration resolves one key through resolveClass and stores it as the next parameter
      // until manyTypes is reached; the final key becomes returnType.
      for (int i = 0; i < numTypeRefs; i++) {
        int dashPos4 = rawValues.indexOf(8, dashPos2);
        long typeRef = Long.parseLong(rawValues.substring(dashPos2, dashPos4), 36);
        Class type = resolveClass(typeRef, 0L);
        if (i < manyTypes) {
          types[i] = type;
        } else {
          returnType = type;
        }

        dashPos2 = dashPos4 + 1;
      }

      // First pass: declared methods of the class and its superclasses
      Class currentClazz = clazz;

      // Declared methods are checked up the whole superclass chain before any interface is
      // examined. A concrete or inherited implementation is therefore preferred over an interface
      // declaration with the same signature.
      while (true) {
        Method method = findDeclaredMethod(currentClazz, methodName, returnType, manyTypes, types);
        if (method != null) {
          cache[index] = method;
          return method;
        }

        if (currentClazz.getName().equals("java.lang.Object")) {
          break;
        }

        if ((currentClazz = currentClazz.getSuperclass()) == null) {
          resolveClass(94137660929440L, 0L);
          break;
        }
      }

      // Second pass: interfaces of the class and its superclasses
      Class interfaceOwner = clazz;

      // This second walk starts again at the original class and checks, at each level, that
      // class's interfaces recursively before moving to its superclass. It stops at
      // java.lang.Object.
      while (true) {
        Class[] interfaces;
        if ((interfaces = interfaceOwner.getInterfaces()) != null) {
          for (int i = 0; i < interfaces.length; i++) {
            Method method = findMethodInHierarchy(interfaces[i], methodName, returnType, manyTypes, types);
            if (method != null) {
              cache[index] = method;
              return method;
            }
          }
        }

        if (interfaceOwner.getName().equals("java.lang.Object")) {
          break;
        }

        if ((interfaceOwner = interfaceOwner.getSuperclass()) == null) {
          interfaceOwner = resolveClass(94137660929440L, 0L);
        }
      }

      // The message takes the form "NoSuchMethodException in Owner ReturnType name(P1, P2)", with
      // parameter names separated by ", ". A comma is added only while more parameters remain.
      StringBuffer sb = new StringBuffer();
      sb.append("NoSuchMethodException in ").append(clazz.getName())
       .append(' ').append(returnType.getName())
       .append(' ').append(methodName)
       .append('(');

      int ptr = 0;
      while (ptr < manyTypes) {
        sb.append(types[ptr].getName());
        if (++ptr < manyTypes) {
          sb.append(", ");
        }
      }

      sb.append(')');
      throw new RuntimeException(sb.toString());
    } else {
      return (Method) value;
    }
  }

  /**
   * Each pack overload returns a new array whose elements are its arguments in the same order.
   * Primitive arguments are autoboxed, so a long becomes a Long, an int becomes an Integer, a byte
   * becomes a Byte and a boolean becomes a Boolean.
   */
  public static Object[] pack(Object first) {
    return new Object[]{first};
  }

  /**
   * The overload is picked by the argument's static type: pack(5L) yields a Long, but pack(5)
   * picks pack(int) and yields an Integer.
   */
  public static Object[] pack(long first) {
    return new Object[]{first};
  }

  public static Object[] pack(long first, Object second) {
    return new Object[]{first, second};
  }

  /**
   * Returns a fresh zero-length array on every call, not a shared instance.
   */
  public static Object[] pack() {
    return new Object[0];
  }

  public static Object[] pack(Object first, Object second, long third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * A byte argument such as pack((byte) 1) also lands here, since widening to int is chosen before
   * boxing to Object, so the element is an Integer rather than a Byte.
   */
  public static Object[] pack(int first) {
    return new Object[]{first};
  }

  public static Object[] pack(long first, Object second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * Only overloads with byte in the parameter list keep a Byte element. In pack(7, (byte) 2, 9)
   * the array holds Integer 7, Byte 2 and Integer 9.
   */
  public static Object[] pack(int first, byte second, int third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, long second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, long second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, Object second, long third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(long first, Object second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, byte second, int third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  /**
   * Boolean arguments are boxed with autoboxing, so the array holds Boolean values, never the
   * primitives.
   */
  public static Object[] pack(boolean first, boolean second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(boolean first, int second, byte third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, boolean second, int third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, Object second, byte third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, Object second, Object third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, byte second, boolean third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(long first, Object second, Object third, Object fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(boolean first, long second) {
    return new Object[]{first, second};
  }

  /**
   * Null arguments are stored as null elements. Because several overloads share an arity, a call
   * made only with nulls can be ambiguous at compile time unless the arguments are cast.
   */
  public static Object[] pack(Object first, Object second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, Object second, Object third, long fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, int second, byte third, Object fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, byte second, Object third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, Object second, Object third, long fourth, boolean fifth, long sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(boolean first) {
    return new Object[]{first};
  }

  public static Object[] pack(Object first, Object second, Object third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, byte second, Object third, int fourth, Object fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(long first, boolean second, boolean third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(boolean first, boolean second, int third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(int first, Object second, byte third, boolean fourth, Object fifth, int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, Object second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, boolean second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, int second, byte third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, long second, Object third, Object fourth, Object fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(int first, byte second, int third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, long second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, boolean second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, int second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, Object second, int third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  /**
   * The longer overloads follow the same pattern; the array length always equals the parameter
   * count, seven here.
   */
  public static Object[] pack(int first, Object second, byte third, Object fourth, Object fifth, int sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(long first, Object second, long third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(long first, boolean second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(long first, Object second, boolean third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, int second, boolean third, boolean fourth, byte fifth, int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, long second, boolean third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(Object first, int second, Object third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, Object second, Object third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(boolean first, long second, Object third) {
    return new Object[]{first, second, third};
  }

  public static Object[] pack(int first, int second) {
    return new Object[]{first, second};
  }

  /**
   * A call must match one of these exact type sequences; if it does not, the compiler looks for
   * another overload through widening or boxing, or the call fails to compile.
   */
  public static Object[] pack(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, long seventh, boolean eighth,
      long ninth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
  }

  public static Object[] pack(Object first, int second, Object third, int fourth, Object fifth, byte sixth, long seventh, int eighth, Object ninth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
  }

  public static Object[] pack(Object first, int second, byte third, Object fourth, int fifth, Object sixth, long seventh, Object eighth, int ninth,
      Object tenth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth};
  }

  public static Object[] pack(Object first, Object second, boolean third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, Object second, Object third, Object fourth, Object fifth, long sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(int first, byte second, Object third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(Object first, Object second, int third, Object fourth, long fifth, int sixth, long seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(Object first, Object second, int third, Object fourth, long fifth, Object sixth, long seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }

  public static Object[] pack(Object first, Object second, Object third, int fourth, byte fifth, int sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, Object second, long third, Object fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }

  public static Object[] pack(long first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(boolean first, boolean second, boolean third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, Object second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(int first, boolean second, byte third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, Object second, long third, Object fourth, long fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  public static Object[] pack(Object first, Object second, long third, long fourth, Object fifth, long sixth, Object seventh, Object eighth) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
  }

  /**
   * With eleven parameters this is the largest overload, and it returns an eleven-element array in
   * argument order.
   */
  public static Object[] pack(Object first, long second, Object third, Object fourth, int fifth, Object sixth, int seventh, Object eighth, byte ninth,
      int tenth, Object eleventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh};
  }

  public static Object[] pack(Object first, int second) {
    return new Object[]{first, second};
  }

  public static Object[] pack(Object first, long second, long third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }

  public static Object[] pack(Object first, Object second, long third, Object fourth, Object fifth, Object sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }

  /**
   * Mixes Long, Boolean and reference elements; the positions of the boxed long and boolean in the
   * array match the second and fourth arguments.
   */
  public static Object[] pack(Object first, long second, Object third, boolean fourth, Object fifth, Object sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }
}
