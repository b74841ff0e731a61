package com.intellij.ide.Y.E;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Yu extends com.intellij.ide.Y.Z {
   public static final Key<String> u;
   private com.intellij.ide.Y.K U;
   private com.intellij.ide.Y.U E;
   private com.intellij.ide.Y.u.y B;
   private final ConcurrentMap<String, Yy> T;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   // Unpacks the encoded string table chunk by chunk
   static {
      long key = 98466997602365L;
      String[] decoded = new String[13];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0005';
      int offset = -1;
      decode: while (true) {
         int seed = 109;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;
         while (true) {
            int currentStage = stage;
            int stageCopy = stage;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int pos = 0;
            int limit = charCount;
            char[] buffer = chars;
            int seedCopy = seed;
            int pending;
            if (charCount <= 1) {
               pending = 0;
            } else {
               pending = 1;
            }
            while (true) {
               if (pending != 0) {
                  int limitCopy = limit;
                  char[] bufferCopy = buffer;
                  int seedValue = seedCopy;
                  limit = limitCopy;
                  if (limitCopy <= pos) {
                     String text = new String(buffer).intern();
                     int limitValue = limit;
                     switch (currentStage) {
                        case 0:
                           decoded[count++] = text;
                           if ((offset += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(offset);
                              break;
                           }
                           encodedStrings = decoded;
                           decodedStrings = new String[13];
                           u = Key.create(decodeString(-577363350 - 25497, -577363350 - 9763, (int) key));
                           break decode;
                        default:
                           decoded[count++] = text;
                           if ((offset += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(offset);
                              continue decode;
                           }
                           packed = "";
                           packedLength = "".length();
                           chunkLength = '\u0007';
                           offset = -1;
                           break;
                     }
                     seed = 11;
                     offset++;
                     chunk = packed.substring(offset, offset + chunkLength);
                     stage = 0;
                     break;
                  }
                  pending = 0;
                  continue;
               }
               int seedMask = seedCopy;
               char[] target = buffer;
               int targetIndex = pos;
               while (true) {
                  char[] out = target;
                  int outIndex = targetIndex;
                  int mask = seedMask;
                  char original = target[targetIndex];
                  int rotation;
                  switch (pos % 7) {
                     case 0:
                        rotation = 22;
                        break;
                     case 1:
                        rotation = 109;
                        break;
                     case 2:
                        rotation = 16;
                        break;
                     case 3:
                        rotation = 25;
                        break;
                     case 4:
                        rotation = 61;
                        break;
                     case 5:
                        rotation = 37;
                        break;
                     default:
                        rotation = 57;
                        break;
                  }
                  out[outIndex] = (char) (original ^ (mask ^ rotation));
                  pos++;
                  if (seedCopy != 0) {
                     pending = 1;
                     break;
                  }
                  seedMask = seedCopy;
                  target = buffer;
                  targetIndex = seedCopy;
               }
            }
         }
      }
   }

   public Yu() {
      super();
      long key = 68922544438408L;
      long nameKey = key ^ 0x9bec89fdd2cL;
      int nameKeyHigh = (int) (nameKey >>> 32);
      int nameKeyMid = (int) (nameKey << 32 >>> 56);
      int nameKeyLow = (int) (nameKey << 40 >>> 40);
      long sessionKey = key ^ 0x488d21e0f2ecL;
      long serviceKey = key ^ 0x1f2a013ec0e9L;
      long idKey = key ^ 0x34c39036ae87L;
      int idKeyHigh = (int) (idKey >>> 32);
      int idKeyMid = (int) (idKey << 32 >>> 56);
      int idKeyLow = (int) (idKey << 40 >>> 40);
      long infoKey = key ^ 0x4b2647564964L;
      int infoKeyHigh = (int) (infoKey >>> 32);
      int infoKeyMid = (int) (infoKey << 32 >>> 56);
      int infoKeyLow = (int) (infoKey << 40 >>> 40);
      long holderKey = key ^ 0x61da3551d983L;
      String[] flags = Yy.Y_20();
      try {
         String[] flagsCopy = flags;
         T = new ConcurrentHashMap<>();
         YJ factory = new YJ();
         ArgArrays.resolveField(4419308298491536387L, key).set(null, factory);
         Object[] args = ArgArrays.pack(ApplicationNamesInfo.getInstance()
               .getLowercaseProductName(), nameKeyHigh, (byte) nameKeyMid, nameKeyLow);
         Method method = ArgArrays.resolveMethod(4504639418654709353L, key);
         com.intellij.ide.Y.X host;
         try {
            host = (com.intellij.ide.Y.X) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         hostFound: {
            try {
               if (flagsCopy == null) {
                  return;
               }
               if (host != null) {
                  break hostFound;
               }
            } catch (IllegalStateException e) {
               throw identity(e);
            }
            host = (com.intellij.ide.Y.X) ArgArrays.resolveField(4504705259446410444L, key).get(null);
         }
         E = new YS(sessionKey, host);
         U = new com.intellij.ide.Y.K(serviceKey, host);
         com.intellij.ide.Y.X hostRef = host;
         Object[] idArgs = ArgArrays.pack(idKeyHigh, (byte) idKeyMid, idKeyLow);
         Method idMethod = ArgArrays.resolveMethod(4464111135676483473L, key);
         String id;
         try {
            id = (String) idMethod.invoke(hostRef, idArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         B = new com.intellij.ide.Y.u.y(holderKey, new com.intellij.ide.Y.Y.B(infoKeyHigh, (byte) infoKeyMid, id, infoKeyLow));
         ArgArrays.resolveField(4420424037406174009L, key).setBoolean(this, true);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static synchronized Yu Y_11(long key) {
      try {
         long checkKey = key ^ 0x2a8b216fa7cfL;
         long lookupKey = key ^ 0x18c92129ea7aL;
         int lookupHigh = (int) (lookupKey >>> 32);
         int lookupMid = (int) (lookupKey << 32 >>> 56);
         int lookupLow = (int) (lookupKey << 40 >>> 40);
         long registerKey = key ^ 0x4266cde25c0L;
         String[] flags = Yy.Y_20();
         com.intellij.ide.Y.Z instance;
         resolved: {
            try {
               Object[] args = ArgArrays.pack(checkKey);
               Method method = ArgArrays.resolveMethod(-4839893420020512271L, key);
               boolean exists;
               try {
                  exists = (Boolean) method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               if (exists) {
                  Object[] lookupArgs = ArgArrays.pack(lookupHigh, (byte) lookupMid, lookupLow);
                  Method lookupMethod = ArgArrays.resolveMethod(-4634038646324127957L, key);
                  try {
                     instance = (com.intellij.ide.Y.Z) lookupMethod.invoke(null, lookupArgs);
                     break resolved;
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }
            } catch (IllegalStateException e) {
               throw identity(e);
            }
            Object[] args = ArgArrays.pack(registerKey, new Yu());
            Method method = ArgArrays.resolveMethod(-4839887708611508567L, key);
            try {
               instance = (com.intellij.ide.Y.Z) method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         com.intellij.ide.Y.Z result = instance;
         com.intellij.ide.Y.Z checked;
         verified: {
            IllegalStateException e;
            try {
               checked = result;
               if (flags == null) {
                  break verified;
               }
               if (!(checked instanceof Yu)) {
                  return null;
               }
            } catch (IllegalStateException e1) {
               try {
                  throw identity(e1);
               } catch (IllegalStateException e2) {
                  e = e2;
                  throw identity(e);
               }
            }
            try {
               checked = result;
               break verified;
            } catch (IllegalStateException e1) {
               e = e1;
            }
            throw identity(e);
         }
         return (Yu) checked;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public Yy Y(long key, String name, Function factory) {
      try {
         Object sessions = ArgArrays.resolveField(-4097579425968674170L, key).get(this);
         Object[] args = ArgArrays.pack(name, factory);
         Method method = ArgArrays.resolveMethod(-4096799593558634942L, key);
         Object result;
         try {
            result = method.invoke(sessions, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return (Yy) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public Yy Y(String name, long key) {
      try {
         Object sessions = ArgArrays.resolveField(4608633214808543825L, key).get(this);
         Object[] args = ArgArrays.pack(name);
         Method method = ArgArrays.resolveMethod(4607801708402221315L, key);
         Object result;
         try {
            result = method.invoke(sessions, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return (Yy) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public Yy i(String name, long key) {
      try {
         long closeKey = key ^ 0x6a1bd642f44eL;
         String[] flags = Yy.Y_20();
         Object sessions = ArgArrays.resolveField(-6890492297850565180L, key).get(this);
         Object[] args = ArgArrays.pack(name);
         Method method = ArgArrays.resolveMethod(-6888274177536608804L, key);
         Object found;
         try {
            found = method.invoke(sessions, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Yy session = (Yy) found;
         String[] flagsCopy = flags;
         Yy result;
         IllegalStateException e;
         try {
            result = session;
            if (flagsCopy == null) {
               return result;
            }
            if (result == null) {
               result = session;
               return result;
            }
         } catch (IllegalStateException e1) {
            try {
               throw identity(e1);
            } catch (IllegalStateException e2) {
               e = e2;
               throw identity(e);
            }
         }
         try {
            Object[] closeArgs = ArgArrays.pack(closeKey);
            Method closeMethod = ArgArrays.resolveMethod(-6888342787200431494L, key);
            try {
               closeMethod.invoke(session, closeArgs);
               result = session;
               return result;
            } catch (InvocationTargetException e1) {
               throw e1.getTargetException();
            }
         } catch (IllegalStateException e1) {
            e = e1;
         }
         throw identity(e);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @NotNull
   public Iterable Y_4(int keyHigh, byte keyMid, int keyLow) {
      try {
         long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
         try {
            Object[] args = ArgArrays.resolveMethod();
            Method method = ArgArrays.resolveMethod(67045972427994998L, key);
            List list;
            try {
               list = (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (keyLow >= 0 && list == null) {
               Object[] errorArgs = ArgArrays.pack(0);
               Method errorMethod = ArgArrays.resolveMethod(244777589846547863L, key);
               try {
                  errorMethod.invoke(null, errorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return list;
         } catch (IllegalStateException e) {
            throw identity(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public boolean i_3(long key) {
      try {
         String[] flags = Yy.Y_20();
         try {
            Object sessions = ArgArrays.resolveField(3078862617571542814L, key).get(this);
            Object[] args = ArgArrays.resolveMethod();
            Method method = ArgArrays.resolveMethod(3079925410490928490L, key);
            boolean result;
            try {
               result = (Boolean) method.invoke(sessions, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (flags != null) {
               result = !result;
            }
            return result;
         } catch (IllegalStateException e) {
            throw identity(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void Y(@Nullable String first, @Nullable String second, com.intellij.ide.Y.g listener, long key) {}

   @Override
   public void Y(@NotNull long key, @NotNull com.intellij.ide.Y.G value) {
      try {
         try {
            if (key > 0L && value == null) {
               Object[] args = ArgArrays.pack(1);
               Method method = ArgArrays.resolveMethod(4958689978004331042L, key);
               try {
                  method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return;
         } catch (IllegalStateException e) {
            throw identity(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public com.intellij.ide.Y.x Y_8(int keyHigh, byte keyMid, int keyLow) {
      try {
         long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
         Object[] args = ArgArrays.pack(ArgArrays.resolveField(-7552123580210985081L,
               key).get(this));
         Method method = ArgArrays.resolveMethod(-7552044477458940757L, key);
         try {
            return (com.intellij.ide.Y.x) method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private com.intellij.ide.Y.x Y(com.intellij.ide.Y.u.y holder) {
      return new il(this, holder);
   }

   @Override
   @NotNull
   public com.intellij.ide.Y.K Y_3(long key) {
      try {
         long lookupKey = key ^ 0L;
         String[] flags = Yy.Y_20();
         Object sessions = ArgArrays.resolveField(4247242730549663573L, key).get(this);
         Object[] args = ArgArrays.resolveMethod();
         Method method = ArgArrays.resolveMethod(4247363417301915574L, key);
         Object values;
         try {
            values = method.invoke(sessions, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] iteratorArgs = ArgArrays.resolveMethod();
         Method iteratorMethod = ArgArrays.resolveMethod(4154863526545635148L, key);
         Iterator iterator;
         String[] flagsCopy;
         try {
            iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
            flagsCopy = flags;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object current;
         found: {
            missing: {
               IllegalStateException e;
               try {
                  current = iterator;
                  Object[] hasNextArgs = flagsCopy;
                  if (key > 0L) {
                     if (hasNextArgs == null) {
                        break found;
                     }
                     hasNextArgs = ArgArrays.resolveMethod();
                  }
                  Method hasNextMethod = ArgArrays.resolveMethod(4155347864620624625L, key);
                  Object target = current;
                  Object[] callArgs = hasNextArgs;
                  boolean hasNext;
                  try {
                     hasNext = (Boolean) hasNextMethod.invoke(target, callArgs);
                  } catch (InvocationTargetException e1) {
                     throw e1.getTargetException();
                  }
                  if (!hasNext) {
                     break missing;
                  }
               } catch (IllegalStateException e1) {
                  try {
                     throw identity(e1);
                  } catch (IllegalStateException e2) {
                     e = e2;
                     throw identity(e);
                  }
               }
               try {
                  Object[] nextArgs = ArgArrays.resolveMethod();
                  Method nextMethod = ArgArrays.resolveMethod(4155326813930070275L, key);
                  try {
                     current = nextMethod.invoke(iterator, nextArgs);
                     break found;
                  } catch (InvocationTargetException e1) {
                     throw e1.getTargetException();
                  }
               } catch (IllegalStateException e1) {
                  e = e1;
               }
               throw identity(e);
            }
            try {
               com.intellij.ide.Y.K result = (com.intellij.ide.Y.K) ArgArrays.resolveField(4246991530219970939L,
                     key).get(this);
               if (key >= 0L && result == null) {
                  Object[] errorArgs = ArgArrays.pack(3);
                  Method errorMethod = ArgArrays.resolveMethod(4247448887526597635L, key);
                  try {
                     errorMethod.invoke(null, errorArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }
               return result;
            } catch (IllegalStateException e) {
               throw identity(e);
            }
         }
         Yy session = (Yy) current;
         try {
            Object[] serviceArgs = ArgArrays.pack(lookupKey);
            Method serviceMethod = ArgArrays.resolveMethod(4127277337508752819L, key);
            com.intellij.ide.Y.K result;
            try {
               result = (com.intellij.ide.Y.K) serviceMethod.invoke(session, serviceArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (key >= 0L && result == null) {
               Object[] errorArgs = ArgArrays.pack(2);
               Method errorMethod = ArgArrays.resolveMethod(4247448887526597635L, key);
               try {
                  errorMethod.invoke(null, errorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return result;
         } catch (IllegalStateException e) {
            throw identity(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public String i_4(long key) {
      try {
         long ownerKey = key ^ 0x5c97401f2b93L;
         long nameKey = key ^ 0x62a4af25503aL;
         int nameHigh = (int) (nameKey >>> 32);
         int nameMid = (int) (nameKey << 32 >>> 56);
         int nameLow = (int) (nameKey << 40 >>> 40);
         long textKey = key ^ 0x7d4fb379f1edL;
         int textHigh = (int) (textKey >>> 32);
         int textMid = (int) (textKey << 32 >>> 56);
         int textLow = (int) (textKey << 40 >>> 40);
         Object[] args = ArgArrays.pack(ownerKey);
         Method method = ArgArrays.resolveMethod(7056762136861341250L, key);
         Object holder;
         try {
            holder = method.invoke(this, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] infoArgs = ArgArrays.pack(nameHigh, (byte) nameMid, nameLow);
         Method infoMethod = ArgArrays.resolveMethod(7085575718435879874L, key);
         Object info;
         try {
            info = infoMethod.invoke(holder, infoArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] textArgs = ArgArrays.pack(textHigh, (byte) textMid, textLow);
         Method textMethod = ArgArrays.resolveMethod(7104987931199379707L, key);
         String text;
         try {
            text = (String) textMethod.invoke(info, textArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return text + decodeString(-1686608760 + -(char) -28807, 1686608760 + (char) -27993, (int) key);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @NotNull
   public com.intellij.ide.Y.U Y_7(long key) {
      try {
         long lookupKey = key ^ 0L;
         String[] flags = Yy.Y_20();
         Object sessions = ArgArrays.resolveField(5366960012104148959L, key).get(this);
         Object[] args = ArgArrays.resolveMethod();
         Method method = ArgArrays.resolveMethod(5367116438353045308L, key);
         Object values;
         try {
            values = method.invoke(sessions, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] iteratorArgs = ArgArrays.resolveMethod();
         Method iteratorMethod = ArgArrays.resolveMethod(5270182628439279558L, key);
         Iterator iterator;
         String[] flagsCopy;
         try {
            iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
            flagsCopy = flags;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object current;
         found: {
            missing: {
               IllegalStateException e;
               try {
                  current = iterator;
                  Object[] hasNextArgs = flagsCopy;
                  if (key >= 0L) {
                     if (hasNextArgs == null) {
                        break found;
                     }
                     hasNextArgs = ArgArrays.resolveMethod();
                  }
                  Method hasNextMethod = ArgArrays.resolveMethod(5269417917012220539L, key);
                  Object target = current;
                  Object[] callArgs = hasNextArgs;
                  boolean hasNext;
                  try {
                     hasNext = (Boolean) hasNextMethod.invoke(target, callArgs);
                  } catch (InvocationTargetException e1) {
                     throw e1.getTargetException();
                  }
                  if (!hasNext) {
                     break missing;
                  }
               } catch (IllegalStateException e1) {
                  try {
                     throw identity(e1);
                  } catch (IllegalStateException e2) {
                     e = e2;
                     throw identity(e);
                  }
               }
               try {
                  Object[] nextArgs = ArgArrays.resolveMethod();
                  Method nextMethod = ArgArrays.resolveMethod(5269447718731862409L, key);
                  try {
                     current = nextMethod.invoke(iterator, nextArgs);
                     break found;
                  } catch (InvocationTargetException e1) {
                     throw e1.getTargetException();
                  }
               } catch (IllegalStateException e1) {
                  e = e1;
               }
               throw identity(e);
            }
            try {
               com.intellij.ide.Y.U result = (com.intellij.ide.Y.U) ArgArrays.resolveField(5366687467362269182L,
                     key).get(this);
               if (key >= 0L && result == null) {
                  Object[] errorArgs = ArgArrays.pack(5);
                  Method errorMethod = ArgArrays.resolveMethod(5367025436965655689L, key);
                  try {
                     errorMethod.invoke(null, errorArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }
               return result;
            } catch (IllegalStateException e) {
               throw identity(e);
            }
         }
         Yy session = (Yy) current;
         try {
            Object[] serviceArgs = ArgArrays.pack(lookupKey);
            Method serviceMethod = ArgArrays.resolveMethod(5315945819839829132L, key);
            com.intellij.ide.Y.U result;
            try {
               result = (com.intellij.ide.Y.U) serviceMethod.invoke(session, serviceArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (key >= 0L && result == null) {
               Object[] errorArgs = ArgArrays.pack(4);
               Method errorMethod = ArgArrays.resolveMethod(5367025436965655689L, key);
               try {
                  errorMethod.invoke(null, errorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return result;
         } catch (IllegalStateException e) {
            throw identity(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @NotNull
   public Deferred Y_9(long key) {
      try {
         long asyncKey = key ^ 0x201a0f25163cL;
         try {
            Object[] args = ArgArrays.pack(GlobalScope.INSTANCE, (Supplier<List>) () -> {
               try {
                  long innerKey = 55161507432729L;
                  long loadKey = innerKey ^ 0x58c12683a175L;
                  long awaitKey = innerKey ^ 0x70fff8bd7621L;
                  String[] flags = Yy.Y_20();
                  SmartList results = new SmartList();
                  String[] flagsCopy = flags;
                  Object sessions = ArgArrays.resolveField(5409768927820031671L, innerKey).get(this);
                  Object[] valuesArgs = ArgArrays.resolveMethod();
                  Method valuesMethod = ArgArrays.resolveMethod(5409890131981657684L, innerKey);
                  Object values;
                  try {
                     values = valuesMethod.invoke(sessions, valuesArgs);
                  } catch (InvocationTargetException e1) {
                     throw e1.getTargetException();
                  }
                  Object[] iteratorArgs = ArgArrays.resolveMethod();
                  Method iteratorMethod = ArgArrays.resolveMethod(5209374710530819758L, innerKey);
                  Iterator iterator;
                  try {
                     iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                  } catch (InvocationTargetException e1) {
                     throw e1.getTargetException();
                  }
                  SmartList collected;
                  while (true) {
                     Object[] hasNextArgs = ArgArrays.resolveMethod();
                     Method hasNextMethod = ArgArrays.resolveMethod(5208591305257425683L, innerKey);
                     boolean hasNext;
                     try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                     } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                     }
                     if (!hasNext) {
                        break;
                     }
                     Object[] nextArgs = ArgArrays.resolveMethod();
                     Method nextMethod = ArgArrays.resolveMethod(5208640943285620961L, innerKey);
                     Object next;
                     try {
                        next = nextMethod.invoke(iterator, nextArgs);
                     } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                     }
                     Yy session = (Yy) next;
                     Object[] loadArgs = ArgArrays.pack(loadKey);
                     Method loadMethod = ArgArrays.resolveMethod(5243881996385147068L, innerKey);
                     Deferred pending;
                     try {
                        pending = (Deferred) loadMethod.invoke(session, loadArgs);
                     } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                     }
                     try {
                        Object[] awaitArgs = ArgArrays.pack(awaitKey, pending);
                        Method awaitMethod = ArgArrays.resolveMethod(5254715748975812395L, innerKey);
                        try {
                           awaitMethod.invoke(null, awaitArgs);
                        } catch (InvocationTargetException e1) {
                           throw e1.getTargetException();
                        }
                        collected = results;
                        if (flagsCopy == null) {
                           return collected;
                        }
                        Object[] addArgs = ArgArrays.pack(pending.getCompleted());
                        Method addMethod = ArgArrays.resolveMethod(5207016161503789362L, innerKey);
                        SmartList target = collected;
                        try {
                           addMethod.invoke(target, addArgs);
                        } catch (InvocationTargetException e1) {
                           throw e1.getTargetException();
                        }
                        if (flagsCopy != null) {
                           continue;
                        }
                     } catch (IllegalStateException e1) {
                        throw identity(e1);
                     }
                     break;
                  }
                  collected = results;
                  return collected;
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            }, asyncKey);
            Method method = ArgArrays.resolveMethod(-1557970219899998945L, key);
            Deferred deferred;
            try {
               deferred = (Deferred) method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (key > 0L && deferred == null) {
               Object[] errorArgs = ArgArrays.pack(6);
               Method errorMethod = ArgArrays.resolveMethod(-1556345048054336364L, key);
               try {
                  errorMethod.invoke(null, errorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return deferred;
         } catch (IllegalStateException e) {
            throw identity(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void Y(Future future, @NotNull com.intellij.ide.Y.u.Y0 callback, long key) {
      try {
         try {
            if (key < 0L) {
               return;
            }
            if (callback == null) {
               Object[] args = ArgArrays.pack(7);
               Method method = ArgArrays.resolveMethod(-28712638841790101L, key);
               try {
                  method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalStateException e) {
            throw identity(e);
         }
         SwingUtilities.invokeLater(new Mx(future, callback));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Builds the message for the failed check with the given index and throws the matching exception
   private static void i(int index) {
      long key = 23235326216797L;
      String[] flags = Yy.Y_20();
      String format;
      formatChosen: {
         try {
            switch (index) {
               case 1:
               case 7:
                  break;
               default:
                  format = decodeString(446817630 + 22356, -446817630 + -(char) -28256, (int) key);
                  break formatChosen;
            }
         } catch (IllegalStateException e) {
            throw identity(e);
         }
         format = decodeString(446817630 + 22357, -446817630 + -(char) -29325, (int) key);
      }
      int size;
      sizeChosen: {
         IllegalStateException e;
         try {
            size = index;
            if (flags == null) {
               break sizeChosen;
            }
            switch (size) {
               case 1:
               case 7:
                  size = 3;
                  break sizeChosen;
               default:
                  break;
            }
         } catch (IllegalStateException e1) {
            try {
               throw identity(e1);
            } catch (IllegalStateException e2) {
               e = e2;
               throw identity(e);
            }
         }
         try {
            size = 2;
            break sizeChosen;
         } catch (IllegalStateException e1) {
            e = e1;
         }
         throw identity(e);
      }
      Object[] formatArgs;
      firstSet: {
         IllegalStateException e;
         firstAlt: {
            IllegalStateException e1;
            firstFailed: {
               try {
                  formatArgs = new Object[size];
                  if (flags == null) {
                     break firstSet;
                  }
                  switch (index) {
                     case 1:
                     case 7:
                        break firstAlt;
                     default:
                        break;
                  }
               } catch (IllegalStateException e2) {
                  try {
                     throw identity(e2);
                  } catch (IllegalStateException e3) {
                     e1 = e3;
                     break firstFailed;
                  }
               }
               try {
                  try {
                     formatArgs[0] = decodeString(446817630 + 22358, 446817630 + 23875, (int) key);
                     if (flags == null) {
                        break firstAlt;
                     }
                     break firstSet;
                  } catch (IllegalStateException e2) {
                     e1 = e2;
                  }
               } catch (IllegalStateException e2) {
                  e = e2;
                  throw identity(e);
               }
            }
            try {
               throw identity(e1);
            } catch (IllegalStateException e2) {
               e = e2;
               throw identity(e);
            }
         }
         try {
            formatArgs[0] = decodeString(446817630 + 22359, 446817630 + (char) -32678, (int) key);
            break firstSet;
         } catch (IllegalStateException e1) {
            e = e1;
         }
         throw identity(e);
      }
      secondSet: {
         IllegalStateException e;
         secondCaseSix: {
            IllegalStateException e1;
            secondFailedC: {
               secondCaseFour: {
                  IllegalStateException e2;
                  secondFailedB: {
                     secondCaseTwo: {
                        IllegalStateException e3;
                        secondFailedA: {
                           try {
                              switch (index) {
                                 case 1:
                                 case 7:
                                    break;
                                 case 2:
                                 case 3:
                                    break secondCaseTwo;
                                 case 4:
                                 case 5:
                                    break secondCaseFour;
                                 case 6:
                                    break secondCaseSix;
                                 default:
                                    formatArgs[1] = decodeString(446817630 + 22360, 446817630 + 23992, (int) key);
                                    if (flags == null) {
                                       break;
                                    }
                                    break secondSet;
                              }
                           } catch (IllegalStateException e4) {
                              try {
                                 throw identity(e4);
                              } catch (IllegalStateException e5) {
                                 e3 = e5;
                                 break secondFailedA;
                              }
                           }
                           try {
                              try {
                                 formatArgs[1] = decodeString(446817630 + 22361, 446817630 + (char) -31579, (int) key);
                                 if (flags == null) {
                                    break secondCaseTwo;
                                 }
                                 break secondSet;
                              } catch (IllegalStateException e4) {
                                 e3 = e4;
                              }
                           } catch (IllegalStateException e4) {
                              e2 = e4;
                              break secondFailedB;
                           }
                        }
                        try {
                           throw identity(e3);
                        } catch (IllegalStateException e4) {
                           e2 = e4;
                           break secondFailedB;
                        }
                     }
                     try {
                        try {
                           formatArgs[1] = decodeString(446817630 + 22362, -446817630 - 25456, (int) key);
                           if (flags == null) {
                              break secondCaseFour;
                           }
                           break secondSet;
                        } catch (IllegalStateException e3) {
                           e2 = e3;
                        }
                     } catch (IllegalStateException e3) {
                        e1 = e3;
                        break secondFailedC;
                     }
                  }
                  try {
                     throw identity(e2);
                  } catch (IllegalStateException e3) {
                     e1 = e3;
                     break secondFailedC;
                  }
               }
               try {
                  try {
                     formatArgs[1] = decodeString(446817630 + 22363, 446817630 + 13471, (int) key);
                     if (flags == null) {
                        break secondCaseSix;
                     }
                     break secondSet;
                  } catch (IllegalStateException e2) {
                     e1 = e2;
                  }
               } catch (IllegalStateException e2) {
                  e = e2;
                  throw identity(e);
               }
            }
            try {
               throw identity(e1);
            } catch (IllegalStateException e2) {
               e = e2;
               throw identity(e);
            }
         }
         try {
            formatArgs[1] = decodeString(446817630 + 22364, 446817630 + 27845, (int) key);
            break secondSet;
         } catch (IllegalStateException e1) {
            e = e1;
         }
         throw identity(e);
      }
      thirdSet: {
         IllegalStateException e;
         thirdCaseSeven: {
            IllegalStateException e1;
            thirdFailed: {
               try {
                  switch (index) {
                     case 1:
                        break;
                     case 7:
                        break thirdCaseSeven;
                     default:
                        if (flags == null) {
                           break;
                        }
                        break thirdSet;
                  }
               } catch (IllegalStateException e2) {
                  try {
                     throw identity(e2);
                  } catch (IllegalStateException e3) {
                     e1 = e3;
                     break thirdFailed;
                  }
               }
               try {
                  try {
                     formatArgs[2] = decodeString(446817630 + 22365, 446817630 + 18421, (int) key);
                     if (flags == null) {
                        break thirdCaseSeven;
                     }
                     break thirdSet;
                  } catch (IllegalStateException e2) {
                     e1 = e2;
                  }
               } catch (IllegalStateException e2) {
                  e = e2;
                  throw identity(e);
               }
            }
            try {
               throw identity(e1);
            } catch (IllegalStateException e2) {
               e = e2;
               throw identity(e);
            }
         }
         try {
            formatArgs[2] = decodeString(446817630 + 22366, 446817630 + 14578, (int) key);
            break thirdSet;
         } catch (IllegalStateException e1) {
            e = e1;
         }
         throw identity(e);
      }
      RuntimeException error;
      errorChosen: {
         String message;
         try {
            message = String.format(format, formatArgs);
            switch (index) {
               case 1:
               case 7:
                  break;
               default:
                  error = new IllegalStateException(message);
                  break errorChosen;
            }
         } catch (IllegalStateException e1) {
            throw identity(e1);
         }
         error = new IllegalArgumentException(message);
      }
      throw error;
   }

   private static IllegalStateException identity(IllegalStateException e) {
      return e;
   }

   // Decodes and caches the table string selected by the arguments
   private static String decodeString(int id, int seed, int key) {
      int index = (id ^ key ^ 0xffffb6ed) & 0xffff;
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int shift;
         switch (chars[0] & 0xff) {
            case 0:
               shift = 138;
               break;
            case 1:
               shift = 59;
               break;
            case 2:
               shift = 9;
               break;
            case 3:
               shift = 69;
               break;
            case 4:
               shift = 196;
               break;
            case 5:
               shift = 52;
               break;
            case 6:
               shift = 71;
               break;
            case 7:
               shift = 57;
               break;
            case 8:
               shift = 189;
               break;
            case 9:
               shift = 186;
               break;
            case 10:
               shift = 182;
               break;
            case 11:
               shift = 17;
               break;
            case 12:
               shift = 167;
               break;
            case 13:
               shift = 89;
               break;
            case 14:
               shift = 80;
               break;
            case 15:
               shift = 176;
               break;
            case 16:
               shift = 83;
               break;
            case 17:
               shift = 193;
               break;
            case 18:
               shift = 4;
               break;
            case 19:
               shift = 40;
               break;
            case 20:
               shift = 207;
               break;
            case 21:
               shift = 222;
               break;
            case 22:
               shift = 178;
               break;
            case 23:
               shift = 154;
               break;
            case 24:
               shift = 60;
               break;
            case 25:
               shift = 236;
               break;
            case 26:
               shift = 109;
               break;
            case 27:
               shift = 174;
               break;
            case 28:
               shift = 54;
               break;
            case 29:
               shift = 171;
               break;
            case 30:
               shift = 27;
               break;
            case 31:
               shift = 123;
               break;
            case 32:
               shift = 205;
               break;
            case 33:
               shift = 161;
               break;
            case 34:
               shift = 143;
               break;
            case 35:
               shift = 29;
               break;
            case 36:
               shift = 243;
               break;
            case 37:
               shift = 210;
               break;
            case 38:
               shift = 97;
               break;
            case 39:
               shift = 163;
               break;
            case 40:
               shift = 65;
               break;
            case 41:
               shift = 33;
               break;
            case 42:
               shift = 98;
               break;
            case 43:
               shift = 43;
               break;
            case 44:
               shift = 39;
               break;
            case 45:
               shift = 144;
               break;
            case 46:
               shift = 116;
               break;
            case 47:
               shift = 112;
               break;
            case 48:
               shift = 173;
               break;
            case 49:
               shift = 169;
               break;
            case 50:
               shift = 147;
               break;
            case 51:
               shift = 129;
               break;
            case 52:
               shift = 106;
               break;
            case 53:
               shift = 51;
               break;
            case 54:
               shift = 191;
               break;
            case 55:
               shift = 13;
               break;
            case 56:
               shift = 50;
               break;
            case 57:
               shift = 102;
               break;
            case 58:
               shift = 235;
               break;
            case 59:
               shift = 110;
               break;
            case 60:
               shift = 19;
               break;
            case 61:
               shift = 231;
               break;
            case 62:
               shift = 100;
               break;
            case 63:
               shift = 24;
               break;
            case 64:
               shift = 206;
               break;
            case 65:
               shift = 181;
               break;
            case 66:
               shift = 254;
               break;
            case 67:
               shift = 35;
               break;
            case 68:
               shift = 2;
               break;
            case 69:
               shift = 77;
               break;
            case 70:
               shift = 220;
               break;
            case 71:
               shift = 166;
               break;
            case 72:
               shift = 37;
               break;
            case 73:
               shift = 0;
               break;
            case 74:
               shift = 227;
               break;
            case 75:
               shift = 136;
               break;
            case 76:
               shift = 62;
               break;
            case 77:
               shift = 70;
               break;
            case 78:
               shift = 53;
               break;
            case 79:
               shift = 114;
               break;
            case 80:
               shift = 219;
               break;
            case 81:
               shift = 133;
               break;
            case 82:
               shift = 103;
               break;
            case 83:
               shift = 170;
               break;
            case 84:
               shift = 44;
               break;
            case 85:
               shift = 124;
               break;
            case 86:
               shift = 202;
               break;
            case 87:
               shift = 125;
               break;
            case 88:
               shift = 249;
               break;
            case 89:
               shift = 105;
               break;
            case 90:
               shift = 74;
               break;
            case 91:
               shift = 88;
               break;
            case 92:
               shift = 141;
               break;
            case 93:
               shift = 7;
               break;
            case 94:
               shift = 246;
               break;
            case 95:
               shift = 212;
               break;
            case 96:
               shift = 38;
               break;
            case 97:
               shift = 32;
               break;
            case 98:
               shift = 218;
               break;
            case 99:
               shift = 197;
               break;
            case 100:
               shift = 5;
               break;
            case 101:
               shift = 87;
               break;
            case 102:
               shift = 183;
               break;
            case 103:
               shift = 239;
               break;
            case 104:
               shift = 73;
               break;
            case 105:
               shift = 61;
               break;
            case 106:
               shift = 195;
               break;
            case 107:
               shift = 177;
               break;
            case 108:
               shift = 199;
               break;
            case 109:
               shift = 10;
               break;
            case 110:
               shift = 128;
               break;
            case 111:
               shift = 96;
               break;
            case 112:
               shift = 244;
               break;
            case 113:
               shift = 119;
               break;
            case 114:
               shift = 30;
               break;
            case 115:
               shift = 223;
               break;
            case 116:
               shift = 209;
               break;
            case 117:
               shift = 145;
               break;
            case 118:
               shift = 134;
               break;
            case 119:
               shift = 28;
               break;
            case 120:
               shift = 215;
               break;
            case 121:
               shift = 208;
               break;
            case 122:
               shift = 188;
               break;
            case 123:
               shift = 135;
               break;
            case 124:
               shift = 200;
               break;
            case 125:
               shift = 75;
               break;
            case 126:
               shift = 137;
               break;
            case 127:
               shift = 122;
               break;
            case 128:
               shift = 162;
               break;
            case 129:
               shift = 159;
               break;
            case 130:
               shift = 47;
               break;
            case 131:
               shift = 56;
               break;
            case 132:
               shift = 203;
               break;
            case 133:
               shift = 21;
               break;
            case 134:
               shift = 242;
               break;
            case 135:
               shift = 85;
               break;
            case 136:
               shift = 213;
               break;
            case 137:
               shift = 221;
               break;
            case 138:
               shift = 108;
               break;
            case 139:
               shift = 14;
               break;
            case 140:
               shift = 139;
               break;
            case 141:
               shift = 36;
               break;
            case 142:
               shift = 67;
               break;
            case 143:
               shift = 233;
               break;
            case 144:
               shift = 237;
               break;
            case 145:
               shift = 180;
               break;
            case 146:
               shift = 238;
               break;
            case 147:
               shift = 140;
               break;
            case 148:
               shift = 63;
               break;
            case 149:
               shift = 91;
               break;
            case 150:
               shift = 255;
               break;
            case 151:
               shift = 22;
               break;
            case 152:
               shift = 72;
               break;
            case 153:
               shift = 127;
               break;
            case 154:
               shift = 151;
               break;
            case 155:
               shift = 194;
               break;
            case 156:
               shift = 168;
               break;
            case 157:
               shift = 185;
               break;
            case 158:
               shift = 3;
               break;
            case 159:
               shift = 118;
               break;
            case 160:
               shift = 130;
               break;
            case 161:
               shift = 132;
               break;
            case 162:
               shift = 99;
               break;
            case 163:
               shift = 184;
               break;
            case 164:
               shift = 164;
               break;
            case 165:
               shift = 148;
               break;
            case 166:
               shift = 153;
               break;
            case 167:
               shift = 81;
               break;
            case 168:
               shift = 66;
               break;
            case 169:
               shift = 192;
               break;
            case 170:
               shift = 26;
               break;
            case 171:
               shift = 31;
               break;
            case 172:
               shift = 48;
               break;
            case 173:
               shift = 228;
               break;
            case 174:
               shift = 49;
               break;
            case 175:
               shift = 90;
               break;
            case 176:
               shift = 216;
               break;
            case 177:
               shift = 121;
               break;
            case 178:
               shift = 113;
               break;
            case 179:
               shift = 94;
               break;
            case 180:
               shift = 131;
               break;
            case 181:
               shift = 214;
               break;
            case 182:
               shift = 248;
               break;
            case 183:
               shift = 217;
               break;
            case 184:
               shift = 92;
               break;
            case 185:
               shift = 111;
               break;
            case 186:
               shift = 204;
               break;
            case 187:
               shift = 179;
               break;
            case 188:
               shift = 11;
               break;
            case 189:
               shift = 15;
               break;
            case 190:
               shift = 229;
               break;
            case 191:
               shift = 58;
               break;
            case 192:
               shift = 20;
               break;
            case 193:
               shift = 156;
               break;
            case 194:
               shift = 104;
               break;
            case 195:
               shift = 252;
               break;
            case 196:
               shift = 55;
               break;
            case 197:
               shift = 230;
               break;
            case 198:
               shift = 253;
               break;
            case 199:
               shift = 78;
               break;
            case 200:
               shift = 117;
               break;
            case 201:
               shift = 82;
               break;
            case 202:
               shift = 224;
               break;
            case 203:
               shift = 6;
               break;
            case 204:
               shift = 115;
               break;
            case 205:
               shift = 247;
               break;
            case 206:
               shift = 152;
               break;
            case 207:
               shift = 42;
               break;
            case 208:
               shift = 45;
               break;
            case 209:
               shift = 250;
               break;
            case 210:
               shift = 1;
               break;
            case 211:
               shift = 187;
               break;
            case 212:
               shift = 198;
               break;
            case 213:
               shift = 76;
               break;
            case 214:
               shift = 79;
               break;
            case 215:
               shift = 126;
               break;
            case 216:
               shift = 120;
               break;
            case 217:
               shift = 190;
               break;
            case 218:
               shift = 245;
               break;
            case 219:
               shift = 12;
               break;
            case 220:
               shift = 84;
               break;
            case 221:
               shift = 95;
               break;
            case 222:
               shift = 142;
               break;
            case 223:
               shift = 157;
               break;
            case 224:
               shift = 160;
               break;
            case 225:
               shift = 240;
               break;
            case 226:
               shift = 175;
               break;
            case 227:
               shift = 165;
               break;
            case 228:
               shift = 101;
               break;
            case 229:
               shift = 146;
               break;
            case 230:
               shift = 158;
               break;
            case 231:
               shift = 8;
               break;
            case 232:
               shift = 86;
               break;
            case 233:
               shift = 107;
               break;
            case 234:
               shift = 211;
               break;
            case 235:
               shift = 18;
               break;
            case 236:
               shift = 155;
               break;
            case 237:
               shift = 251;
               break;
            case 238:
               shift = 23;
               break;
            case 239:
               shift = 150;
               break;
            case 240:
               shift = 34;
               break;
            case 241:
               shift = 149;
               break;
            case 242:
               shift = 64;
               break;
            case 243:
               shift = 232;
               break;
            case 244:
               shift = 41;
               break;
            case 245:
               shift = 201;
               break;
            case 246:
               shift = 234;
               break;
            case 247:
               shift = 46;
               break;
            case 248:
               shift = 172;
               break;
            case 249:
               shift = 225;
               break;
            case 250:
               shift = 93;
               break;
            case 251:
               shift = 241;
               break;
            case 252:
               shift = 25;
               break;
            case 253:
               shift = 226;
               break;
            case 254:
               shift = 68;
               break;
            default:
               shift = 16;
               break;
         }
         int base = shift;
         int mixed;
         int evenMask = ((mixed = seed ^ key) & 0xff) - base;
         if (evenMask < 0) {
            evenMask += 256;
         }
         int oddMask = ((mixed & 0xffff) >>> 8) - base;
         if (oddMask < 0) {
            oddMask += 256;
         }
         for (int pos = 0; pos < chars.length; pos++) {
            int parity = pos % 2;
            int at = pos;
            char ch = chars[at];
            if (parity == 0) {
               chars[at] = (char) (ch ^ evenMask);
               evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[pos]) & 0xff;
            } else {
               chars[at] = (char) (ch ^ oddMask);
               oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[pos]) & 0xff;
            }
         }
         decodedStrings[index] = new String(chars).intern();
      }
      return decodedStrings[index];
   }

   // Throws any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
