package com.intellij.ide.remote;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

import com.intellij.ide.coroutine.ExitCheck;
import com.intellij.ide.coroutine.ApplicationService;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.coroutine.Messages2;
import com.intellij.ide.coroutine.ModelKind;
import com.intellij.ide.dialogs.ErrorReporter;
import com.intellij.ide.dialogs.ApplicationCallback;
import com.intellij.ide.pluginmeta.ConnectionInfo;
import com.intellij.ide.pluginmeta.RemoteSessionInfo;
import com.intellij.ide.pluginmeta.PluginInfo;
import com.jetbrains.codeWithMe.model.ArgArrays;

public class ClientProjectLauncher extends StartupLauncher {
  private final ExitCheck sessionState;
  private final ApplicationService sessionFactory;
  private final Messages2 connector;
  private final BiConsumer<? super Project, Boolean> onProjectOpened;
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;
  private final Future<? extends Project> projectFuture;
  private final SessionHost host;
  private final String sessionName;
  private final File cacheFile;
  private final Collection<PluginInfo> descriptors;
  private final String key;
  private volatile boolean initialized;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    // first pass over the packed string table; decodeString finishes each entry on demand
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0015';
    int offset = -1;
    int xorKey = 106;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:
            mask = 37;
            break;
          case 1:
            mask = 124;
            break;
          case 2:
            mask = 14;
            break;
          case 3:
            mask = 21;
            break;
          case 4:
            mask = 62;
            break;
          case 5:
            mask = 58;
            break;
          default:
            mask = 23;
            break;
        }
        chars[position] = (char) (chars[position] ^ (xorKey ^ mask));
        position++;
      } while (position < chars.length);
      decoded[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      xorKey = 80;
      lastBlock = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[13];
  }

  public ClientProjectLauncher(SessionHost host, int sessionIndex, String sessionName, long seed, Collection descriptors, String key, Future projectFuture, BiConsumer onProjectOpened, @NotNull BiConsumer onLicensed, @NotNull File cacheFile) {
    super((int) ((seed ^ 0x3a1fb6e4384aL) >>> 32), new LazyHolder(() -> null), (byte) ((seed ^ 0x3a1fb6e4384aL) << 32 >>> 56),
        (int) ((seed ^ 0x3a1fb6e4384aL) << 40 >>> 40));
    long sessionSeed = seed ^ 0x3fa93508cc7aL;
    long stateSeed = seed ^ 0x45a927a93ee6L;
    long querySeed = seed ^ 0x6e40b6a15088L;
    int queryHigh = (int) (querySeed >>> 32);
    int queryMiddle = (int) (querySeed << 32 >>> 56);
    int queryLow = (int) (querySeed << 40 >>> 40);
    long connectionSeed = seed ^ 0x11a561c1b76bL;
    int connectionHigh = (int) (connectionSeed >>> 32);
    int connectionMiddle = (int) (connectionSeed << 32 >>> 56);
    int connectionLow = (int) (connectionSeed << 40 >>> 40);
    long connectorSeed = seed ^ 0x3b5913c6278cL;
    if (cacheFile == null) {
      reportError(0);
    }
    try {
      ArgArrays.resolveField(-4610939377859927474L, seed).setBoolean(this, true);
      this.host = host;
      this.key = key;
      Object[] copyArgs = ArgArrays.pack(descriptors);
      Method copyMethod = ArgArrays.resolveMethod(-4366874189065206358L, seed);
      Collection copied;
      try {
        copied = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.descriptors = copied;
      this.projectFuture = projectFuture;
      this.sessionName = sessionName;
      this.cacheFile = cacheFile;
      this.sessionFactory = new DefaultSession(host, sessionSeed, sessionName, sessionIndex);
      this.sessionState = new ExitCheck(stateSeed, host);
      Object[] queryArgs = ArgArrays.pack(queryHigh, (byte) queryMiddle, queryLow);
      Method queryMethod = ArgArrays.resolveMethod(-4324317736008468066L, seed);
      String address;
      try {
        address = (String) queryMethod.invoke(host, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.connector = new ErrorReporter(connectorSeed, new ConnectionInfo(connectionHigh, (byte) connectionMiddle, address, connectionLow));
      this.onProjectOpened = onProjectOpened;
      this.onLicensed = onLicensed;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected boolean isInitialized(int high, byte middle, int low) {
    try {
      return ArgArrays.resolveField(7931577047641410654L, (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40).getBoolean(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public Messages2 getConnector(int high, byte middle, int low) {
    try {
      return (Messages2) ArgArrays.resolveField(-7513813276694115722L, (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40).get(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  @NotNull
  public ExitCheck getSessionState(long seed) {
    try {
      try {
        ExitCheck state = (ExitCheck) ArgArrays.resolveField(4214702320193433375L, seed).get(this);
        if (seed > 0L && state == null) {
          Object[] errorArgs = ArgArrays.pack(1);
          Method errorMethod = ArgArrays.resolveMethod(4215234795058525945L, seed);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return state;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public String getSessionName(long seed) {
    try {
      Object[] nameArgs = ArgArrays.pack(seed ^ 0x297a560883f2L,
          decodeString(1686608760 + (char) -28204, -1686608760 + -(char) -20188, (int) seed),
          new Object[]{});
      Method nameMethod = ArgArrays.resolveMethod(7114220289414144492L, seed);
      try {
        return (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  @NotNull
  public ApplicationService getSessionHandler(long seed) {
    try {
      try {
        ApplicationService handler = (ApplicationService) ArgArrays.resolveField(5401560330795258464L, seed).get(this);
        if (seed > 0L && handler == null) {
          Object[] errorArgs = ArgArrays.pack(2);
          Method errorMethod = ArgArrays.resolveMethod(5401501259127588467L, seed);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return handler;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected final boolean allowsReconnect(long seed) {
    return false;
  }

  @Override
  public void start(@NotNull long seed, @NotNull ModelKind model) {
    try {
      long entriesSeed = seed ^ 0x555e9569d35fL;
      long collectSeed = seed ^ 0x78dd2d8297ecL;
      long emptySeed = seed ^ 0x4c2402ce6905L;
      long delaySeed = seed ^ 0x1e1486342815L;
      long scheduleSeed = seed ^ 0x19d48f989a92L;
      long entrySeed = seed ^ 0x47989e993114L;
      int entryHigh = (int) (entrySeed >>> 32);
      int entryMiddle = (int) (entrySeed << 32 >>> 56);
      int entryLow = (int) (entrySeed << 40 >>> 40);
      long dispatchSeed = seed ^ 0x30429379bb49L;
      String[] flags = StartupLauncher.currentFlags();
      if (flags != null && model == null) {
        Object[] errorArgs = ArgArrays.pack(3);
        Method errorMethod = ArgArrays.resolveMethod(4926572642574403800L, seed);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        Object[] prepareArgs = ArgArrays.pack();
        Method prepareMethod = ArgArrays.resolveMethod(5119093204936435713L, seed);
        try {
          prepareMethod.invoke(model, prepareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        // runs whether or not the call on the model failed
        finish: {
          Object[] entriesArgs = ArgArrays.pack(entriesSeed, (Iterable<Object>) () -> {
            try {
              long lambdaSeed = 67038873077869L;
              Object source = ArgArrays.resolveField(5397663225356061013L, lambdaSeed).get(this);
              Object[] elementsArgs = ArgArrays.pack();
              Method elementsMethod = ArgArrays.resolveMethod(5278047656565721050L, lambdaSeed);
              Object elements;
              try {
                elements = elementsMethod.invoke(source, elementsArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] mapArgs = ArgArrays.pack(elements, (Function<PluginInfo, ModelEntry>) descriptor -> {
                try {
                  long descriptorSeed = 102162644089673L;
                  return new ModelEntry(this, descriptor, descriptorSeed ^ 0x19abce0e7158L,
                      new RemoteSessionInfo(descriptor,
                          (String) ArgArrays.resolveField(4165519206610017489L, descriptorSeed).get(this),
                          (File) ArgArrays.resolveField(4165428337160024134L, descriptorSeed).get(this),
                          descriptorSeed ^ 0x7f3eef2a273dL));
                } catch (Throwable e) {
                  throw sneakyThrow(e);
                }
              });
              Method mapMethod = ArgArrays.resolveMethod(5311498422510092049L, lambdaSeed);
              try {
                return (Iterator) mapMethod.invoke(null, mapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          });
          Method entriesMethod = ArgArrays.resolveMethod(5128997823741164423L, seed);
          try {
            entriesMethod.invoke(this, entriesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] collectArgs = ArgArrays.pack(true, collectSeed, null);
          Method collectMethod = ArgArrays.resolveMethod(5119302455318597912L, seed);
          Collection collected;
          try {
            collected = (Collection) collectMethod.invoke(this, collectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ArgArrays.resolveField(5119143993750262123L, seed).setBoolean(this, true);
          Object result = collected;
          if (seed >= 0L) {
            if (flags != null) {
              Object[] emptyArgs = ArgArrays.pack();
              Method emptyMethod = ArgArrays.resolveMethod(5124221139027484869L, seed);
              boolean empty;
              try {
                empty = (Boolean) emptyMethod.invoke(collected, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (empty) {
                Object[] noticeArgs = ArgArrays.pack(ArgArrays.resolveField(5122760284348549664L, seed).get(null), emptySeed);
                Method noticeMethod = ArgArrays.resolveMethod(5128912077882746374L, seed);
                try {
                  noticeMethod.invoke(this, noticeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flags != null) {
                  break finish;
                }
              }
              Object scheduler = ArgArrays.resolveField(5119230000085504150L, seed).get(this);
              Object[] delayArgs = ArgArrays.pack(delaySeed);
              Method delayMethod = ArgArrays.resolveMethod(5119452008835542787L, seed);
              long delay;
              try {
                delay = (Long) delayMethod.invoke(null, delayArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] scheduleArgs = ArgArrays.pack(Math.min(Math.max(5000L, delay), 900000L), this, scheduleSeed);
              Method scheduleMethod = ArgArrays.resolveMethod(5144961298152720884L, seed);
              try {
                scheduleMethod.invoke(scheduler, scheduleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] iteratorArgs = ArgArrays.pack();
              Method iteratorMethod = ArgArrays.resolveMethod(5154436140188617069L, seed);
              Object iterator;
              try {
                iterator = iteratorMethod.invoke(collected, iteratorArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] firstArgs = ArgArrays.pack();
              Method firstMethod = ArgArrays.resolveMethod(5155383221280530210L, seed);
              try {
                result = firstMethod.invoke(iterator, firstArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            ModelEntry entry = (ModelEntry) result;
            Object[] hostArgs = ArgArrays.pack(entryHigh, (byte) entryMiddle, entryLow);
            Method hostMethod = ArgArrays.resolveMethod(5121821678481950827L, seed);
            try {
              result = hostMethod.invoke(entry, hostArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          SessionHost target = (SessionHost) result;
          Object[] dispatchArgs = ArgArrays.pack(ArgArrays.resolveField(4926737702762771837L, seed).get(this), (ApplicationCallback) application -> {
            try {
              long callbackSeed = 116750689569843L;
              Object[] connectArgs = ArgArrays.pack(application, callbackSeed ^ 0x3ca292a457aaL, target, null);
              Method connectMethod = ArgArrays.resolveMethod(994285652426691231L, callbackSeed);
              try {
                connectMethod.invoke(this, connectArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }, dispatchSeed);
          Method dispatchMethod = ArgArrays.resolveMethod(4956235414951178764L, seed);
          try {
            dispatchMethod.invoke(null, dispatchArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected final void setReady(int high, byte middle, int low) {
    try {
      long seed = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
      Object[] readyArgs = ArgArrays.pack(seed ^ 0x18f467bcba0L, false);
      Method readyMethod = ArgArrays.resolveMethod(7820784431332173584L, seed);
      try {
        readyMethod.invoke(this, readyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected final void setActive(long seed) {
    try {
      Object[] activeArgs = ArgArrays.pack(seed ^ 0x553a456ba2cfL, true);
      Method activeMethod = ArgArrays.resolveMethod(425122546017750655L, seed);
      try {
        activeMethod.invoke(this, activeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void closeProject(long seed, boolean active) {
    String[] flags = StartupLauncher.currentFlags();
    try {
      Object future = ArgArrays.resolveField(-6400899451484432887L, seed).get(this);
      Object[] getArgs = ArgArrays.pack(10L, TimeUnit.MILLISECONDS);
      Method getMethod = ArgArrays.resolveMethod(-6617872440521986603L, seed);
      Object value;
      try {
        value = getMethod.invoke(future, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) value;
      if (flags != null && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Object[] laterArgs = flags;
        if (seed >= 0L) {
          if (laterArgs != null && application == null) {
            return;
          }
          laterArgs = ArgArrays.pack((Runnable) () -> {
            try {
              long notifySeed = 77936927561831L;
              try {
                if (!project.isDisposed()) {
                  Object listener = ArgArrays.resolveField(-2674851050484743465L, notifySeed).get(this);
                  Object[] acceptArgs = ArgArrays.pack(project, Boolean.valueOf(active));
                  Method acceptMethod = ArgArrays.resolveMethod(-2745499144734351089L, notifySeed);
                  try {
                    acceptMethod.invoke(listener, acceptArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } catch (IllegalArgumentException e) {
                throw passThrough(e);
              }
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }, ModalityState.nonModal());
        }
        Method laterMethod = ArgArrays.resolveMethod(-6594508445049612208L, seed);
        try {
          laterMethod.invoke(application, laterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable e) {
    }
  }

  @Override
  @NotNull
  public Deferred launchAsync(long seed) {
    try {
      long superSeed = seed ^ 0L;
      long mapSeed = seed ^ 0x6c3f5b8bc5a5L;
      String[] flags = StartupLauncher.currentFlags();
      Deferred deferred = super.launchAsync(superSeed);
      keep: {
        Object state = ArgArrays.resolveField(-1519604262235644981L, seed).get(this);
        Object[] readyArgs = ArgArrays.pack();
        Method readyMethod = ArgArrays.resolveMethod(-1601935740589261418L, seed);
        boolean ready;
        try {
          ready = (Boolean) readyMethod.invoke(state, readyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null) {
          if (!ready) {
            break keep;
          }
          Object current = ArgArrays.resolveField(-1519604262235644981L, seed).get(this);
          Object[] licensedArgs = ArgArrays.pack();
          Method licensedMethod = ArgArrays.resolveMethod(-1551336014968024316L, seed);
          try {
            ready = (Boolean) licensedMethod.invoke(current, licensedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!ready) {
          Object[] mapArgs = ArgArrays.pack(mapSeed, GlobalScope.INSTANCE, deferred, (Function<Object, Object>) value -> {
            try {
              long licenseSeed = 128549028371021L;
              String[] callFlags = StartupLauncher.currentFlags();
              if (callFlags == null) {
                return value;
              }
              if (value instanceof LicensingFacade) {
                try {
                  Object future = ArgArrays.resolveField(1785776181688642026L, licenseSeed).get(this);
                  Object[] getArgs = ArgArrays.pack();
                  Method getMethod = ArgArrays.resolveMethod(1755874803953562045L, licenseSeed);
                  Object projectValue;
                  try {
                    projectValue = getMethod.invoke(future, getArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Project project = (Project) projectValue;
                  Application application = ApplicationManager.getApplication();
                  Object[] laterArgs = ArgArrays.pack((Runnable) () -> {
                    try {
                      long acceptSeed = 5411218973083L;
                      Object listener = ArgArrays.resolveField(-2081439481119760842L, acceptSeed).get(this);
                      Object[] acceptArgs = ArgArrays.pack(project, (LicensingFacade) value);
                      Method acceptMethod = ArgArrays.resolveMethod(-2298448677455177485L, acceptSeed);
                      try {
                        acceptMethod.invoke(listener, acceptArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable e) {
                      throw sneakyThrow(e);
                    }
                  }, ModalityState.any());
                  Method laterMethod = ArgArrays.resolveMethod(1988532368790628275L, licenseSeed);
                  try {
                    laterMethod.invoke(application, laterArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable e) {
                }
              }
              return value;
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          });
          Method mapMethod = ArgArrays.resolveMethod(-1551111410001827507L, seed);
          Deferred mapped;
          try {
            mapped = (Deferred) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (seed >= 0L && mapped == null) {
            Object[] errorArgs = ArgArrays.pack(5);
            Method errorMethod = ArgArrays.resolveMethod(-1519756411217992082L, seed);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return mapped;
        }
      }
      if (deferred == null) {
        Object[] errorArgs = ArgArrays.pack(4);
        Method errorMethod = ArgArrays.resolveMethod(-1519756411217992082L, seed);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return deferred;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected void resetState(long seed) {
    try {
      long releaseSeed = seed ^ 0x7a681c546c93L;
      int releaseHigh = (int) (releaseSeed >>> 32);
      int releaseMiddle = (int) (releaseSeed << 32 >>> 56);
      int releaseLow = (int) (releaseSeed << 40 >>> 40);
      long superSeed = seed ^ 0L;
      try {
        ArgArrays.resolveField(6098378444468778733L, seed).setBoolean(this, false);
        Object[] releaseArgs = ArgArrays.pack(ArgArrays.resolveField(6337732334440250205L, seed).get(this), releaseHigh, (byte) releaseMiddle, releaseLow);
        Method releaseMethod = ArgArrays.resolveMethod(6327633807917809147L, seed);
        try {
          releaseMethod.invoke(null, releaseArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.resetState(superSeed);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // builds the formatted message for an invalid call and throws it
  private static void reportError(int code) {
    try {
      long seed = 82401175246679L;
      String[] flags = StartupLauncher.currentFlags();
      String format;
      switch (code) {
        case 1:
        case 2:
        case 4:
        case 5:
          format = decodeString(-2067236040 + -(char) -24258, -2067236040 + -(char) -13980, (int) seed);
          break;
        default:
          format = decodeString(-2067236040 + -(char) -24259, 2067236040 + (char) -27878, (int) seed);
          break;
      }
      int size = code;
      if (flags != null) {
        switch (code) {
          case 1:
          case 2:
          case 4:
          case 5:
            size = 2;
            break;
          default:
            size = 3;
            break;
        }
      }
      Object[] args = new Object[size];
      if (flags != null) {
        switch (code) {
          case 1:
          case 2:
          case 4:
          case 5:
            args[0] = decodeString(-2067236040 + -(char) -24260, 2067236040 + (char) -5582, (int) seed);
            break;
          case 3:
            args[0] = decodeString(-2067236040 + -(char) -24263, -2067236040 - 32594, (int) seed);
            break;
          default:
            args[0] = decodeString(-2067236040 + -(char) -24261, 2067236040 + (char) -7041, (int) seed);
            break;
        }
      }
      // without flags the cases below run on into one another
      switch (code) {
        default:
          args[1] = decodeString(-2067236040 + -(char) -24262, 2067236040 + (char) -16607, (int) seed);
          if (flags != null) {
            break;
          }
        case 1:
          args[1] = decodeString(-2067236040 + -(char) -24249, -2067236040 + -(char) -9782, (int) seed);
          if (flags != null) {
            break;
          }
        case 2:
          args[1] = decodeString(-2067236040 + -(char) -24248, 2067236040 + (char) -19410, (int) seed);
          if (flags != null) {
            break;
          }
        case 4:
        case 5:
          args[1] = decodeString(-2067236040 + -(char) -24251, -2067236040 + -(char) -15890, (int) seed);
          break;
      }
      switch (code) {
        default:
          args[2] = decodeString(-2067236040 + -(char) -24250, 2067236040 + 31986, (int) seed);
          if (flags != null) {
            break;
          }
        case 1:
        case 2:
        case 4:
        case 5:
          if (flags != null) {
            break;
          }
        case 3:
          args[2] = decodeString(-2067236040 + -(char) -24253, 2067236040 + (char) -15072, (int) seed);
          break;
      }
      String message = String.format(format, args);
      RuntimeException error;
      switch (code) {
        case 1:
        case 2:
        case 4:
        case 5:
          error = new IllegalStateException(message);
          break;
        default:
          error = new IllegalArgumentException(message);
          break;
      }
      throw error;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static Throwable passThrough(Throwable e) {
    return e;
  }

  private static String decodeString(int slotKey, int cipherKey, int seed) {
    int slot = (slotKey ^ seed ^ 0x4eae) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 58;
          break;
        case 1:
          shift = 136;
          break;
        case 2:
          shift = 80;
          break;
        case 3:
          shift = 76;
          break;
        case 4:
          shift = 187;
          break;
        case 5:
          shift = 121;
          break;
        case 6:
          shift = 254;
          break;
        case 7:
          shift = 60;
          break;
        case 8:
          shift = 253;
          break;
        case 9:
          shift = 68;
          break;
        case 10:
          shift = 175;
          break;
        case 11:
          shift = 55;
          break;
        case 12:
          shift = 100;
          break;
        case 13:
          shift = 246;
          break;
        case 14:
          shift = 152;
          break;
        case 15:
          shift = 78;
          break;
        case 16:
          shift = 112;
          break;
        case 17:
          shift = 31;
          break;
        case 18:
          shift = 0;
          break;
        case 19:
          shift = 236;
          break;
        case 20:
          shift = 238;
          break;
        case 21:
          shift = 242;
          break;
        case 22:
          shift = 166;
          break;
        case 23:
          shift = 255;
          break;
        case 24:
          shift = 38;
          break;
        case 25:
          shift = 105;
          break;
        case 26:
          shift = 226;
          break;
        case 27:
          shift = 164;
          break;
        case 28:
          shift = 190;
          break;
        case 29:
          shift = 9;
          break;
        case 30:
          shift = 36;
          break;
        case 31:
          shift = 211;
          break;
        case 32:
          shift = 198;
          break;
        case 33:
          shift = 141;
          break;
        case 34:
          shift = 86;
          break;
        case 35:
          shift = 222;
          break;
        case 36:
          shift = 204;
          break;
        case 37:
          shift = 251;
          break;
        case 38:
          shift = 122;
          break;
        case 39:
          shift = 12;
          break;
        case 40:
          shift = 74;
          break;
        case 41:
          shift = 139;
          break;
        case 42:
          shift = 56;
          break;
        case 43:
          shift = 239;
          break;
        case 44:
          shift = 168;
          break;
        case 45:
          shift = 107;
          break;
        case 46:
          shift = 169;
          break;
        case 47:
          shift = 167;
          break;
        case 48:
          shift = 145;
          break;
        case 49:
          shift = 98;
          break;
        case 50:
          shift = 48;
          break;
        case 51:
          shift = 95;
          break;
        case 52:
          shift = 28;
          break;
        case 53:
          shift = 117;
          break;
        case 54:
          shift = 230;
          break;
        case 55:
          shift = 227;
          break;
        case 56:
          shift = 109;
          break;
        case 57:
          shift = 155;
          break;
        case 58:
          shift = 170;
          break;
        case 59:
          shift = 22;
          break;
        case 60:
          shift = 157;
          break;
        case 61:
          shift = 248;
          break;
        case 62:
          shift = 46;
          break;
        case 63:
          shift = 173;
          break;
        case 64:
          shift = 233;
          break;
        case 65:
          shift = 135;
          break;
        case 66:
          shift = 149;
          break;
        case 67:
          shift = 102;
          break;
        case 68:
          shift = 128;
          break;
        case 69:
          shift = 3;
          break;
        case 70:
          shift = 229;
          break;
        case 71:
          shift = 215;
          break;
        case 72:
          shift = 148;
          break;
        case 73:
          shift = 207;
          break;
        case 74:
          shift = 146;
          break;
        case 75:
          shift = 63;
          break;
        case 76:
          shift = 71;
          break;
        case 77:
          shift = 24;
          break;
        case 78:
          shift = 61;
          break;
        case 79:
          shift = 243;
          break;
        case 80:
          shift = 193;
          break;
        case 81:
          shift = 114;
          break;
        case 82:
          shift = 18;
          break;
        case 83:
          shift = 49;
          break;
        case 84:
          shift = 90;
          break;
        case 85:
          shift = 6;
          break;
        case 86:
          shift = 241;
          break;
        case 87:
          shift = 14;
          break;
        case 88:
          shift = 200;
          break;
        case 89:
          shift = 19;
          break;
        case 90:
          shift = 137;
          break;
        case 91:
          shift = 220;
          break;
        case 92:
          shift = 212;
          break;
        case 93:
          shift = 11;
          break;
        case 94:
          shift = 33;
          break;
        case 95:
          shift = 180;
          break;
        case 96:
          shift = 7;
          break;
        case 97:
          shift = 131;
          break;
        case 98:
          shift = 213;
          break;
        case 99:
          shift = 21;
          break;
        case 100:
          shift = 249;
          break;
        case 101:
          shift = 134;
          break;
        case 102:
          shift = 89;
          break;
        case 103:
          shift = 57;
          break;
        case 104:
          shift = 129;
          break;
        case 105:
          shift = 178;
          break;
        case 106:
          shift = 88;
          break;
        case 107:
          shift = 34;
          break;
        case 108:
          shift = 84;
          break;
        case 109:
          shift = 50;
          break;
        case 110:
          shift = 203;
          break;
        case 111:
          shift = 218;
          break;
        case 112:
          shift = 72;
          break;
        case 113:
          shift = 202;
          break;
        case 114:
          shift = 43;
          break;
        case 115:
          shift = 140;
          break;
        case 116:
          shift = 186;
          break;
        case 117:
          shift = 67;
          break;
        case 118:
          shift = 160;
          break;
        case 119:
          shift = 172;
          break;
        case 120:
          shift = 209;
          break;
        case 121:
          shift = 171;
          break;
        case 122:
          shift = 189;
          break;
        case 123:
          shift = 205;
          break;
        case 124:
          shift = 182;
          break;
        case 125:
          shift = 116;
          break;
        case 126:
          shift = 42;
          break;
        case 127:
          shift = 223;
          break;
        case 128:
          shift = 191;
          break;
        case 129:
          shift = 153;
          break;
        case 130:
          shift = 159;
          break;
        case 131:
          shift = 82;
          break;
        case 132:
          shift = 197;
          break;
        case 133:
          shift = 224;
          break;
        case 134:
          shift = 83;
          break;
        case 135:
          shift = 196;
          break;
        case 136:
          shift = 221;
          break;
        case 137:
          shift = 165;
          break;
        case 138:
          shift = 132;
          break;
        case 139:
          shift = 123;
          break;
        case 140:
          shift = 103;
          break;
        case 141:
          shift = 192;
          break;
        case 142:
          shift = 138;
          break;
        case 143:
          shift = 127;
          break;
        case 144:
          shift = 232;
          break;
        case 145:
          shift = 119;
          break;
        case 146:
          shift = 120;
          break;
        case 147:
          shift = 106;
          break;
        case 148:
          shift = 231;
          break;
        case 149:
          shift = 8;
          break;
        case 150:
          shift = 235;
          break;
        case 151:
          shift = 130;
          break;
        case 152:
          shift = 133;
          break;
        case 153:
          shift = 217;
          break;
        case 154:
          shift = 247;
          break;
        case 155:
          shift = 188;
          break;
        case 156:
          shift = 64;
          break;
        case 157:
          shift = 37;
          break;
        case 158:
          shift = 4;
          break;
        case 159:
          shift = 115;
          break;
        case 160:
          shift = 143;
          break;
        case 161:
          shift = 27;
          break;
        case 162:
          shift = 111;
          break;
        case 163:
          shift = 162;
          break;
        case 164:
          shift = 219;
          break;
        case 165:
          shift = 77;
          break;
        case 166:
          shift = 5;
          break;
        case 167:
          shift = 174;
          break;
        case 168:
          shift = 147;
          break;
        case 169:
          shift = 244;
          break;
        case 170:
          shift = 156;
          break;
        case 171:
          shift = 110;
          break;
        case 172:
          shift = 245;
          break;
        case 173:
          shift = 23;
          break;
        case 174:
          shift = 195;
          break;
        case 175:
          shift = 97;
          break;
        case 176:
          shift = 13;
          break;
        case 177:
          shift = 30;
          break;
        case 178:
          shift = 210;
          break;
        case 179:
          shift = 85;
          break;
        case 180:
          shift = 91;
          break;
        case 181:
          shift = 126;
          break;
        case 182:
          shift = 250;
          break;
        case 183:
          shift = 183;
          break;
        case 184:
          shift = 45;
          break;
        case 185:
          shift = 144;
          break;
        case 186:
          shift = 234;
          break;
        case 187:
          shift = 104;
          break;
        case 188:
          shift = 184;
          break;
        case 189:
          shift = 208;
          break;
        case 190:
          shift = 161;
          break;
        case 191:
          shift = 108;
          break;
        case 192:
          shift = 32;
          break;
        case 193:
          shift = 237;
          break;
        case 194:
          shift = 59;
          break;
        case 195:
          shift = 201;
          break;
        case 196:
          shift = 96;
          break;
        case 197:
          shift = 124;
          break;
        case 198:
          shift = 16;
          break;
        case 199:
          shift = 1;
          break;
        case 200:
          shift = 158;
          break;
        case 201:
          shift = 199;
          break;
        case 202:
          shift = 52;
          break;
        case 203:
          shift = 151;
          break;
        case 204:
          shift = 25;
          break;
        case 205:
          shift = 252;
          break;
        case 206:
          shift = 94;
          break;
        case 207:
          shift = 40;
          break;
        case 208:
          shift = 206;
          break;
        case 209:
          shift = 101;
          break;
        case 210:
          shift = 181;
          break;
        case 211:
          shift = 194;
          break;
        case 212:
          shift = 62;
          break;
        case 213:
          shift = 69;
          break;
        case 214:
          shift = 53;
          break;
        case 215:
          shift = 185;
          break;
        case 216:
          shift = 225;
          break;
        case 217:
          shift = 29;
          break;
        case 218:
          shift = 228;
          break;
        case 219:
          shift = 66;
          break;
        case 220:
          shift = 44;
          break;
        case 221:
          shift = 79;
          break;
        case 222:
          shift = 99;
          break;
        case 223:
          shift = 73;
          break;
        case 224:
          shift = 142;
          break;
        case 225:
          shift = 93;
          break;
        case 226:
          shift = 51;
          break;
        case 227:
          shift = 70;
          break;
        case 228:
          shift = 54;
          break;
        case 229:
          shift = 39;
          break;
        case 230:
          shift = 81;
          break;
        case 231:
          shift = 75;
          break;
        case 232:
          shift = 41;
          break;
        case 233:
          shift = 214;
          break;
        case 234:
          shift = 20;
          break;
        case 235:
          shift = 26;
          break;
        case 236:
          shift = 92;
          break;
        case 237:
          shift = 125;
          break;
        case 238:
          shift = 47;
          break;
        case 239:
          shift = 2;
          break;
        case 240:
          shift = 65;
          break;
        case 241:
          shift = 15;
          break;
        case 242:
          shift = 87;
          break;
        case 243:
          shift = 216;
          break;
        case 244:
          shift = 17;
          break;
        case 245:
          shift = 177;
          break;
        case 246:
          shift = 154;
          break;
        case 247:
          shift = 163;
          break;
        case 248:
          shift = 179;
          break;
        case 249:
          shift = 118;
          break;
        case 250:
          shift = 10;
          break;
        case 251:
          shift = 113;
          break;
        case 252:
          shift = 35;
          break;
        case 253:
          shift = 176;
          break;
        case 254:
          shift = 240;
          break;
        default:
          shift = 150;
          break;
      }
      int mixed = cipherKey ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions each run their own rolling key
      for (int index = 0; index < chars.length; index++) {
        char ch = chars[index];
        if (index % 2 == 0) {
          chars[index] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
