package com.intellij.ide.binding;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.trial.TrialState;
import com.intellij.ide.trial.UrlProvider;
import com.intellij.ide.consent.ActionProvider;
import com.intellij.ide.consent.ConnectionState;
import com.intellij.ide.dialogs.ActionBinder;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ide.dialogs.RemoteServiceProxy;
import com.intellij.ide.trial.statistics.SurveyOutcome;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.trial.result.Result;
import com.intellij.util.containers.ContainerUtil;

import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class TrialSurveyPresenter extends AbstractActionHandler implements SurveyCallbacks {
  private static final Logger logger;

  private final List<ListEntry> entries;
  private final RemoteServiceProxy helper;
  private final Executor executor;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Decodes the encrypted string table.
  static {
    String[] strings = new String[21];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    char chunkLength = '\u001b';
    int position = -1;
    decode:
    while (true) {
      int salt = 53;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int phaseCopy = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int end = charCount;
        char[] buffer = chars;
        int currentSalt = salt;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int endCopy = end;
            char[] bufferCopy = buffer;
            int saltCopy = currentSalt;
            end = endCopy;
            if (endCopy <= index) {
              String decoded = new String(buffer).intern();
              int remaining = end;
              switch (currentPhase) {
                case 0:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  break decode;
                default:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue decode;
                  }
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              salt = 44;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              phase = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int xorSalt = currentSalt;
          char[] target = buffer;
          int targetIndex = index;
          while (true) {
            char[] out = target;
            int outIndex = targetIndex;
            int key = xorSalt;
            char value = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 75;
                break;
              case 1:
                mask = 99;
                break;
              case 2:
                mask = 120;
                break;
              case 3:
                mask = 34;
                break;
              case 4:
                mask = 71;
                break;
              case 5:
                mask = 80;
                break;
              default:
                mask = 61;
                break;
            }
            out[outIndex] = (char) (value ^ (key ^ mask));
            index++;
            if (currentSalt != 0) {
              decoding = 1;
              break;
            }
            xorSalt = currentSalt;
            target = buffer;
            targetIndex = currentSalt;
          }
        }
      }
    }
    encryptedStrings = strings;
    decryptedStrings = new String[21];
    logger = Logger.getInstance(TrialSurveyPresenter.class);
  }

  public TrialSurveyPresenter(@NotNull int keyHigh,
                              @NotNull SessionHost sessionHost,
                              @NotNull DialogOwner owner,
                              @NotNull byte keyTag,
                              @NotNull ActionProvider actionProvider,
                              @NotNull PageModel model,
                              @NotNull List items, @NotNull Executor executor, int keyLow)
    throws IllegalAccessException {
    super(sessionHost, owner, actionProvider, (ActionContext) ArgArrays.resolveField(3242247743071437882L,
      (long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40).get(null),
      ((long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40) ^ 0x7c91fc3a4582L);
    long seed = (long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    long checkSeed = seed ^ 0x2588bb60d117L;
    long bindSeed = seed ^ 0x5842c2aef37eL;
    int bindHigh = (int) (bindSeed >>> 32);
    int bindTag = (int) (bindSeed << 32 >>> 56);
    int bindLow = (int) (bindSeed << 40 >>> 40);
    long listenSeed = seed ^ 0x5842c2aef37eL;
    int listenHigh = (int) (listenSeed >>> 32);
    int listenTag = (int) (listenSeed << 32 >>> 56);
    int listenLow = (int) (listenSeed << 40 >>> 40);
    long helperSeed = seed ^ 0x6d747b23486dL;
    long initSeed = seed ^ 0x3447e9703214L;
    boolean enabled = TimeInfo.isEnabled();

    if (sessionHost == null) {
      fail(0);
    }

    if (owner == null) {
      fail(1);
    }

    if (actionProvider == null) {
      fail(2);
    }

    if (model == null) {
      fail(3);
    }

    if (items == null) {
      fail(4);
    }

    if (executor == null) {
      fail(5);
    }

    try {
      this.executor = executor;
      Object[] os = ArgArrays.pack(items, checkSeed);
      Method method = ArgArrays.resolveMethod(3241513600846174394L, seed);
      try {
        method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      entries = new ArrayList<>();
      Object[] os1 = ArgArrays.pack(bindHigh, ArgArrays.resolveField(3242536323987684607L, seed).get(null),
        (Consumer<PageEvent>) event -> {
          try {
            long lambdaSeed = 102712208156241L;
            Object[] lambdaArgs = ArgArrays.pack(lambdaSeed ^ 0x3e140b24710L,
              ArgArrays.resolveField(7222846538139137084L, lambdaSeed).get(null), event);
            Method lambdaMethod = ArgArrays.resolveMethod(7205939109625011209L, lambdaSeed);
            try {
              lambdaMethod.invoke(model, lambdaArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, (byte) bindTag, bindLow);
      Method method1 = ArgArrays.resolveMethod(3452918840578494201L, seed);
      try {
        method1.invoke(this, os1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] os2 = ArgArrays.pack(listenHigh, ArgArrays.resolveField(3242536323987684607L, seed).get(null),
        (Consumer<PageEvent>) event -> {
          try {
            long lambdaSeed = 48064957249981L;
            Object[] lambdaArgs = ArgArrays.pack(lambdaSeed ^ 0x753d32afd8fcL,
              ArgArrays.resolveField(-301527371311420464L, lambdaSeed).get(null), event);
            Method lambdaMethod = ArgArrays.resolveMethod(-512456141507211392L, lambdaSeed);
            try {
              lambdaMethod.invoke(this, lambdaArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, (byte) listenTag, listenLow);
      Method method2 = ArgArrays.resolveMethod(3225258343019851530L, seed);
      try {
        method2.invoke(model, os2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object target1 = ArgArrays.resolveField(3241554946829214654L, seed).get(this);
      Object[] os3 = ArgArrays.pack(model);
      Method method3 = ArgArrays.resolveMethod(3443037025389881017L, seed);
      try {
        method3.invoke(target1, os3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object target2 = ArgArrays.resolveField(3241554946829214654L, seed).get(this);
      Object[] os4 = ArgArrays.pack(items);
      Method method4 = ArgArrays.resolveMethod(3207628658645538701L, seed);
      try {
        method4.invoke(target2, os4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      helper = new RemoteServiceProxy(actionProvider, helperSeed, owner, sessionHost);
      Object[] os5 = ArgArrays.pack(initSeed, sessionHost);
      Method method5 = ArgArrays.resolveMethod(3241631657879950320L, seed);
      try {
        method5.invoke(this, os5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] os6 = ArgArrays.pack();
      Method method6 = ArgArrays.resolveMethod(3442213266663243372L, seed);
      Iterator iterator;
      try {
        iterator = (Iterator) method6.invoke(items, os6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] os7 = ArgArrays.pack();
        Method method7 = ArgArrays.resolveMethod(3441792731419638936L, seed);
        boolean hasNext;
        try {
          hasNext = (Boolean) method7.invoke(iterator, os7);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] os8 = ArgArrays.pack();
          Method method8 = ArgArrays.resolveMethod(3441833296330176362L, seed);
          Object next;
          try {
            next = method8.invoke(iterator, os8);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ListEntry entry = (ListEntry) next;
          try {
            Object[] os9 = ArgArrays.pack(listenHigh, ArgArrays.resolveField(3227717145985667112L, seed).get(null),
              (Consumer<ClientSession>) session -> {
                try {
                  long lambdaSeed = 85269991000388L;
                  Object[] lambdaArgs = ArgArrays.pack(lambdaSeed ^ 0x1306bb9a2805L,
                    ArgArrays.resolveField(800882552836913150L, lambdaSeed).get(null), session);
                  Method lambdaMethod = ArgArrays.resolveMethod(583785566484250489L, lambdaSeed);
                  try {
                    lambdaMethod.invoke(this, lambdaArgs);
                    return;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              }, (byte) listenTag, listenLow);
            Method method9 = ArgArrays.resolveMethod(3225258343019851530L, seed);
            try {
              method9.invoke(entry, os9);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] os10 = ArgArrays.pack(listenHigh, ArgArrays.resolveField(3242536323987684607L, seed).get(null),
              (Consumer<PageEvent>) event -> {
                try {
                  long lambdaSeed = 31140212596533L;
                  Object[] lambdaArgs = ArgArrays.pack(lambdaSeed ^ 0x42d9a9537e74L,
                    ArgArrays.resolveField(6726396044802805080L, lambdaSeed).get(null), event);
                  Method lambdaMethod = ArgArrays.resolveMethod(6803624287900166408L, lambdaSeed);
                  try {
                    lambdaMethod.invoke(this, lambdaArgs);
                    return;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              }, (byte) listenTag, listenLow);
            Method method10 = ArgArrays.resolveMethod(3225258343019851530L, seed);
            try {
              method10.invoke(entry, os10);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] os11 = ArgArrays.pack(listenHigh, ArgArrays.resolveField(3232649733319247152L, seed).get(null),
              (Consumer<SurveyOutcome>) outcome -> {
                try {
                  long lambdaSeed = 134032575966323L;
                  Object[] lambdaArgs = ArgArrays.pack(lambdaSeed ^ 0x276d28080d32L,
                    ArgArrays.resolveField(3332083669243021265L, lambdaSeed).get(null), outcome);
                  Method lambdaMethod = ArgArrays.resolveMethod(3255312577132567118L, lambdaSeed);
                  try {
                    lambdaMethod.invoke(this, lambdaArgs);
                    return;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              }, (byte) listenTag, listenLow);
            Method method11 = ArgArrays.resolveMethod(3225258343019851530L, seed);
            try {
              method11.invoke(entry, os11);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (keyTag > 0 || !enabled) {
              break;
            }
            if (enabled) {
              continue;
            }
          } catch (IllegalArgumentException e) {
            throw wrapException(e);
          }
        }
        Object[] os8 = ArgArrays.pack(bindHigh, ArgArrays.resolveField(3232751335980021764L, seed).get(null),
          (Consumer<ActionBinder>) binder -> {
            try {
              long binderSeed = 35668454964798L;
              long contextSeed = binderSeed ^ 0x69a977b02c5fL;
              long registerSeed = binderSeed ^ 0x7efb798a5f7fL;
              Object[] contextArgs = ArgArrays.pack(contextSeed,
                ArgArrays.resolveField(8956678507053537413L, binderSeed).get(null),
                (Supplier<ActionContext>) () -> {
                  try {
                    return (ActionContext) ArgArrays.resolveField(-1139733587968976662L, 62854360986178L).get(null);
                  } catch (Throwable t) {
                    throw rethrow(t);
                  }
                });
              Method contextMethod = ArgArrays.resolveMethod(8967156152130744051L, binderSeed);
              try {
                contextMethod.invoke(binder, contextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] registerArgs = ArgArrays.pack(registerSeed,
                ArgArrays.resolveField(8966963861309450408L, binderSeed).get(null), binder);
              Method registerMethod = ArgArrays.resolveMethod(8966629935325316198L, binderSeed);
              try {
                registerMethod.invoke(model, registerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              items.forEach((Consumer<ListEntry>) item -> {
                try {
                  long itemSeed = 129700903978541L;
                  Object[] itemArgs = ArgArrays.pack(itemSeed ^ 0x2b7d9453276cL,
                    ArgArrays.resolveField(315915639221129403L, itemSeed).get(null), binder);
                  Method itemMethod = ArgArrays.resolveMethod(323287126821731445L, itemSeed);
                  try {
                    itemMethod.invoke(item, itemArgs);
                    return;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              });
            } catch (Throwable t) {
              throw rethrow(t);
            }
          }, (byte) bindTag, bindLow);
        Method method8 = ArgArrays.resolveMethod(3452918840578494201L, seed);
        try {
          method8.invoke(this, os8);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        break;
      }
      try {
        if (TrialState.current() == null) {
          return;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException e1) {
          throw wrapException(e1);
        }
      }
      TimeInfo.setEnabled(!enabled);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void requireSurveyEntry(List list, long variantSeed) {
    try {
      boolean enabled = TimeInfo.isEnabled();
      boolean found;
      l1: {
        l2: {
          IllegalArgumentException e;
          try {
            Object[] os = ArgArrays.pack();
            Method method = ArgArrays.resolveMethod(-83580877260272192L, variantSeed);
            try {
              found = (Boolean) method.invoke(list, os);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            if (!enabled) {
              break l1;
            }
            if (!found) {
              break l2;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw wrapException(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw wrapException(e);
            }
          }
          try {
            throw new IllegalArgumentException(decrypt(-698996310 - -4636, 698996310 - 2780, (int) variantSeed));
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw wrapException(e);
        }
        found = ContainerUtil.exists(list, entry -> entry instanceof LicenseItem);
      }
      try {
        if (!found) {
          throw new IllegalStateException(decrypt(-698996310 - -4637, -698996310 - 468, (int) variantSeed));
        }
        return;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void initItems(long variantSeed, SessionHost sessionHost) {
    try {
      long keyA = variantSeed ^ 0x6dbdfdf32be5L;
      long keyB = variantSeed ^ 0x4e95b7a53dc7L;
      Object[] os = ArgArrays.pack(ArgArrays.resolveField(2230514403854403168L, variantSeed).get(null), keyA,
        ArgArrays.resolveField(2227545325632955541L, variantSeed).get(null),
        (Function<ListEntry, Runnable>) entry -> {
          long unusedSeed = 113208934302338L;
          try {
            if (entry instanceof PageModel) {
              return null;
            }
          } catch (IllegalArgumentException e1) {
            throw wrapException(e1);
          }
          return () -> {
            try {
              long resetSeed = 102344734047147L;
              Object[] resetArgs = ArgArrays.pack(resetSeed ^ 0x39f31985aeaL,
                ArgArrays.resolveField(8774306892560352184L, resetSeed).get(null),
                (ListEntry) ContainerUtil.find((List) ArgArrays.resolveField(8774463712311850631L, resetSeed).get(this),
                  candidate -> candidate instanceof PageModel));
              Method resetMethod = ArgArrays.resolveMethod(8860011450170166678L, resetSeed);
              try {
                resetMethod.invoke(this, resetArgs);
                return;
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          };
        });
      Method method = ArgArrays.resolveMethod(2230455192138716284L, variantSeed);
      try {
        method.invoke(this, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] os1 = ArgArrays.pack(keyB, ArgArrays.resolveField(2225934632754668830L, variantSeed).get(null), sessionHost);
      Method method1 = ArgArrays.resolveMethod(2150566069783505595L, variantSeed);
      try {
        method1.invoke(this, os1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] os2 = ArgArrays.pack(keyB, ArgArrays.resolveField(2227545325632955541L, variantSeed).get(null),
        (ListEntry) ContainerUtil.find((List) ArgArrays.resolveField(2227141390089474474L, variantSeed).get(this),
          entry -> entry instanceof PageModel));
      Method method2 = ArgArrays.resolveMethod(2150566069783505595L, variantSeed);
      try {
        method2.invoke(this, os2);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static List collectPending(@NotNull SurveyCallbacks presenter, int keyHigh, byte keyTag, int keyLow, List items) {
    try {
      long variantSeed = (long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long keyA = variantSeed ^ 0x1477a6c51abL;
      long keyB = variantSeed ^ 0x7908d4e7f2f7L;
      int seqB = (int) (keyB >>> 32);
      int modeB = (int) (keyB << 32 >>> 56);
      int lenB = (int) (keyB << 40 >>> 40);
      boolean enabled = TimeInfo.isEnabled();
      try {
        if (presenter == null) {
          Object[] os = ArgArrays.pack(6);
          Method method = ArgArrays.resolveMethod(-5488622102082577485L, variantSeed);
          try {
            method.invoke(null, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      ArrayList list = new ArrayList<>();
      Object[] os = ArgArrays.pack();
      Method method = ArgArrays.resolveMethod(-5698098074824679099L, variantSeed);
      Iterator iterator;
      try {
        iterator = (Iterator) method.invoke(items, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] os1 = ArgArrays.pack();
        Method method1 = ArgArrays.resolveMethod(-5698514748959857743L, variantSeed);
        boolean hasNext;
        try {
          hasNext = (Boolean) method1.invoke(iterator, os1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object aux = null;
        int finished;
        if (hasNext) {
          Object[] os2 = ArgArrays.pack();
          Method method2 = ArgArrays.resolveMethod(-5698563835049629629L, variantSeed);
          try {
            aux = method2.invoke(iterator, os2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          if (finished != 0) {
            aux = list;
            if (keyHigh > 0) {
              return (List) aux;
            }
            finished = 0;
            continue;
          }
          ListEntry entry = (ListEntry) aux;
          IllegalArgumentException e;
          IllegalArgumentException e1;
          l2: {
            boolean it;
            boolean flag;
            l3: {
              l4: {
                l5: {
                  IllegalArgumentException e2;
                  try {
                    it = entry instanceof ActionHandler;
                    flag = enabled;
                    if (keyLow < 0) {
                      break l3;
                    }
                    if (!flag) {
                      break l4;
                    }
                    if (!it) {
                      break l5;
                    }
                  } catch (IllegalArgumentException e3) {
                    try {
                      throw wrapException(e3);
                    } catch (IllegalArgumentException e4) {
                      e2 = e4;
                      throw wrapException(e2);
                    }
                  }
                  try {
                    Object[] os2 = ArgArrays.pack(keyA,
                      decrypt(-1223407380 + -(char) -11534, -1223407380 + -(char) -2769, (int) variantSeed),
                      new Object[0]);
                    Method method2 = ArgArrays.resolveMethod(-5700464676609133643L, variantSeed);
                    Object text;
                    try {
                      text = method2.invoke(null, os2);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    byte mode = (byte) modeB;
                    Object[] os3 = ArgArrays.pack(presenter);
                    Method method3 = ArgArrays.resolveMethod(-5488339819209525340L, variantSeed);
                    try {
                      method3.invoke(null, os3);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    Object[] os4 = ArgArrays.pack(seqB, mode, lenB, text,
                      (Supplier<CompletionStage>) () -> presenter.startSurvey());
                    Method method4 = ArgArrays.resolveMethod(-5488723861543789010L, variantSeed);
                    Object action;
                    try {
                      action = method4.invoke(null, os4);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    Object[] os5 = ArgArrays.pack(action);
                    Method method5 = ArgArrays.resolveMethod(-5701164974571505264L, variantSeed);
                    try {
                      method5.invoke(list, os5);
                      break l5;
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                  } catch (IllegalArgumentException e3) {
                    e2 = e3;
                  }
                  throw wrapException(e2);
                }
                it = entry instanceof BannerEntry;
              }
              try {
                flag = enabled;
              } catch (IllegalArgumentException e2) {
                e = e2;
                break l2;
              }
            }
            IllegalArgumentException e2;
            IllegalArgumentException e3;
            l6: {
              l7: {
                l8: {
                  l9: {
                    try {
                      if (keyTag <= 0) {
                        break l7;
                      }
                      if (!flag) {
                        break l8;
                      }
                      if (!it) {
                        break l9;
                      }
                    } catch (IllegalArgumentException e4) {
                      e = e4;
                      break l2;
                    }
                    try {
                      Object[] os2 = ArgArrays.pack(keyA,
                        decrypt(-1223407380 + -(char) -11535, 1223407380 + (char) -8723, (int) variantSeed),
                        new Object[0]);
                      Method method2 = ArgArrays.resolveMethod(-5700464676609133643L, variantSeed);
                      Object header;
                      try {
                        header = method2.invoke(null, os2);
                      } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                      }
                      Object[] os3 = ArgArrays.pack(keyA,
                        decrypt(-1223407380 + -(char) -11536, -1223538450 - -(char) -14911, (int) variantSeed),
                        new Object[0]);
                      Method method3 = ArgArrays.resolveMethod(-5700464676609133643L, variantSeed);
                      Object content;
                      try {
                        content = method3.invoke(null, os3);
                      } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                      }
                      Object[] os4 = ArgArrays.pack(presenter);
                      Method method4 = ArgArrays.resolveMethod(-5488339819209525340L, variantSeed);
                      try {
                        method4.invoke(null, os4);
                      } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                      }
                      Object[] os5 = ArgArrays.pack(header, content,
                        (Supplier<CompletionStage>) () -> presenter.finishSurvey());
                      Method method5 = ArgArrays.resolveMethod(-5488515181500814021L, variantSeed);
                      Object action;
                      try {
                        action = method5.invoke(null, os5);
                      } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                      }
                      Object[] os6 = ArgArrays.pack(action);
                      Method method6 = ArgArrays.resolveMethod(-5701164974571505264L, variantSeed);
                      try {
                        method6.invoke(list, os6);
                      } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                      }
                    } catch (IllegalArgumentException e4) {
                      e1 = e4;
                      throw wrapException(e1);
                    }
                  }
                  it = entry instanceof LicenseItem;
                }
                try {
                  flag = enabled;
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break l6;
                }
              }
              l10: {
                try {
                  try {
                    if (!flag || !it) {
                      break l10;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break l6;
                  }
                  Object[] os2 = ArgArrays.pack(keyA,
                    decrypt(-1223407380 + -(char) -11537, 1223407380 + (char) -11223, (int) variantSeed),
                    new Object[0]);
                  Method method2 = ArgArrays.resolveMethod(-5700464676609133643L, variantSeed);
                  Object text;
                  try {
                    text = method2.invoke(null, os2);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                  byte mode = (byte) modeB;
                  Object[] os3 = ArgArrays.pack(presenter);
                  Method method3 = ArgArrays.resolveMethod(-5488339819209525340L, variantSeed);
                  try {
                    method3.invoke(null, os3);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                  Object[] os4 = ArgArrays.pack(seqB, mode, lenB, text,
                    (Supplier<CompletionStage>) () -> presenter.showLicensePage());
                  Method method4 = ArgArrays.resolveMethod(-5488723861543789010L, variantSeed);
                  Object action;
                  try {
                    action = method4.invoke(null, os4);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                  Object[] os5 = ArgArrays.pack(action);
                  Method method5 = ArgArrays.resolveMethod(-5701164974571505264L, variantSeed);
                  try {
                    ((Boolean) method5.invoke(list, os5)).booleanValue();
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                } catch (IllegalArgumentException e4) {
                  e3 = e4;
                  throw wrapException(e3);
                }
              }
              if (!enabled) {
                finished = 1;
                continue;
              }
              break;
            }
            try {
              throw wrapException(e2);
            } catch (IllegalArgumentException e4) {
              e3 = e4;
            }
            throw wrapException(e3);
          }
          try {
            throw wrapException(e);
          } catch (IllegalArgumentException e2) {
            e1 = e2;
          }
          throw wrapException(e1);
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> showLicensePage() {
    try {
      long keyA = 132725960267716L;
      long keyB = keyA ^ 0x263d67aaf685L;
      long keyC = keyA ^ 0x6e54871e019aL;
      int seqA = (int) (keyC >>> 32);
      int modeA = (int) (keyC << 32 >>> 56);
      int lenA = (int) (keyC << 40 >>> 40);
      long keyD = keyA ^ 0x5e859747367L;
      long keyE = keyA ^ 0x4d808e33d1aaL;
      boolean on = TimeInfo.isOn();
      LicenseItem license = (LicenseItem) ContainerUtil.find((List) ArgArrays.resolveField(-3050610526618543384L, keyA)
        .get(this), entry -> entry instanceof LicenseItem);
      boolean skipCheck = on;
      l1: {
        LicenseItem current;
        l2: {
          IllegalArgumentException e;
          try {
            Object[] os = ArgArrays.pack(keyB, ArgArrays.resolveField(-3050137600479137833L, keyA).get(null), license);
            Method method = ArgArrays.resolveMethod(-2983018086300655111L, keyA);
            try {
              method.invoke(this, os);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            current = license;
            if (skipCheck) {
              break l2;
            }
            Object[] os1 = ArgArrays.pack(seqA, (byte) modeA, lenA,
              ArgArrays.resolveField(-3052837364231318157L, keyA).get(null));
            Method method1 = ArgArrays.resolveMethod(-3059494650877813781L, keyA);
            LicenseItem target = current;
            Object result;
            try {
              result = method1.invoke(target, os1);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            ClientSession session = (ClientSession) result;
            Object[] os2 = ArgArrays.pack(keyD);
            Method method2 = ArgArrays.resolveMethod(-3054222256542526460L, keyA);
            Object state;
            try {
              state = method2.invoke(session, os2);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            if (state != (ConnectionState) ArgArrays.resolveField(-2987932276259685916L, keyA).get(null)) {
              break l1;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw wrapException(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw wrapException(e);
            }
          }
          try {
            current = license;
            break l2;
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw wrapException(e);
        }
        Object[] os = ArgArrays.pack(keyE);
        Method method = ArgArrays.resolveMethod(-3047739454193514000L, keyA);
        LicenseItem target = current;
        try {
          method.invoke(target, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] os = ArgArrays.pack(null);
      Method method = ArgArrays.resolveMethod(-3027319104725667518L, keyA);
      try {
        return (CompletableFuture) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> startSurvey() {
    try {
      long keyA = 65416499074078L;
      long keyB = keyA ^ 0x6527c5b0740eL;
      long keyC = keyA ^ 0x1d5fadf7b0eeL;
      int seqA = (int) (keyC >>> 32);
      int modeA = (int) (keyC << 32 >>> 56);
      int lenA = (int) (keyC << 40 >>> 40);
      long keyD = keyA ^ 0x65f53b2cb55fL;
      boolean enabled = TimeInfo.isEnabled();
      ListEntry item = (ListEntry) ContainerUtil.find((List) ArgArrays.resolveField(-7606493820543051470L, keyA).get(this),
        entry -> entry instanceof ActionHandler);
      boolean flag = enabled;
      l1: {
        l2: {
          try {
            if (!flag) {
              break l1;
            }
            if (item != null) {
              break l2;
            }
          } catch (IllegalArgumentException e) {
            throw wrapException(e);
          }
          Object[] os = ArgArrays.pack(keyB, decrypt(147846960 - (char) -22827, 147846960 - (char) -10244, (int) keyA),
            new Object[0]);
          Method method = ArgArrays.resolveMethod(-7690312028391418352L, keyA);
          String text;
          try {
            text = (String) method.invoke(null, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String message = text;
          Object[] os1 = ArgArrays.pack(ArgArrays.resolveField(-7619741731885480445L, keyA).get(null), message, seqA,
            (byte) modeA, lenA, new BannerOption[0]);
          Method method1 = ArgArrays.resolveMethod(-7619552814871466985L, keyA);
          try {
            method1.invoke(this, os1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] os2 = ArgArrays.pack(new IllegalArgumentException(message));
          Method method2 = ArgArrays.resolveMethod(-7607062331030739755L, keyA);
          try {
            return (CompletableFuture) method2.invoke(null, os2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] os = ArgArrays.pack(keyD, ArgArrays.resolveField(-7606017046632551411L, keyA).get(null), item);
        Method method = ArgArrays.resolveMethod(-7692021639382457821L, keyA);
        try {
          method.invoke(this, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] os = ArgArrays.pack(null);
      Method method = ArgArrays.resolveMethod(-7627252135124209000L, keyA);
      try {
        return (CompletableFuture) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> finishSurvey() {
    try {
      long keyA = 122125436657669L;
      long keyB = keyA ^ 0xe6f77067526L;
      int seqA = (int) (keyB >>> 32);
      int modeA = (int) (keyB << 32 >>> 56);
      int lenA = (int) (keyB << 40 >>> 40);
      long keyC = keyA ^ 0x319947590144L;
      long keyD = keyA ^ 0x79f0a7edf65bL;
      int seqB = (int) (keyD >>> 32);
      int modeB = (int) (keyD << 32 >>> 56);
      int lenB = (int) (keyD << 40 >>> 40);
      long keyE = keyA ^ 0x124c798784a6L;
      long keyF = keyA ^ 0x204aca920756L;
      int seqC = (int) (keyF >>> 32);
      int modeC = (int) (keyF << 32 >>> 56);
      int lenC = (int) (keyF << 40 >>> 40);
      long keyG = keyA ^ 0x6c15691485d7L;
      int seqD = (int) (keyG >>> 32);
      int modeD = (int) (keyG << 32 >>> 56);
      int lenD = (int) (keyG << 40 >>> 40);
      boolean on = TimeInfo.isOn();
      Object state;
      l1: {
        l2: {
          IllegalArgumentException e;
          try {
            if (!ShowTrialSurveyOption.isTrialSurveyEnabled()) {
              break l2;
            }
            Object[] os = ArgArrays.pack(seqA, (byte) modeA, lenA);
            Method method = ArgArrays.resolveMethod(2483136367499611238L, keyA);
            try {
              state = (ActionContext) method.invoke(this, os);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            if (on) {
              break l1;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw wrapException(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw wrapException(e);
            }
          }
          try {
            if (state != (ActionContext) ArgArrays.resolveField(2479667482476530349L, keyA).get(null)) {
              break l2;
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
            throw wrapException(e);
          }
          BannerEntry banner = (BannerEntry) ContainerUtil.find((List) ArgArrays.resolveField(2480104914930789673L, keyA)
            .get(this), entry -> entry instanceof BannerEntry);
          Object[] os = ArgArrays.pack(keyC, ArgArrays.resolveField(2479983279098501142L, keyA).get(null), banner);
          Method method = ArgArrays.resolveMethod(2403558251733456440L, keyA);
          try {
            method.invoke(this, os);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] os1 = ArgArrays.pack(null);
          Method method1 = ArgArrays.resolveMethod(2467368914219255427L, keyA);
          try {
            return (CompletableFuture) method1.invoke(null, os1);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        Object[] os = ArgArrays.pack(seqB, (byte) modeB, lenB, ArgArrays.resolveField(2477880516854948530L, keyA).get(null));
        Method method = ArgArrays.resolveMethod(2415947478799792390L, keyA);
        Object result;
        try {
          result = method.invoke(this, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ClientSession session = (ClientSession) result;
        Object[] os1 = ArgArrays.pack(keyE);
        Method method1 = ArgArrays.resolveMethod(2475905220094403525L, keyA);
        try {
          state = method1.invoke(session, os1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean isComplete;
      try {
        isComplete = state == (ConnectionState) ArgArrays.resolveField(2398638254974701093L, keyA).get(null);
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      CompletableFuture future;
      l3: {
        TrialSurveyPresenter target;
        l4: {
          l5: {
            IllegalArgumentException e;
            try {
              target = this;
              if (on) {
                break l4;
              }
              Object outcome = ArgArrays.resolveField(2475973671993597631L, keyA).get(null);
              Object[] os = ArgArrays.pack();
              Method method = ArgArrays.resolveMethod(2478662907312273487L, keyA);
              Object value;
              try {
                value = method.invoke(null, os);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              Object[] os1 = ArgArrays.pack(keyC, outcome, value);
              Method method1 = ArgArrays.resolveMethod(2403558251733456440L, keyA);
              TrialSurveyPresenter receiver = target;
              try {
                method1.invoke(receiver, os1);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              if (!isComplete) {
                break l5;
              }
            } catch (IllegalArgumentException e1) {
              try {
                throw wrapException(e1);
              } catch (IllegalArgumentException e2) {
                e = e2;
                throw wrapException(e);
              }
            }
            try {
              Object proxy = ArgArrays.resolveField(2483038716523650129L, keyA).get(this);
              Object[] os = ArgArrays.pack();
              Method method = ArgArrays.resolveMethod(2415173546817345052L, keyA);
              Object value;
              try {
                value = method.invoke(null, os);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              Object[] os1 = ArgArrays.pack(seqC, (byte) modeC, lenC, value);
              Method method1 = ArgArrays.resolveMethod(2482720290922286267L, keyA);
              try {
                future = (CompletableFuture) method1.invoke(proxy, os1);
                break l3;
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
            } catch (IllegalArgumentException e1) {
              e = e1;
            }
            throw wrapException(e);
          }
          target = this;
        }
        Object proxy = ArgArrays.resolveField(2483038716523650129L, keyA).get(target);
        Object[] os = ArgArrays.pack(seqD, (byte) modeD, lenD);
        Method method = ArgArrays.resolveMethod(2482665760402029386L, keyA);
        try {
          future = (CompletableFuture) method.invoke(proxy, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture later = future;
      Object[] os = ArgArrays.pack((BiFunction<Result, Throwable, Void>) (result, ex) -> {
        try {
          long keyH = 28894522874832L;
          long keyI = keyH ^ 0x63f8cc9187a7L;
          int seqE = (int) (keyI >>> 32);
          int modeE = (int) (keyI << 32 >>> 56);
          int lenE = (int) (keyI << 40 >>> 40);
          long keyJ = keyH ^ 0x44cc4bd9ba91L;
          long keyK = keyH ^ 0x49007185c9aL;
          int seqF = (int) (keyK >>> 32);
          int modeF = (int) (keyK << 32 >>> 56);
          int lenF = (int) (keyK << 40 >>> 40);
          long keyL = keyH ^ 0x1dca1bc9c6a0L;
          boolean enabled2 = TimeInfo.isEnabled();
          l6: {
            IllegalArgumentException e4;
            l7: {
              IllegalArgumentException e5;
              IllegalArgumentException e6;
              l8: {
                try {
                  if (!enabled2) {
                    break l6;
                  }
                  if (ex != null) {
                    break l7;
                  }
                } catch (IllegalArgumentException e7) {
                  try {
                    throw wrapException(e7);
                  } catch (IllegalArgumentException e8) {
                    e5 = e8;
                    break l8;
                  }
                }
                SurveyOutcome outcome;
                l9: {
                  l10: {
                    try {
                      try {
                        if (!isComplete) {
                          break l10;
                        }
                      } catch (IllegalArgumentException e7) {
                        e5 = e7;
                        break l8;
                      }
                      outcome = (SurveyOutcome) ArgArrays.resolveField(-7371069681134425124L, keyH).get(null);
                      break l9;
                    } catch (IllegalArgumentException e7) {
                      e6 = e7;
                      throw wrapException(e6);
                    }
                  }
                  outcome = (SurveyOutcome) ArgArrays.resolveField(-7376342137137319593L, keyH).get(null);
                }
                SurveyOutcome chosen = outcome;
                try {
                  Object[] os2 = ArgArrays.pack(seqE, (byte) modeE, chosen, lenE);
                  Method method2 = ArgArrays.resolveMethod(-7371679288325170355L, keyH);
                  try {
                    method2.invoke(this, os2);
                  } catch (InvocationTargetException e7) {
                    throw e7.getTargetException();
                  }
                  Object category = ArgArrays.resolveField(-7383341824407673494L, keyH).get(null);
                  Object[] os3 = ArgArrays.pack(result);
                  Method method3 = ArgArrays.resolveMethod(-7382988785411164634L, keyH);
                  Object details;
                  try {
                    details = method3.invoke(null, os3);
                  } catch (InvocationTargetException e7) {
                    throw e7.getTargetException();
                  }
                  Object[] os4 = ArgArrays.pack(keyJ, category, details);
                  Method method4 = ArgArrays.resolveMethod(-7309814797266539027L, keyH);
                  try {
                    method4.invoke(this, os4);
                  } catch (InvocationTargetException e7) {
                    throw e7.getTargetException();
                  }
                  Object[] os5 = ArgArrays.pack(ArgArrays.resolveField(-7381649939324335667L, keyH).get(null), null, seqF,
                    (byte) modeF, lenF);
                  Method method5 = ArgArrays.resolveMethod(-7371518004719601377L, keyH);
                  try {
                    method5.invoke(this, os5);
                  } catch (InvocationTargetException e7) {
                    throw e7.getTargetException();
                  }
                  if (!enabled2) {
                    break l7;
                  }
                  return null;
                } catch (IllegalArgumentException e7) {
                  e4 = e7;
                  throw wrapException(e4);
                }
              }
              try {
                throw wrapException(e5);
              } catch (IllegalArgumentException e7) {
                e6 = e7;
              }
              throw wrapException(e6);
            }
            try {
              Object category = ArgArrays.resolveField(-7383341824407673494L, keyH).get(null);
              Object[] os2 = ArgArrays.pack(null);
              Method method2 = ArgArrays.resolveMethod(-7382988785411164634L, keyH);
              Object details;
              try {
                details = method2.invoke(null, os2);
              } catch (InvocationTargetException e5) {
                throw e5.getTargetException();
              }
              Object[] os3 = ArgArrays.pack(keyJ, category, details);
              Method method3 = ArgArrays.resolveMethod(-7309814797266539027L, keyH);
              try {
                method3.invoke(this, os3);
                break l6;
              } catch (InvocationTargetException e5) {
                throw e5.getTargetException();
              }
            } catch (IllegalArgumentException e5) {
              e4 = e5;
            }
            throw wrapException(e4);
          }
          Object category = ArgArrays.resolveField(-7381649939324335667L, keyH).get(null);
          Object[] os2 = ArgArrays.pack(keyL, ex);
          Method method2 = ArgArrays.resolveMethod(-7371577697554159829L, keyH);
          Object details;
          try {
            details = method2.invoke(null, os2);
          } catch (InvocationTargetException e4) {
            throw e4.getTargetException();
          }
          Object[] os3 = ArgArrays.pack(keyJ, category, details);
          Method method3 = ArgArrays.resolveMethod(-7309814797266539027L, keyH);
          try {
            method3.invoke(this, os3);
            return null;
          } catch (InvocationTargetException e4) {
            throw e4.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, ArgArrays.resolveField(2482829445158666788L, keyA).get(this));
      Method method = ArgArrays.resolveMethod(2478446058844212373L, keyA);
      try {
        return (CompletableFuture) method.invoke(later, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static SurveyItem createAction(int keyHigh, byte keyTag, int keyLow, String text, Supplier supplier) {
    try {
      long key = (long) keyHigh << 32 | (long) keyTag << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      try {
        Object[] os = ArgArrays.pack(text, text, supplier);
        Method method = ArgArrays.resolveMethod(4693764068638056396L, key);
        SurveyItem result;
        try {
          result = (SurveyItem) method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyTag <= 0 && result == null) {
          Object[] os1 = ArgArrays.pack(7);
          Method method1 = ArgArrays.resolveMethod(4693602176912943428L, key);
          try {
            method1.invoke(null, os1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static SurveyItem createNamedAction(String id, String text, Supplier<CompletionStage<Void>> supplier) {
    return new SurveyAction(supplier, id, text);
  }

  @Override
  public void openSurveyPage(long variantSeed) {
    try {
      long keyA = variantSeed ^ 0x53e3eff11915L;
      int seqA = (int) (keyA >>> 32);
      int modeA = (int) (keyA << 32 >>> 56);
      int lenA = (int) (keyA << 40 >>> 40);
      long keyB = variantSeed ^ 0x27df3a22d889L;
      int seqB = (int) (keyB >>> 32);
      int modeB = (int) (keyB << 32 >>> 56);
      int lenB = (int) (keyB << 40 >>> 40);
      long keyC = variantSeed ^ 0x2dcad46d9be8L;
      int seqC = (int) (keyC >>> 32);
      int modeC = (int) (keyC << 32 >>> 56);
      int lenC = (int) (keyC << 40 >>> 40);
      long keyD = variantSeed ^ 0x4e917893b92bL;
      int seqD = (int) (keyD >>> 32);
      int modeD = (int) (keyD << 32 >>> 56);
      int lenD = (int) (keyD << 40 >>> 40);
      Object[] os = ArgArrays.pack(seqA, (byte) modeA, lenA);
      Method method = ArgArrays.resolveMethod(5539389391831819332L, variantSeed);
      Object owner;
      try {
        owner = method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] os1 = ArgArrays.pack(seqB, (byte) modeB, lenB);
      Method method1 = ArgArrays.resolveMethod(5538361349297333682L, variantSeed);
      UrlProvider provider;
      try {
        provider = (UrlProvider) method1.invoke(owner, os1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      UrlProvider urls = provider;
      Object[] os2 = ArgArrays.pack(seqC, (byte) modeC, lenC, ArgArrays.resolveField(5752276464794383406L, variantSeed).get(null));
      Method method2 = ArgArrays.resolveMethod(5491153848558736565L, variantSeed);
      Object sessionHost;
      try {
        sessionHost = method2.invoke(this, os2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] os3 = ArgArrays.pack((SessionHost) sessionHost, false, seqD, (byte) modeD, lenD);
      Method method3 = ArgArrays.resolveMethod(5538380058966175525L, variantSeed);
      String url;
      try {
        url = (String) method3.invoke(urls, os3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Throws the exception for a violated @NotNull contract; index 7 stands for the return value.
  private static void fail(int index) {
    long keyA = 77597757784081L;
    boolean on = TimeInfo.isOn();
    String messageTemplate;
    l1: {
      try {
        switch (index) {
          case 7:
            break;
          default:
            messageTemplate = decrypt(-583654710 - 7797, 583654710 + 7059, (int) keyA);
            break l1;
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      messageTemplate = decrypt(-583654710 - 7792, -583654710 - 5709, (int) keyA);
    }
    int size;
    l3: {
      IllegalArgumentException e;
      try {
        size = index;
        if (on) {
          break l3;
        }
        switch (size) {
          case 7:
            size = 2;
            break l3;
          default:
            break;
        }
      } catch (IllegalArgumentException e1) {
        try {
          throw wrapException(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw wrapException(e);
        }
      }
      try {
        size = 3;
        break l3;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw wrapException(e);
    }
    Object[] args;
    l5: {
      IllegalArgumentException e;
      l6: {
        IllegalArgumentException e1;
        l7: {
          l8: {
            IllegalArgumentException e2;
            l9: {
              l10: {
                IllegalArgumentException e3;
                l11: {
                  l12: {
                    IllegalArgumentException e4;
                    l13: {
                      l14: {
                        IllegalArgumentException e5;
                        l15: {
                          l16: {
                            IllegalArgumentException e6;
                            l17: {
                              l18: {
                                IllegalArgumentException e7;
                                l19: {
                                  try {
                                    args = new Object[size];
                                    if (on) {
                                      break l5;
                                    }
                                    switch (index) {
                                      case 1:
                                        break l18;
                                      case 2:
                                        break l16;
                                      case 3:
                                        break l14;
                                      case 4:
                                        break l12;
                                      case 5:
                                        break l10;
                                      case 6:
                                        break l8;
                                      case 7:
                                        break l6;
                                      default:
                                        break;
                                    }
                                  } catch (IllegalArgumentException e8) {
                                    try {
                                      throw wrapException(e8);
                                    } catch (IllegalArgumentException e9) {
                                      e7 = e9;
                                      break l19;
                                    }
                                  }
                                  try {
                                    try {
                                      args[0] = decrypt(-583654710 - 7791, -583654710 - -21108, (int) keyA);
                                      if (on) {
                                        break l18;
                                      }
                                      break l5;
                                    } catch (IllegalArgumentException e8) {
                                      e7 = e8;
                                    }
                                  } catch (IllegalArgumentException e8) {
                                    e6 = e8;
                                    break l17;
                                  }
                                }
                                try {
                                  throw wrapException(e7);
                                } catch (IllegalArgumentException e8) {
                                  e6 = e8;
                                  break l17;
                                }
                              }
                              try {
                                try {
                                  args[0] = decrypt(-583654710 - 7794, -583654710 - -17326, (int) keyA);
                                  if (on) {
                                    break l16;
                                  }
                                  break l5;
                                } catch (IllegalArgumentException e7) {
                                  e6 = e7;
                                }
                              } catch (IllegalArgumentException e7) {
                                e5 = e7;
                                break l15;
                              }
                            }
                            try {
                              throw wrapException(e6);
                            } catch (IllegalArgumentException e7) {
                              e5 = e7;
                              break l15;
                            }
                          }
                          try {
                            try {
                              args[0] = decrypt(-583654710 - 7793, 583654710 - 12350, (int) keyA);
                              if (on) {
                                break l14;
                              }
                              break l5;
                            } catch (IllegalArgumentException e6) {
                              e5 = e6;
                            }
                          } catch (IllegalArgumentException e6) {
                            e4 = e6;
                            break l13;
                          }
                        }
                        try {
                          throw wrapException(e5);
                        } catch (IllegalArgumentException e6) {
                          e4 = e6;
                          break l13;
                        }
                      }
                      try {
                        try {
                          args[0] = decrypt(-583654710 - 7788, -583654710 - -12731, (int) keyA);
                          if (on) {
                            break l12;
                          }
                          break l5;
                        } catch (IllegalArgumentException e5) {
                          e4 = e5;
                        }
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                        break l11;
                      }
                    }
                    try {
                      throw wrapException(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break l11;
                    }
                  }
                  try {
                    try {
                      args[0] = decrypt(-583654710 - 7787, 583654710 + 8755, (int) keyA);
                      if (on) {
                        break l10;
                      }
                      break l5;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break l9;
                  }
                }
                try {
                  throw wrapException(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break l9;
                }
              }
              try {
                try {
                  args[0] = decrypt(-583654710 - 7790, -583654710 - 7008, (int) keyA);
                  if (on) {
                    break l8;
                  }
                  break l5;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break l7;
              }
            }
            try {
              throw wrapException(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break l7;
            }
          }
          try {
            try {
              args[0] = decrypt(-583654710 - 7789, 583654710 + 7373, (int) keyA);
              if (on) {
                break l6;
              }
              break l5;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw wrapException(e);
          }
        }
        try {
          throw wrapException(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw wrapException(e);
        }
      }
      try {
        args[0] = decrypt(-583654710 - 7816, 583654710 - 2273, (int) keyA);
        break l5;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw wrapException(e);
    }
    l21: {
      IllegalArgumentException e;
      try {
        switch (index) {
          case 7:
            break;
          default:
            args[1] = decrypt(-583654710 - 7815, 583654710 - 18143, (int) keyA);
            if (on) {
              break;
            }
            break l21;
        }
      } catch (IllegalArgumentException e1) {
        try {
          throw wrapException(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw wrapException(e);
        }
      }
      try {
        args[1] = decrypt(-583654710 - 7818, -583654710 - -4531, (int) keyA);
        break l21;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw wrapException(e);
    }
    l23: {
      IllegalArgumentException e;
      IllegalArgumentException e1;
      l24: {
        try {
          switch (index) {
            case 6:
              break;
            case 7:
              break l23;
            default:
              args[2] = decrypt(-583654710 - 7817, -583654710 - -19635, (int) keyA);
              if (on) {
                break;
              }
              break l23;
          }
        } catch (IllegalArgumentException e2) {
          try {
            throw wrapException(e2);
          } catch (IllegalArgumentException e3) {
            e = e3;
            break l24;
          }
        }
        try {
          try {
            args[2] = decrypt(-583654710 - 7812, 583654710 - 15880, (int) keyA);
            break l23;
          } catch (IllegalArgumentException e2) {
            e = e2;
          }
        } catch (IllegalArgumentException e2) {
          e1 = e2;
          throw wrapException(e1);
        }
      }
      try {
        throw wrapException(e);
      } catch (IllegalArgumentException e2) {
        e1 = e2;
      }
      throw wrapException(e1);
    }
    RuntimeException e;
    l26: {
      String message;
      try {
        message = String.format(messageTemplate, args);
        switch (index) {
          case 7:
            break;
          default:
            e = new IllegalArgumentException(message);
            break l26;
        }
      } catch (IllegalArgumentException e1) {
        throw wrapException(e1);
      }
      e = new IllegalStateException(message);
    }
    throw e;
  }

  private static IllegalArgumentException wrapException(IllegalArgumentException exception) {
    return exception;
  }

  // Looks up an entry of the string table and decodes it on first use.
  private static String decrypt(int first, int second, int seed) {
    int slot = (first ^ seed ^ 0xffffc443) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 160; break;
        case 1: shift = 208; break;
        case 2: shift = 25; break;
        case 3: shift = 159; break;
        case 4: shift = 29; break;
        case 5: shift = 28; break;
        case 6: shift = 67; break;
        case 7: shift = 79; break;
        case 8: shift = 153; break;
        case 9: shift = 142; break;
        case 10: shift = 213; break;
        case 11: shift = 53; break;
        case 12: shift = 237; break;
        case 13: shift = 191; break;
        case 14: shift = 111; break;
        case 15: shift = 69; break;
        case 16: shift = 4; break;
        case 17: shift = 94; break;
        case 18: shift = 152; break;
        case 19: shift = 124; break;
        case 20: shift = 82; break;
        case 21: shift = 210; break;
        case 22: shift = 175; break;
        case 23: shift = 200; break;
        case 24: shift = 104; break;
        case 25: shift = 247; break;
        case 26: shift = 252; break;
        case 27: shift = 165; break;
        case 28: shift = 235; break;
        case 29: shift = 23; break;
        case 30: shift = 113; break;
        case 31: shift = 110; break;
        case 32: shift = 179; break;
        case 33: shift = 11; break;
        case 34: shift = 100; break;
        case 35: shift = 174; break;
        case 36: shift = 6; break;
        case 37: shift = 221; break;
        case 38: shift = 161; break;
        case 39: shift = 50; break;
        case 40: shift = 169; break;
        case 41: shift = 192; break;
        case 42: shift = 112; break;
        case 43: shift = 224; break;
        case 44: shift = 81; break;
        case 45: shift = 189; break;
        case 46: shift = 119; break;
        case 47: shift = 5; break;
        case 48: shift = 158; break;
        case 49: shift = 66; break;
        case 50: shift = 185; break;
        case 51: shift = 129; break;
        case 52: shift = 215; break;
        case 53: shift = 166; break;
        case 54: shift = 108; break;
        case 55: shift = 194; break;
        case 56: shift = 135; break;
        case 57: shift = 48; break;
        case 58: shift = 24; break;
        case 59: shift = 184; break;
        case 60: shift = 1; break;
        case 61: shift = 13; break;
        case 62: shift = 167; break;
        case 63: shift = 59; break;
        case 64: shift = 131; break;
        case 65: shift = 84; break;
        case 66: shift = 2; break;
        case 67: shift = 198; break;
        case 68: shift = 114; break;
        case 69: shift = 227; break;
        case 70: shift = 74; break;
        case 71: shift = 85; break;
        case 72: shift = 35; break;
        case 73: shift = 225; break;
        case 74: shift = 202; break;
        case 75: shift = 68; break;
        case 76: shift = 49; break;
        case 77: shift = 140; break;
        case 78: shift = 15; break;
        case 79: shift = 20; break;
        case 80: shift = 12; break;
        case 81: shift = 250; break;
        case 82: shift = 186; break;
        case 83: shift = 248; break;
        case 84: shift = 97; break;
        case 85: shift = 136; break;
        case 86: shift = 93; break;
        case 87: shift = 101; break;
        case 88: shift = 232; break;
        case 89: shift = 233; break;
        case 90: shift = 181; break;
        case 91: shift = 154; break;
        case 92: shift = 7; break;
        case 93: shift = 56; break;
        case 94: shift = 117; break;
        case 95: shift = 163; break;
        case 96: shift = 78; break;
        case 97: shift = 251; break;
        case 98: shift = 96; break;
        case 99: shift = 77; break;
        case 100: shift = 222; break;
        case 101: shift = 89; break;
        case 102: shift = 65; break;
        case 103: shift = 134; break;
        case 104: shift = 182; break;
        case 105: shift = 211; break;
        case 106: shift = 244; break;
        case 107: shift = 91; break;
        case 108: shift = 10; break;
        case 109: shift = 125; break;
        case 110: shift = 246; break;
        case 111: shift = 133; break;
        case 112: shift = 39; break;
        case 113: shift = 90; break;
        case 114: shift = 22; break;
        case 115: shift = 150; break;
        case 116: shift = 207; break;
        case 117: shift = 63; break;
        case 118: shift = 46; break;
        case 119: shift = 242; break;
        case 120: shift = 116; break;
        case 121: shift = 173; break;
        case 122: shift = 83; break;
        case 123: shift = 17; break;
        case 124: shift = 95; break;
        case 125: shift = 201; break;
        case 126: shift = 176; break;
        case 127: shift = 128; break;
        case 128: shift = 54; break;
        case 129: shift = 14; break;
        case 130: shift = 21; break;
        case 131: shift = 236; break;
        case 132: shift = 52; break;
        case 133: shift = 141; break;
        case 134: shift = 170; break;
        case 135: shift = 45; break;
        case 136: shift = 183; break;
        case 137: shift = 122; break;
        case 138: shift = 43; break;
        case 139: shift = 118; break;
        case 140: shift = 9; break;
        case 141: shift = 205; break;
        case 142: shift = 212; break;
        case 143: shift = 31; break;
        case 144: shift = 102; break;
        case 145: shift = 162; break;
        case 146: shift = 243; break;
        case 147: shift = 155; break;
        case 148: shift = 137; break;
        case 149: shift = 197; break;
        case 150: shift = 139; break;
        case 151: shift = 143; break;
        case 152: shift = 32; break;
        case 153: shift = 44; break;
        case 154: shift = 99; break;
        case 155: shift = 3; break;
        case 156: shift = 214; break;
        case 157: shift = 241; break;
        case 158: shift = 190; break;
        case 159: shift = 255; break;
        case 160: shift = 33; break;
        case 161: shift = 58; break;
        case 162: shift = 36; break;
        case 163: shift = 70; break;
        case 164: shift = 188; break;
        case 165: shift = 144; break;
        case 166: shift = 18; break;
        case 167: shift = 62; break;
        case 168: shift = 41; break;
        case 169: shift = 193; break;
        case 170: shift = 145; break;
        case 171: shift = 130; break;
        case 172: shift = 37; break;
        case 173: shift = 239; break;
        case 174: shift = 34; break;
        case 175: shift = 195; break;
        case 176: shift = 231; break;
        case 177: shift = 86; break;
        case 178: shift = 156; break;
        case 179: shift = 127; break;
        case 180: shift = 226; break;
        case 181: shift = 87; break;
        case 182: shift = 0; break;
        case 183: shift = 107; break;
        case 184: shift = 80; break;
        case 185: shift = 106; break;
        case 186: shift = 206; break;
        case 187: shift = 253; break;
        case 188: shift = 196; break;
        case 189: shift = 171; break;
        case 190: shift = 30; break;
        case 191: shift = 177; break;
        case 192: shift = 254; break;
        case 193: shift = 220; break;
        case 194: shift = 203; break;
        case 195: shift = 98; break;
        case 196: shift = 19; break;
        case 197: shift = 180; break;
        case 198: shift = 229; break;
        case 199: shift = 148; break;
        case 200: shift = 240; break;
        case 201: shift = 64; break;
        case 202: shift = 147; break;
        case 203: shift = 138; break;
        case 204: shift = 105; break;
        case 205: shift = 132; break;
        case 206: shift = 146; break;
        case 207: shift = 216; break;
        case 208: shift = 249; break;
        case 209: shift = 121; break;
        case 210: shift = 245; break;
        case 211: shift = 26; break;
        case 212: shift = 218; break;
        case 213: shift = 42; break;
        case 214: shift = 103; break;
        case 215: shift = 178; break;
        case 216: shift = 228; break;
        case 217: shift = 219; break;
        case 218: shift = 60; break;
        case 219: shift = 217; break;
        case 220: shift = 151; break;
        case 221: shift = 209; break;
        case 222: shift = 92; break;
        case 223: shift = 72; break;
        case 224: shift = 168; break;
        case 225: shift = 55; break;
        case 226: shift = 73; break;
        case 227: shift = 71; break;
        case 228: shift = 234; break;
        case 229: shift = 61; break;
        case 230: shift = 123; break;
        case 231: shift = 115; break;
        case 232: shift = 75; break;
        case 233: shift = 47; break;
        case 234: shift = 40; break;
        case 235: shift = 126; break;
        case 236: shift = 230; break;
        case 237: shift = 157; break;
        case 238: shift = 76; break;
        case 239: shift = 223; break;
        case 240: shift = 238; break;
        case 241: shift = 164; break;
        case 242: shift = 149; break;
        case 243: shift = 109; break;
        case 244: shift = 51; break;
        case 245: shift = 8; break;
        case 246: shift = 88; break;
        case 247: shift = 120; break;
        case 248: shift = 16; break;
        case 249: shift = 199; break;
        case 250: shift = 172; break;
        case 251: shift = 38; break;
        case 252: shift = 204; break;
        case 253: shift = 27; break;
        case 254: shift = 57; break;
        default: shift = 187; break;
      }
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = second ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int at = i;
        char value = chars[at];
        if (parity == 0) {
          chars[at] = (char) (value ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[at] = (char) (value ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
