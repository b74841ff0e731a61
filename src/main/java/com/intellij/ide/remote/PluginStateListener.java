/*
 * Listens for dynamic plugin load and unload events, collects the affected plugin ids and, after a
 * computed delay, hands a snapshot of them to a method of the PluginStateManager held by the
 * listener. pluginLoaded and pluginUnloaded turn a descriptor's id into a set through a static
 * helper and pass it, with a derived long key, to a method with refreshPlugins' (long, Set) shape.
 * refreshPlugins offers the set to a shared holder and schedules flushPendingPlugins, which copies
 * and clears the pending ids under the set's lock and applies the copy. Each call between these
 * steps goes through a method or field that ArgArrays looks up from a numeric id and a long key,
 * and each key is derived from the caller's by XOR with a constant. Error-message strings stay
 * scrambled until decryptString unscrambles them into a five-slot cache.
 */
package com.intellij.ide.remote;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class PluginStateListener implements DynamicPluginListener {
  /**
   * Both flags are created false by the constructor and are not named anywhere else in this class.
   */
  private final AtomicBoolean enabled;
  private final AtomicBoolean disabled;
  /**
   * Assigned once, in the constructor, to whatever set the reflective helper returns; it is final,
   * so later code can change its contents but never replace it.
   */
  private final Set<PluginId> pluginIds;
  final PluginStateManager manager;
  /**
   * Parallel five-entry tables: slot i here holds the scrambled text, and the same slot of
   * decryptedStrings caches its plain form after the first decryptString call for that slot.
   */
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Unpacks the encrypted string table; entries are decrypted lazily by decryptString.
  static {
    // Five slots, one per string; count advances after each chunk and must stay below 5, or the
    // store throws ArrayIndexOutOfBoundsException.
    String[] decoded = new String[5];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // A chunk's length is stored as a character code: '>' is 62, so the first chunk spans 62
    // characters, and after each chunk the character at the new offset gives the next length.
    char chunkLength = '>';
    int offset = -1;
    outer:
    while (true) {
      // The first table is unscrambled with seed 124 and the second with seed 1; the key for each
      // character is this seed XORed with a mask chosen by the character's position.
      int seed = 124;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // Mode -1 marks the first table and 0 the second; the switch below uses it to decide whether
      // to load the second table or to publish the results.
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int previousMode = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentSeed = seed;
        int pending;
        // Both starts lead to the same walk: with pending set, the check below only clears it
        // while index is short of the length, so every character still goes through the XOR step
        // exactly once.
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int savedLimit = limit;
            char[] savedBuffer = buffer;
            int savedSeed = currentSeed;
            limit = savedLimit;
            // The chunk is complete once index reaches its length; the string is interned so equal
            // entries share one instance.
            if (savedLimit <= index) {
              String value = new String(buffer).intern();
              int finalLimit = limit;
              switch (currentMode) {
                case 0:
                  decoded[count++] = value;
                  // The offset moves past the chunk onto the next length character; the increment
                  // before the next substring then steps over that character.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // Both tables are done: the five strings become encryptedStrings, and an empty
                  // cache of the same size is created, which decryptString indexes by slot.
                  encryptedStrings = decoded;
                  decryptedStrings = new String[5];
                  break outer;
                default:
                  // Further first-table chunks restart the outer loop, which resets seed to 124
                  // and mode to -1.
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  // End of the first table: the second source is loaded with chunk length 12
                  // ('\f'), and the offset is set to -1 so the increment below lands on 0.
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\f';
                  offset = -1;
                  break;
              }
              // Reached both when the first table ends and after each chunk of the second table:
              // seed 1 and mode 0 stay in force, the next chunk is cut, and the break restarts the
              // per-chunk loop.
              seed = 1;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              mode = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorSeed = currentSeed;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetChars = target;
            int targetIndex = position;
            int seedValue = xorSeed;
            char original = target[position];
            int mask;
            // The mask cycles with period 7 by position; with seed 124, position 0 uses 124 ^ 113
            // = 13 and position 8 (8 % 7 = 1) uses 124 ^ 49 = 77, while with seed 1 position 0
            // uses 1 ^ 113 = 112.
            switch (index % 7) {
              case 0:
                mask = 113;
                break;
              case 1:
                mask = 49;
                break;
              case 2:
                mask = 30;
                break;
              case 3:
                mask = 10;
                break;
              case 4:
                mask = 119;
                break;
              case 5:
                mask = 25;
                break;
              default:
                mask = 61;
                break;
            }
            targetChars[targetIndex] = (char) (original ^ (seedValue ^ mask));
            index++;
            // Both seeds in use, 124 and 1, are nonzero, so after each character control returns
            // to the length check with pending set.
            if (currentSeed != 0) {
              pending = 1;
              break;
            }
            xorSeed = currentSeed;
            target = buffer;
            position = currentSeed;
          }
        }
      }
    }
  }

  protected PluginStateListener(long key, PluginStateManager manager) {
    try {
      this.manager = manager;
      this.enabled = new AtomicBoolean(false);
      this.disabled = new AtomicBoolean(false);
      // The id set comes from a static helper given a fresh HashSet; the lookup depends on both
      // the constant and the caller's key, and the key itself is not stored.
      Object[] args = ArgArrays.pack(new HashSet());
      Method method = ArgArrays.resolveMethod(8097657104197314629L, key);
      Set set;
      try {
        set = (Set) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.pluginIds = set;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      // Each listener method has its own fixed key; refreshKey is derived from it by XOR and
      // handed to the next step, where it arrives as that method's long key parameter.
      long key = 22400933899682L;
      long refreshKey = key ^ 0x48d8a9b1dd5L;
      try {
        // The @NotNull parameter is also checked at run time; the argument 0 here and 1 in
        // pluginUnloaded have the form of reportNullArgument's index, which picks a different last
        // message argument for 1.
        if (pluginDescriptor == null) {
          Object[] args = ArgArrays.pack(0);
          Method method = ArgArrays.resolveMethod(3422450025571037816L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] idArgs = ArgArrays.pack(pluginDescriptor.getPluginId());
      // The plugin id goes to a static helper whose result is passed on as it is, with no null or
      // type check here.
      Method method = ArgArrays.resolveMethod(3425504296771702751L, key);
      Object affected;
      try {
        affected = method.invoke(null, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The next step runs on this listener with arguments (long, result), the same parameter
      // shape as refreshPlugins.
      Object[] refreshArgs = ArgArrays.pack(refreshKey, affected);
      Method refresh = ArgArrays.resolveMethod(3426705916465737394L, key);
      try {
        refresh.invoke(this, refreshArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    // Same three steps as pluginLoaded: a null check with index 1, an id lookup and a refresh
    // call, each using this method's own key and lookup ids.
    try {
      long key = 50768461699996L;
      long refreshKey = key ^ 0x3efe610e2bebL;
      try {
        if (pluginDescriptor == null) {
          Object[] args = ArgArrays.pack(1);
          Method method = ArgArrays.resolveMethod(1819672338101503046L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] idArgs = ArgArrays.pack(pluginDescriptor.getPluginId());
      Method method = ArgArrays.resolveMethod(1853209744617241057L, key);
      Object affected;
      try {
        affected = method.invoke(null, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] refreshArgs = ArgArrays.pack(refreshKey, affected);
      Method refresh = ArgArrays.resolveMethod(1851015266058524812L, key);
      try {
        refresh.invoke(this, refreshArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Records the affected plugins and schedules flushPendingPlugins after a computed delay.
  void refreshPlugins(long key, Set set) {
    try {
      // Each derived key is split into its high 32 bits, bits 24 to 31 and bits 0 to 23, the form
      // applyPluginChanges rebuilds; for example, 0x123456789ABC gives high 0x1234, byte 0x56 and
      // low 0x789ABC.
      long delayKey = key ^ 0x26c1e3b35c4cL;
      int delayKeyHigh = (int) (delayKey >>> 32);
      int delayKeyByte = (int) (delayKey << 32 >>> 56);
      int delayKeyLow = (int) (delayKey << 40 >>> 40);
      long scheduleKey = key ^ 0x5ff234b53a42L;
      int scheduleKeyHigh = (int) (scheduleKey >>> 32);
      int scheduleKeyByte = (int) (scheduleKey << 32 >>> 56);
      int scheduleKeyLow = (int) (scheduleKey << 40 >>> 40);
      String[] flags = PluginStateManager.flowFlags();
      Object target;
      Object[] args;
      computeDelay:
      {
        readHolder:
        {
          boolean result;
          checked:
          {
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            failed:
            {
              try {
                // The set is handed to a method of an object read from a field of this listener;
                // its boolean result decides whether the method goes on to schedule anything.
                Object holder = ArgArrays.resolveField(3651309401684363615L, key).get(this);
                Object[] addArgs = ArgArrays.pack(set);
                Method method = ArgArrays.resolveMethod(3651410473367566847L, key);
                try {
                  result = (Boolean) method.invoke(holder, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // With flags null, control jumps to the result test after the checked block, where
                // a true result returns; with flags present, a false result returns here instead.
                if (flags == null) {
                  break checked;
                }
                if (!result) {
                  return;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException e2) {
                  failure = e2;
                  break failed;
                }
              }
              try {
                try {
                  // A negative key leaves the receiver as this listener and the arguments as
                  // flags, so the delay lookup is invoked with those rather than with the holder
                  // and the split delay key.
                  target = this;
                  args = flags;
                  if (key < 0L) {
                    break computeDelay;
                  }
                  if (args == null) {
                    break readHolder;
                  }
                } catch (IllegalArgumentException e) {
                  failure = e;
                  break failed;
                }
                // A field object is passed true and returns a boolean; a true result ends the call
                // without scheduling, so only a false result reaches the delay and schedule steps.
                Object flag = ArgArrays.resolveField(3651501451421821333L, key).get(target);
                Object[] setArgs = ArgArrays.pack(true);
                Method method = ArgArrays.resolveMethod(3586351604799955076L, key);
                try {
                  result = (Boolean) method.invoke(flag, setArgs);
                  break checked;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                rethrown = e;
                throw passThrough(rethrown);
              }
            }
            // Any IllegalArgumentException caught in the labeled blocks ends up here and is
            // rethrown as the same object until it leaves the method.
            try {
              throw passThrough(failure);
            } catch (IllegalArgumentException e) {
              rethrown = e;
            }
            throw passThrough(rethrown);
          }
          if (result) {
            return;
          }
          target = this;
        }
        // On the normal path the delay comes from a method on an object read from a field of this
        // listener, given the set and the three parts of delayKey.
        target = ArgArrays.resolveField(3651676383300332474L, key).get(target);
        args = ArgArrays.pack(set, delayKeyHigh, (byte) delayKeyByte, delayKeyLow);
      }
      Method method = ArgArrays.resolveMethod(3651507917686830278L, key);
      Object receiver = target;
      Object[] delayArgs = args;
      long delay;
      try {
        // The looked-up method must return a Long; unboxing a null would throw
        // NullPointerException, which the outer catch passes up through rethrow.
        delay = (Long) method.invoke(receiver, delayArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The static scheduler receives the split schedule key, the delay and a Runnable bound to
      // this listener's flushPendingPlugins.
      Object[] scheduleArgs = ArgArrays.pack(scheduleKeyHigh, (byte) scheduleKeyByte, delay, (Runnable) this::flushPendingPlugins, scheduleKeyLow);
      Method schedule = ArgArrays.resolveMethod(3620712027058250800L, key);
      try {
        schedule.invoke(null, scheduleArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Hands the collected plugins to the manager and resets the running flag afterwards.
  private void applyPluginChanges(int keyHigh, Set set, byte keyByte, int keyLow) {
    try {
      // Reverses the split in refreshPlugins: the byte is shifted up to bits 56 to 63 and back
      // down with >>>, so its sign extension is dropped, and the low part keeps only 24 bits;
      // parts 0x1234, 0x56 and 0x789ABC give 0x123456789ABC again, and a byte of (byte) 0x96 still
      // lands as 0x96000000.
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // Three further keys are derived by XOR, for the readiness check, the send to the owner and
      // the retry call.
      long checkKey = key ^ 0x125affc452b4L;
      long sendKey = key ^ 0xfeccaa43eedL;
      long retryKey = key ^ 0xed4d7485192L;
      String[] flags = PluginStateManager.flowFlags();
      boolean result;
      try {
        Object[] noArgs = ArgArrays.pack();
        Method method = ArgArrays.resolveMethod(6927890803448888771L, key);
        try {
          // A no-argument boolean method is called on the set; with flags present, a true answer
          // ends the call at once and a false one leaves result false, so retry starts false on
          // that path.
          result = (Boolean) method.invoke(set, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null) {
          if (result) {
            return;
          }
          result = false;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      boolean retry = result;
      finish:
      {
        try {
          boolean running;
          storeRunning:
          {
            IllegalArgumentException failure;
            alreadyRunning:
            {
              try {
                // A flag field is passed true and returns a boolean; a true result skips the check
                // and the send, and running then becomes true, which sets retry.
                Object flag = ArgArrays.resolveField(7151619809275035272L, key).get(this);
                Object[] setArgs = ArgArrays.pack(true);
                Method method = ArgArrays.resolveMethod(6942097736641065238L, key);
                try {
                  running = (Boolean) method.invoke(flag, setArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // With flags null, the check and the send are skipped and retry takes the returned
                // value directly.
                if (flags == null) {
                  break storeRunning;
                }
                if (running) {
                  break alreadyRunning;
                }
              } catch (IllegalArgumentException e) {
                throw passThrough(e);
              }
              afterReset:
              {
                reset:
                {
                  try {
                    boolean ready;
                    storeReady:
                    {
                      IllegalArgumentException stepFailure;
                      markReady:
                      {
                        PluginStateManager owner;
                        Object[] args;
                        invokeOwner:
                        {
                          packArgs:
                          {
                            IllegalArgumentException ownerFailure;
                            failOwner:
                            {
                              IllegalArgumentException stateFailure;
                              failState:
                              {
                                IllegalArgumentException checkFailure;
                                try {
                                  Object[] checkArgs = ArgArrays.pack(checkKey);
                                  Method method = ArgArrays.resolveMethod(7151497791012589030L, key);
                                  try {
                                    // Static readiness check with checkKey; with flags null its
                                    // answer goes straight into retry.
                                    ready = (Boolean) method.invoke(null, checkArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  if (flags == null) {
                                    break storeReady;
                                  }
                                  try {
                                    // A false answer jumps to markReady, which sets ready and
                                    // therefore retry to true, and the flag is then passed false
                                    // again below.
                                    if (ready) {
                                      try {
                                        owner = (PluginStateManager) ArgArrays.resolveField(7151525470545443368L, key).get(this);
                                        args = flags;
                                        // A negative keyLow skips both the state comparison and
                                        // the argument packing, so the owner's method is invoked
                                        // with flags as its arguments.
                                        if (keyLow >= 0) {
                                          if (args != null) {
                                            try {
                                              Object stateHolder = ArgArrays.resolveField(6925922597732905486L, key).get(owner);
                                              Object[] noArgs = ArgArrays.pack();
                                              Method getState = ArgArrays.resolveMethod(6939239774872216857L, key);
                                              Object state;
                                              try {
                                                state = getState.invoke(stateHolder, noArgs);
                                              } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              // The owner's state is compared by identity with a
                                              // static ManagerState value; any other state skips
                                              // the send and sets retry, as a failed readiness
                                              // check does.
                                              if (state != (ManagerState) ArgArrays.resolveField(6925869252451068289L, key).get(null)) {
                                                break markReady;
                                              }
                                              owner = (PluginStateManager) ArgArrays.resolveField(7151525470545443368L, key).get(this);
                                            } catch (IllegalArgumentException e) {
                                              ownerFailure = e;
                                              break failOwner;
                                            }
                                          }
                                          break packArgs;
                                        }
                                        break invokeOwner;
                                      } catch (IllegalArgumentException e) {
                                        stateFailure = e;
                                        break failState;
                                      }
                                    }
                                    break markReady;
                                  } catch (IllegalArgumentException e) {
                                    checkFailure = e;
                                  }
                                } catch (IllegalArgumentException e) {
                                  try {
                                    throw passThrough(e);
                                  } catch (IllegalArgumentException e2) {
                                    checkFailure = e2;
                                  }
                                }
                                try {
                                  throw passThrough(checkFailure);
                                } catch (IllegalArgumentException e) {
                                  stateFailure = e;
                                }
                              }
                              try {
                                throw passThrough(stateFailure);
                              } catch (IllegalArgumentException e) {
                                ownerFailure = e;
                              }
                            }
                            throw passThrough(ownerFailure);
                          }
                          try {
                            // The owner receives the send key and the set that flushPendingPlugins
                            // collected.
                            args = ArgArrays.pack(sendKey, set);
                          } catch (IllegalArgumentException e) {
                            stepFailure = e;
                            throw passThrough(stepFailure);
                          }
                        }
                        try {
                          Method method = ArgArrays.resolveMethod(7151713434339658458L, key);
                          PluginStateManager receiver = owner;
                          Object[] sendArgs = args;
                          try {
                            method.invoke(receiver, sendArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          if (keyHigh < 0) {
                            break afterReset;
                          }
                          // After a send with flags present, control goes to the reset below, and
                          // retry keeps the value it had before this block.
                          if (flags != null) {
                            break reset;
                          }
                        } catch (IllegalArgumentException e) {
                          stepFailure = e;
                          throw passThrough(stepFailure);
                        }
                      }
                      try {
                        ready = true;
                        break storeReady;
                      } catch (IllegalArgumentException e) {
                        stepFailure = e;
                      }
                      throw passThrough(stepFailure);
                    }
                    retry = ready;
                  } catch (Throwable e) {
                    Object flag = ArgArrays.resolveField(7151619809275035272L, key).get(this);
                    Object[] resetArgs = ArgArrays.pack(false);
                    Method method = ArgArrays.resolveMethod(6961354245331294095L, key);
                    try {
                      method.invoke(flag, resetArgs);
                    } catch (InvocationTargetException e2) {
                      throw e2.getTargetException();
                    }
                    throw e;
                  }
                }
                Object flag = ArgArrays.resolveField(7151619809275035272L, key).get(this);
                Object[] resetArgs = ArgArrays.pack(false);
                Method method = ArgArrays.resolveMethod(6961354245331294095L, key);
                try {
                  method.invoke(flag, resetArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              try {
                // A non-positive keyHigh or present flags goes straight to the final retry check;
                // otherwise running and then retry become true.
                if (keyHigh <= 0 || flags != null) {
                  break finish;
                }
              } catch (IllegalArgumentException e) {
                failure = e;
                throw passThrough(failure);
              }
            }
            try {
              running = true;
              break storeRunning;
            } catch (IllegalArgumentException e) {
              failure = e;
            }
            throw passThrough(failure);
          }
          retry = running;
        } catch (Throwable e) {
          try {
            if (keyByte < 0 && retry) {
              Object[] retryArgs = ArgArrays.pack(retryKey, set);
              Method method = ArgArrays.resolveMethod(7190296668866618101L, key);
              try {
                method.invoke(this, retryArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            }
          } catch (IllegalArgumentException e2) {
            throw passThrough(e2);
          }
          throw e;
        }
      }
      try {
        // A negative keyByte with retry set hands the set back through a method on this listener
        // taking (retryKey, set), the same shape as refreshPlugins.
        if (keyByte < 0 && retry) {
          Object[] retryArgs = ArgArrays.pack(retryKey, set);
          Method method = ArgArrays.resolveMethod(7190296668866618101L, key);
          try {
            method.invoke(this, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Takes a snapshot of the pending plugin ids, clears them and applies the snapshot.
  private void flushPendingPlugins() {
    try {
      // The key is fixed; the apply key is split the same way as in refreshPlugins, so the apply
      // step can rebuild it, and a flag field is passed false before the copy is taken.
      long key = 70359023771669L;
      long applyKey = key ^ 0x21fb7ef801f0L;
      int applyKeyHigh = (int) (applyKey >>> 32);
      int applyKeyByte = (int) (applyKey << 32 >>> 56);
      int applyKeyLow = (int) (applyKey << 40 >>> 40);
      Object flag = ArgArrays.resolveField(7119788686612527607L, key).get(this);
      Object[] resetArgs = ArgArrays.pack(false);
      Method method = ArgArrays.resolveMethod(7019866307987838591L, key);
      try {
        method.invoke(flag, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet pending;
      // The set is copied and cleared while its own monitor is held, so an add made by code
      // synchronizing on the same set lands either in this copy or in the next one, never between
      // copy and clear.
      synchronized ((Set) ArgArrays.resolveField(7119665038536775997L, key).get(this)) {
        pending = new HashSet<>((Set) ArgArrays.resolveField(7119665038536775997L, key).get(this));
        Object ids = ArgArrays.resolveField(7119665038536775997L, key).get(this);
        Object[] noArgs = ArgArrays.pack();
        Method clear = ArgArrays.resolveMethod(7118234164652364635L, key);
        try {
          clear.invoke(ids, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The copy, not the live set, goes to a method with applyPluginChanges' (int, Set, byte,
      // int) shape, and that call runs after the monitor is released.
      Object[] applyArgs = ArgArrays.pack(applyKeyHigh, pending, (byte) applyKeyByte, applyKeyLow);
      Method apply = ArgArrays.resolveMethod(7118310964792408425L, key);
      try {
        apply.invoke(this, applyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Throws the exception for a null argument of the listener method with the given index.
  private static void reportNullArgument(int index) {
    // The fixed key fixes the cache slots: slotKey -941893824 and (int) key -941914809 have low 16
    // bits 0xD740 and 0x8547, whose XOR 0x5207 cancels the mask in decryptString and gives slot 0;
    // each later slotKey is one higher, giving slots 1 to 4.
    long key = 125983333778759L;
    String[] flags = PluginStateManager.flowFlags();
    String format;
    Object[] args;
    done:
    {
      IllegalArgumentException failure;
      secondMethod:
      {
        IllegalArgumentException stepFailure;
        failed:
        {
          try {
            // The format string and the first two message arguments come from slots 0, 1 and 2.
            format = decryptString(-941869020 - 24804, -941869020 - 29592, (int) key);
            args = new Object[3];
            args[0] = decryptString(-941869020 - 24803, 941869020 + 17264, (int) key);
            args[1] = decryptString(-941869020 - 24802, -941869020 - 23581, (int) key);
            // With flags null, the message is formatted with args[2] still null.
            if (flags == null) {
              break done;
            }
            // Index 1 takes the slot 4 string as the last argument; any other index takes slot 3.
            switch (index) {
              case 1:
                break secondMethod;
              default:
                break;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException e2) {
              stepFailure = e2;
              break failed;
            }
          }
          try {
            try {
              args[2] = decryptString(-941869020 - 24801, -941869020 - 29165, (int) key);
              if (flags == null) {
                break secondMethod;
              }
              break done;
            } catch (IllegalArgumentException e) {
              stepFailure = e;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(stepFailure);
        } catch (IllegalArgumentException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        args[2] = decryptString(-941869020 - 24800, 941869020 + (char) -18753, (int) key);
        break done;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    // The method ends only by throwing, on every path.
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns its argument unchanged, so every throw passThrough(e) in this class rethrows the same
   * exception object.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decrypts the string in the given slot once and caches it.
  private static String decryptString(int slotKey, int seedKey, int key) {
    // Only the low 16 bits of the XOR count, and the result must be 0 to 4 to fit the five-entry
    // tables.
    int slot = (slotKey ^ key ^ 0x5207) & 0xffff;
    // A filled slot is returned without work; two threads may both decrypt an empty slot, but the
    // steps are deterministic, so both store the same text.
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int mask;
      // The low byte of the first scrambled character picks the base from a 256-entry table, and
      // that character is then decrypted along with the rest.
      switch (chars[0] & 0xff) {
        case 0: mask = 50; break;
        case 1: mask = 106; break;
        case 2: mask = 229; break;
        case 3: mask = 129; break;
        case 4: mask = 11; break;
        case 5: mask = 165; break;
        case 6: mask = 243; break;
        case 7: mask = 111; break;
        case 8: mask = 220; break;
        case 9: mask = 213; break;
        case 10: mask = 163; break;
        case 11: mask = 107; break;
        case 12: mask = 215; break;
        case 13: mask = 183; break;
        case 14: mask = 186; break;
        case 15: mask = 237; break;
        case 16: mask = 124; break;
        case 17: mask = 99; break;
        case 18: mask = 194; break;
        case 19: mask = 28; break;
        case 20: mask = 69; break;
        case 21: mask = 248; break;
        case 22: mask = 73; break;
        case 23: mask = 228; break;
        case 24: mask = 103; break;
        case 25: mask = 184; break;
        case 26: mask = 34; break;
        case 27: mask = 176; break;
        case 28: mask = 156; break;
        case 29: mask = 49; break;
        case 30: mask = 150; break;
        case 31: mask = 137; break;
        case 32: mask = 203; break;
        case 33: mask = 18; break;
        case 34: mask = 232; break;
        case 35: mask = 72; break;
        case 36: mask = 223; break;
        case 37: mask = 238; break;
        case 38: mask = 22; break;
        case 39: mask = 23; break;
        case 40: mask = 241; break;
        case 41: mask = 12; break;
        case 42: mask = 204; break;
        case 43: mask = 192; break;
        case 44: mask = 218; break;
        case 45: mask = 234; break;
        case 46: mask = 118; break;
        case 47: mask = 146; break;
        case 48: mask = 85; break;
        case 49: mask = 57; break;
        case 50: mask = 253; break;
        case 51: mask = 197; break;
        case 52: mask = 152; break;
        case 53: mask = 58; break;
        case 54: mask = 44; break;
        case 55: mask = 100; break;
        case 56: mask = 93; break;
        case 57: mask = 250; break;
        case 58: mask = 142; break;
        case 59: mask = 8; break;
        case 60: mask = 80; break;
        case 61: mask = 47; break;
        case 62: mask = 226; break;
        case 63: mask = 136; break;
        case 64: mask = 101; break;
        case 65: mask = 67; break;
        case 66: mask = 41; break;
        case 67: mask = 126; break;
        case 68: mask = 104; break;
        case 69: mask = 121; break;
        case 70: mask = 214; break;
        case 71: mask = 148; break;
        case 72: mask = 160; break;
        case 73: mask = 177; break;
        case 74: mask = 178; break;
        case 75: mask = 174; break;
        case 76: mask = 71; break;
        case 77: mask = 14; break;
        case 78: mask = 221; break;
        case 79: mask = 158; break;
        case 80: mask = 56; break;
        case 81: mask = 181; break;
        case 82: mask = 15; break;
        case 83: mask = 139; break;
        case 84: mask = 61; break;
        case 85: mask = 222; break;
        case 86: mask = 97; break;
        case 87: mask = 95; break;
        case 88: mask = 68; break;
        case 89: mask = 155; break;
        case 90: mask = 188; break;
        case 91: mask = 254; break;
        case 92: mask = 102; break;
        case 93: mask = 87; break;
        case 94: mask = 105; break;
        case 95: mask = 9; break;
        case 96: mask = 247; break;
        case 97: mask = 24; break;
        case 98: mask = 135; break;
        case 99: mask = 151; break;
        case 100: mask = 134; break;
        case 101: mask = 240; break;
        case 102: mask = 239; break;
        case 103: mask = 53; break;
        case 104: mask = 5; break;
        case 105: mask = 246; break;
        case 106: mask = 29; break;
        case 107: mask = 175; break;
        case 108: mask = 66; break;
        case 109: mask = 249; break;
        case 110: mask = 159; break;
        case 111: mask = 62; break;
        case 112: mask = 45; break;
        case 113: mask = 63; break;
        case 114: mask = 20; break;
        case 115: mask = 27; break;
        case 116: mask = 94; break;
        case 117: mask = 113; break;
        case 118: mask = 83; break;
        case 119: mask = 172; break;
        case 120: mask = 255; break;
        case 121: mask = 157; break;
        case 122: mask = 110; break;
        case 123: mask = 173; break;
        case 124: mask = 123; break;
        case 125: mask = 30; break;
        case 126: mask = 133; break;
        case 127: mask = 17; break;
        case 128: mask = 7; break;
        case 129: mask = 64; break;
        case 130: mask = 43; break;
        case 131: mask = 187; break;
        case 132: mask = 230; break;
        case 133: mask = 38; break;
        case 134: mask = 216; break;
        case 135: mask = 26; break;
        case 136: mask = 217; break;
        case 137: mask = 36; break;
        case 138: mask = 48; break;
        case 139: mask = 51; break;
        case 140: mask = 78; break;
        case 141: mask = 252; break;
        case 142: mask = 77; break;
        case 143: mask = 46; break;
        case 144: mask = 191; break;
        case 145: mask = 132; break;
        case 146: mask = 35; break;
        case 147: mask = 37; break;
        case 148: mask = 125; break;
        case 149: mask = 153; break;
        case 150: mask = 88; break;
        case 151: mask = 109; break;
        case 152: mask = 6; break;
        case 153: mask = 161; break;
        case 154: mask = 236; break;
        case 155: mask = 189; break;
        case 156: mask = 84; break;
        case 157: mask = 138; break;
        case 158: mask = 185; break;
        case 159: mask = 170; break;
        case 160: mask = 211; break;
        case 161: mask = 115; break;
        case 162: mask = 149; break;
        case 163: mask = 91; break;
        case 164: mask = 182; break;
        case 165: mask = 89; break;
        case 166: mask = 86; break;
        case 167: mask = 242; break;
        case 168: mask = 90; break;
        case 169: mask = 251; break;
        case 170: mask = 60; break;
        case 171: mask = 3; break;
        case 172: mask = 21; break;
        case 173: mask = 224; break;
        case 174: mask = 205; break;
        case 175: mask = 10; break;
        case 176: mask = 167; break;
        case 177: mask = 144; break;
        case 178: mask = 98; break;
        case 179: mask = 202; break;
        case 180: mask = 79; break;
        case 181: mask = 245; break;
        case 182: mask = 127; break;
        case 183: mask = 108; break;
        case 184: mask = 225; break;
        case 185: mask = 140; break;
        case 186: mask = 190; break;
        case 187: mask = 143; break;
        case 188: mask = 4; break;
        case 189: mask = 19; break;
        case 190: mask = 162; break;
        case 191: mask = 196; break;
        case 192: mask = 75; break;
        case 193: mask = 13; break;
        case 194: mask = 166; break;
        case 195: mask = 180; break;
        case 196: mask = 131; break;
        case 197: mask = 169; break;
        case 198: mask = 0; break;
        case 199: mask = 59; break;
        case 200: mask = 16; break;
        case 201: mask = 82; break;
        case 202: mask = 141; break;
        case 203: mask = 42; break;
        case 204: mask = 233; break;
        case 205: mask = 212; break;
        case 206: mask = 25; break;
        case 207: mask = 206; break;
        case 208: mask = 2; break;
        case 209: mask = 76; break;
        case 210: mask = 199; break;
        case 211: mask = 154; break;
        case 212: mask = 231; break;
        case 213: mask = 112; break;
        case 214: mask = 54; break;
        case 215: mask = 70; break;
        case 216: mask = 171; break;
        case 217: mask = 201; break;
        case 218: mask = 65; break;
        case 219: mask = 96; break;
        case 220: mask = 117; break;
        case 221: mask = 208; break;
        case 222: mask = 130; break;
        case 223: mask = 119; break;
        case 224: mask = 209; break;
        case 225: mask = 145; break;
        case 226: mask = 1; break;
        case 227: mask = 120; break;
        case 228: mask = 122; break;
        case 229: mask = 179; break;
        case 230: mask = 116; break;
        case 231: mask = 55; break;
        case 232: mask = 244; break;
        case 233: mask = 207; break;
        case 234: mask = 114; break;
        case 235: mask = 195; break;
        case 236: mask = 32; break;
        case 237: mask = 31; break;
        case 238: mask = 74; break;
        case 239: mask = 39; break;
        case 240: mask = 147; break;
        case 241: mask = 210; break;
        case 242: mask = 227; break;
        case 243: mask = 81; break;
        case 244: mask = 235; break;
        case 245: mask = 92; break;
        case 246: mask = 198; break;
        case 247: mask = 168; break;
        case 248: mask = 200; break;
        case 249: mask = 52; break;
        case 250: mask = 193; break;
        case 251: mask = 33; break;
        case 252: mask = 40; break;
        case 253: mask = 164; break;
        case 254: mask = 219; break;
        default: mask = 128; break;
      }
      int base = mask;
      int mixed;
      // Even positions start from the low byte of seedKey ^ key and odd positions from its second
      // byte, each minus base and wrapped into 0 to 255; a byte of 10 with base 50 gives -40 + 256
      // = 216.
      int evenKey = ((mixed = seedKey ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char original = chars[position];
        if (parity == 0) {
          chars[position] = (char) (original ^ evenKey);
          // Each key rotates right by 3 within 8 bits and mixes in the character just decrypted,
          // so every character depends on the earlier ones of the same parity; 216 rotates to 27
          // before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // The result is interned and cached, so repeated calls for the same slot return the same
      // instance.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so nothing is checked at run time; T is inferred as
    // RuntimeException at the call sites, which lets checked throwables pass, and the
    // RuntimeException return type lets callers write throw rethrow(e) so the compiler sees that
    // path end.
    throw (T) thrown;
  }
}
