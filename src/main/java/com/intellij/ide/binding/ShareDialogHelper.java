package com.intellij.ide.binding;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.coroutine.AssetLoadException;
import com.intellij.ide.remote.LinkBuilder;
import com.intellij.ide.remote.RemoteComponent;
import com.intellij.ide.remote.RemoteContext;
import com.intellij.ide.remote.RemoteSettings;
import com.intellij.ide.consent.ActionProvider;
import com.intellij.ide.consent.ConnectionState;
import com.intellij.ide.consent.RemoteSessionProxy;
import com.intellij.ide.dialogs.ConnectionStatus;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ide.dialogs.ExitOption;
import com.intellij.ide.remote.session.ClientSession;
import com.intellij.ide.remote.ConsentSettings;
import com.intellij.ide.remote.EntryKind;
import com.intellij.ide.remote.EntryRequest;
import com.intellij.ide.remote.session.EntryState;
import com.intellij.ide.remote.RemoteSessionService;
import com.intellij.ide.remote.ScheduledEntryCache;
import com.intellij.ide.remote.stats.EventLogMarker;
import com.intellij.ide.statistics.events.EventLogProxy;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.util.net.HttpConfigurable;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareDialogHelper {
  private static final Logger LOG;
  private final List<Consumer<String>> listeners;
  @NotNull
  private final DialogOwner client;
  @NotNull
  private final ActionProvider provider;
  @NotNull
  private final EventLogProxy handler;
  @NotNull
  private final Runnable onFinish;
  @Nullable
  private ExitOption panel;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  // Unpacks the encoded string table, then sets up the logger.
  static {
    long seed = 74979016371255L;
    String[] table = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0018';
    int offset = -1;
    unpack:
    while (true) {
      int salt = 35;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int stage = pass;
        int stageCopy = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = salt;
        int ready;
        if (charCount <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int maskCopy = mask;
            limit = limitCopy;
            if (limitCopy <= index) {
              String entry = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (stage) {
                case 0:
                  table[count++] = entry;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  ENCODED_STRINGS = table;
                  DECODED_STRINGS = new String[20];
                  LOG = Logger.getInstance(decodeString(1772328540 - (char) -15869, -1772328540 - -(char) -26004,
                      (int) seed));
                  break unpack;
                default:
                  table[count++] = entry;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue unpack;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u000f';
                  offset = -1;
                  break;
              }
              salt = 44;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int xorKey = mask;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetCopy = target;
            int slot = position;
            int keyCopy = xorKey;
            char original = target[position];
            int rotation;
            switch (index % 7) {
              case 0: rotation = 61; break;
              case 1: rotation = 34; break;
              case 2: rotation = 79; break;
              case 3: rotation = 77; break;
              case 4: rotation = 98; break;
              case 5: rotation = 64; break;
              default: rotation = 37; break;
            }
            targetCopy[slot] = (char) (original ^ (keyCopy ^ rotation));
            index++;
            if (mask != 0) {
              ready = 1;
              break;
            }
            xorKey = mask;
            target = buffer;
            position = mask;
          }
        }
      }
    }
  }

  public ShareDialogHelper(@NotNull DialogOwner owner, @NotNull EventLogProxy handler, @NotNull long remoteSessionInvoker,
                           @NotNull Runnable onFinish) {
    try {
      long serviceKey = remoteSessionInvoker ^ 0x49e2331d2576L;
      if (owner == null) {
        failWithMessage(0);
      }
      if (handler == null) {
        failWithMessage(1);
      }
      if (onFinish == null) {
        failWithMessage(2);
      }
      listeners = new ArrayList<>();
      client = owner;
      Object[] serviceArgs = ArgArrays.pack(serviceKey);
      Method serviceLookup = ArgArrays.resolveMethod(-2187135428223250501L, remoteSessionInvoker);
      RemoteSessionService service;
      try {
        service = (RemoteSessionService) serviceLookup.invoke(owner, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      provider = new RemoteSessionProxy(service,
          (ConsentSettings) ArgArrays.resolveField(-2187604877219043264L, remoteSessionInvoker).get(null));
      this.onFinish = onFinish;
      this.handler = handler;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  public ExitOption getSettings(long remoteSessionInvoker) {
    try {
      return (ExitOption) ArgArrays.resolveField(-1412959755744732949L, remoteSessionInvoker).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsSafe
  @NotNull
  public String getFullAppName(long remoteSessionInvoker) {
    try {
      try {
        String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
        if (remoteSessionInvoker > 0L && fullApplicationName == null) {
          Object[] reportArgs = ArgArrays.pack(3);
          Method reportNull = ArgArrays.resolveMethod(5172637064394565061L, remoteSessionInvoker);
          try {
            reportNull.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return fullApplicationName;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public String getVersionName(long remoteSessionInvoker) {
    try {
      try {
        String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
        if (remoteSessionInvoker > 0L && versionName == null) {
          Object[] reportArgs = ArgArrays.pack(4);
          Method reportNull = ArgArrays.resolveMethod(-1847689589255158698L, remoteSessionInvoker);
          try {
            reportNull.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return versionName;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public List createActions(long remoteSessionInvoker) {
    try {
      long messageKey = remoteSessionInvoker ^ 0x32ae5b601b1cL;
      long nameKey = remoteSessionInvoker ^ 0x76a3594c1ff2L;
      long settingsKey = remoteSessionInvoker ^ 0x4d97a86c0715L;
      int settingsKeyHigh = (int) (settingsKey >>> 32);
      int settingsKeyMid = (int) (settingsKey << 32 >>> 56);
      int settingsKeyLow = (int) (settingsKey << 40 >>> 40);
      long optionKey = remoteSessionInvoker ^ 0x7fccb9eae488L;
      int optionKeyHigh = (int) (optionKey >>> 32);
      int optionKeyMid = (int) (optionKey << 32 >>> 56);
      int optionKeyLow = (int) (optionKey << 40 >>> 40);
      boolean enabled = FeatureFlags.enabled();
      Object[] openTitleArgs = ArgArrays.pack(messageKey,
          decodeString(1776391710 - (char) -11597, 1776391710 - (char) -24702, (int) remoteSessionInvoker), new Object[0]);
      Method openTitleLookup = ArgArrays.resolveMethod(-408470231451649790L, remoteSessionInvoker);
      String openTitle;
      try {
        openTitle = (String) openTitleLookup.invoke(null, openTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction openAction = new OpenLinkAction(this, openTitle);
      Object[] copyTitleArgs = ArgArrays.pack(messageKey,
          decodeString(1776391710 - (char) -11596, -1776391710 - -(char) -12531, (int) remoteSessionInvoker), new Object[0]);
      Method copyTitleLookup = ArgArrays.resolveMethod(-408470231451649790L, remoteSessionInvoker);
      String copyTitle;
      try {
        copyTitle = (String) copyTitleLookup.invoke(null, copyTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CopyLinkAction copyAction = new CopyLinkAction(this, copyTitle);
      boolean enabledFlag = enabled;
      String confirmPattern = decodeString(1776391710 - (char) -11595, -1776391710 - -(char) -4553, (int) remoteSessionInvoker);
      Object[] confirmParams = new Object[1];
      Object[] nameArgs = ArgArrays.pack(nameKey);
      Method nameLookup = ArgArrays.resolveMethod(-455809824770448416L, remoteSessionInvoker);
      String appName;
      try {
        appName = (String) nameLookup.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      confirmParams[0] = appName;
      Object[] confirmTitleArgs = ArgArrays.pack(messageKey, confirmPattern, confirmParams);
      Method confirmTitleLookup = ArgArrays.resolveMethod(-408470231451649790L, remoteSessionInvoker);
      String confirmTitle;
      try {
        confirmTitle = (String) confirmTitleLookup.invoke(null, confirmTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction confirmAction = new ConfirmAction(this, confirmTitle);
      Object settingsOwner = ArgArrays.resolveField(-455567568144072640L, remoteSessionInvoker).get(this);
      Object[] settingsArgs = ArgArrays.pack(settingsKeyHigh, (byte) settingsKeyMid, settingsKeyLow);
      Method settingsLookup = ArgArrays.resolveMethod(-403204626118078387L, remoteSessionInvoker);
      RemoteSettings settings;
      try {
        settings = (RemoteSettings) settingsLookup.invoke(settingsOwner, settingsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int actionCount;
      build:
      {
        withoutConfirm:
        {
          markOpen:
          {
            IllegalArgumentException failure;
            IllegalArgumentException cause;
            failing:
            {
              IllegalArgumentException error;
              checking:
              {
                try {
                  if (!enabledFlag) {
                    break withoutConfirm;
                  }
                  if (settings == null) {
                    break markOpen;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw passThrough(caught);
                  } catch (IllegalArgumentException rethrown) {
                    error = rethrown;
                    break checking;
                  }
                }
                try {
                  try {
                    Object[] optionArgs = ArgArrays.pack(optionKeyHigh, (byte) optionKeyMid, optionKeyLow);
                    Method optionLookup = ArgArrays.resolveMethod(-393497119582041765L, remoteSessionInvoker);
                    try {
                      actionCount = ((Boolean) optionLookup.invoke(settings, optionArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (!enabledFlag) {
                      break build;
                    }
                  } catch (IllegalArgumentException caught) {
                    error = caught;
                    break checking;
                  }
                  if (actionCount == 0) {
                    break markOpen;
                  }
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                  break failing;
                }
                try {
                  confirmAction.putValue(decodeString(1776391710 - (char) -11594, 1776391710 - (char) -5071, (int) remoteSessionInvoker),
                      true);
                  Object[] confirmListArgs = ArgArrays.pack(new Action[]{confirmAction});
                  Method confirmListFactory = ArgArrays.resolveMethod(-486704426497099761L, remoteSessionInvoker);
                  try {
                    return (List) confirmListFactory.invoke(null, confirmListArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (IllegalArgumentException caught) {
                  cause = caught;
                  throw passThrough(cause);
                }
              }
              try {
                throw passThrough(error);
              } catch (IllegalArgumentException caught) {
                failure = caught;
              }
            }
            try {
              throw passThrough(failure);
            } catch (IllegalArgumentException caught) {
              cause = caught;
            }
            throw passThrough(cause);
          }
          openAction.putValue(decodeString(1776391710 - (char) -11601, -1776260640 + -(char) -418, (int) remoteSessionInvoker), true);
        }
        actionCount = 2;
      }
      Action[] actions = new Action[actionCount];
      actions[0] = openAction;
      actions[1] = copyAction;
      Object[] listArgs = ArgArrays.pack(actions);
      Method listFactory = ArgArrays.resolveMethod(-486704426497099761L, remoteSessionInvoker);
      try {
        return (List) listFactory.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void openBrowser(long remoteSessionInvoker) {
    try {
      long eventKey = remoteSessionInvoker ^ 0x14cbcb7a22b8L;
      int eventKeyHigh = (int) (eventKey >>> 32);
      int eventKeyMid = (int) (eventKey << 32 >>> 56);
      int eventKeyLow = (int) (eventKey << 40 >>> 40);
      long factoryKey = remoteSessionInvoker ^ 0x7c516d232579L;
      int factoryKeyHigh = (int) (factoryKey >>> 32);
      int factoryKeyMid = (int) (factoryKey << 32 >>> 56);
      int factoryKeyLow = (int) (factoryKey << 40 >>> 40);
      long builderKey = remoteSessionInvoker ^ 0x86db8f0e4e5L;
      int builderKeyHigh = (int) (builderKey >>> 32);
      int builderKeyMid = (int) (builderKey << 32 >>> 56);
      int builderKeyLow = (int) (builderKey << 40 >>> 40);
      long contextKey = remoteSessionInvoker ^ 0x35fabb9b8dc3L;
      int contextKeyHigh = (int) (contextKey >>> 32);
      int contextKeyMid = (int) (contextKey << 32 >>> 56);
      int contextKeyLow = (int) (contextKey << 40 >>> 40);
      long linkKey = remoteSessionInvoker ^ 0x6123fa418547L;
      int linkKeyHigh = (int) (linkKey >>> 32);
      int linkKeyMid = (int) (linkKey << 32 >>> 56);
      int linkKeyLow = (int) (linkKey << 40 >>> 40);
      Object eventLog = ArgArrays.resolveField(8322253366740057728L, remoteSessionInvoker).get(this);
      Object[] eventArgs = ArgArrays.pack(ArgArrays.resolveField(8322149153562429955L,
          remoteSessionInvoker).get(null), eventKeyHigh, (byte) eventKeyMid,
          ArgArrays.resolveField(8320896252640531873L, remoteSessionInvoker).get(null), eventKeyLow);
      Method eventLogger = ArgArrays.resolveMethod(8322190177584299553L, remoteSessionInvoker);
      try {
        eventLogger.invoke(eventLog, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] factoryArgs = ArgArrays.pack(factoryKeyHigh, (byte) factoryKeyMid, factoryKeyLow);
      Method factoryLookup = ArgArrays.resolveMethod(8121101730351011880L, remoteSessionInvoker);
      Object factory;
      try {
        factory = factoryLookup.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] builderArgs = ArgArrays.pack(builderKeyHigh, (byte) builderKeyMid, builderKeyLow);
      Method builderLookup = ArgArrays.resolveMethod(8120018712168028638L, remoteSessionInvoker);
      LinkBuilder builder;
      try {
        builder = (LinkBuilder) builderLookup.invoke(factory, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      LinkBuilder linkBuilder = builder;
      Object contextOwner = ArgArrays.resolveField(8321253364857965206L, remoteSessionInvoker).get(this);
      Object[] contextArgs = ArgArrays.pack(contextKeyHigh, (byte) contextKeyMid, contextKeyLow);
      Method contextLookup = ArgArrays.resolveMethod(8120552985551411867L, remoteSessionInvoker);
      Object context;
      try {
        context = contextLookup.invoke(contextOwner, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ArgArrays.pack(context, false, linkKeyHigh, (byte) linkKeyMid, linkKeyLow);
      Method linkLookup = ArgArrays.resolveMethod(8120105454179914569L, remoteSessionInvoker);
      String link;
      try {
        link = (String) linkLookup.invoke(linkBuilder, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(link);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void runWithProgress(Runnable beforeStart, Runnable onFinished, long remoteSessionInvoker) {
    try {
      long eventKey = remoteSessionInvoker ^ 0x4f7a20f30fcfL;
      long taskKey = remoteSessionInvoker ^ 0x446af655888eL;
      Object eventLog = ArgArrays.resolveField(8267064444393553732L, remoteSessionInvoker).get(this);
      Object[] eventArgs = ArgArrays.pack(eventKey);
      Method eventLogger = ArgArrays.resolveMethod(8267442600121419494L, remoteSessionInvoker);
      try {
        eventLogger.invoke(eventLog, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      beforeStart.run();
      Object[] taskArgs = ArgArrays.pack(taskKey, (Callable<SessionPair>) () -> {
        try {
          long key = 96924703899641L;
          Object[] connectArgs = ArgArrays.pack(key ^ 0x2bae962e12e2L);
          Method connect = ArgArrays.resolveMethod(-4800939555703451574L, key);
          try {
            return (SessionPair) connect.invoke(this, connectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, (Consumer<SessionPair>) pair -> {
        try {
          long key = 68292227777708L;
          long messageKey = key ^ 0x6045b77aa4bcL;
          long reportKey = key ^ 0x3f8d2996627aL;
          long serviceKey = key ^ 0x1f7c4476b8b5L;
          int serviceKeyHigh = (int) (serviceKey >>> 32);
          int serviceKeyMid = (int) (serviceKey << 32 >>> 56);
          int serviceKeyLow = (int) (serviceKey << 40 >>> 40);
          long applyKey = key ^ 0x2f97fd15028dL;
          long okKey = key ^ 0x742d171e4c33L;
          long closeKey = key ^ 0x648077db53d9L;
          int closeKeyHigh = (int) (closeKey >>> 32);
          int closeKeyMid = (int) (closeKey << 32 >>> 56);
          int closeKeyLow = (int) (closeKey << 40 >>> 40);
          boolean enabled = FeatureFlags.enabled();
          ready:
          {
            Exception failure;
            try {
              if (!enabled) {
                return;
              }
              try {
                if ((TimeInfo) ArgArrays.resolveField(5048195080982098965L, key).get(pair) == null) {
                  ((Logger) ArgArrays.resolveField(5048072339133911881L, key).get(null))
                      .error(decodeString(-2047182330 - -710, -2047182330 - 18354, (int) key));
                  Object[] messageArgs = ArgArrays.pack(messageKey,
                      decodeString(-2047182330 - -701, -2047182330 - 21450, (int) key), new Object[0]);
                  Method messageLookup = ArgArrays.resolveMethod(5040795268780000930L, key);
                  Object message;
                  try {
                    message = messageLookup.invoke(null, messageArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] reportArgs = ArgArrays.pack(message,
                      ArgArrays.resolveField(5048025262459649418L, key).get(null), reportKey);
                  Method report = ArgArrays.resolveMethod(5048138935227931509L, key);
                  try {
                    report.invoke(this, reportArgs);
                    onFinished.run();
                    return;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                break ready;
              } catch (Exception caught) {
                failure = caught;
              }
            } catch (Exception caught) {
              try {
                throw passThrough(caught);
              } catch (Exception rethrown) {
                failure = rethrown;
              }
            }
            throw passThrough(failure);
          }
          try {
            Object owner = ArgArrays.resolveField(5047740639329861600L, key).get(this);
            Object lookupOwner = ArgArrays.resolveField(5047740639329861600L, key).get(this);
            Object[] serviceArgs = ArgArrays.pack(serviceKeyHigh, (byte) serviceKeyMid, serviceKeyLow);
            Method serviceLookup = ArgArrays.resolveMethod(5028222171171434477L, key);
            Object service;
            try {
              service = serviceLookup.invoke(lookupOwner, serviceArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] applyArgs = ArgArrays.pack(service,
                ArgArrays.resolveField(5048261489444135025L, key).get(pair), applyKey);
            Method apply = ArgArrays.resolveMethod(4981814965445065947L, key);
            try {
              apply.invoke(owner, applyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ((Runnable) ArgArrays.resolveField(5048330211780929501L, key).get(this)).run();
            Object[] okArgs = ArgArrays.pack(okKey);
            Method ok = ArgArrays.resolveMethod(5048449973425754873L, key);
            try {
              ok.invoke(this, okArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object closer = ArgArrays.resolveField(5047740639329861600L, key).get(this);
            Object[] closeArgs = ArgArrays.pack(closeKeyHigh, (byte) closeKeyMid, closeKeyLow, false);
            Method close = ArgArrays.resolveMethod(5058673089538334438L, key);
            try {
              close.invoke(closer, closeArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Exception e) {
            ((Logger) ArgArrays.resolveField(5048072339133911881L, key).get(null)).error(e);
            Object[] errorArgs = ArgArrays.pack(e.getMessage(),
                ArgArrays.resolveField(5048025262459649418L, key).get(null), reportKey);
            Method report = ArgArrays.resolveMethod(5048138935227931509L, key);
            try {
              report.invoke(this, errorArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          } finally {
            onFinished.run();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, (Consumer<Exception>) error -> {
        try {
          long key = 16378948609846L;
          long messageKey = key ^ 0x5c9dfca07593L;
          long reportKey = key ^ 0xf742905c1e0L;
          boolean active = FeatureFlags.active();
          ((Logger) ArgArrays.resolveField(-1903778051349614381L, key).get(null)).error(error);
          String message = error.getMessage();
          boolean activeFlag = active;
          boolean matched;
          classified:
          {
            generic:
            {
              try {
                matched = error instanceof AssetLoadException;
                if (activeFlag) {
                  break classified;
                }
                if (!matched) {
                  break generic;
                }
              } catch (IllegalArgumentException e) {
                throw passThrough(e);
              }
              AssetLoadException loadError = (AssetLoadException) error;
              try {
                Object[] detailArgs = ArgArrays.pack(messageKey);
                Method detailLookup = ArgArrays.resolveMethod(-1842560747336542156L, key);
                String detail;
                try {
                  detail = (String) detailLookup.invoke(loadError, detailArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                matched = StringUtil.isEmpty(detail);
                if (activeFlag) {
                  break classified;
                }
                if (matched) {
                  break generic;
                }
              } catch (IllegalArgumentException e) {
                throw passThrough(e);
              }
              Object[] messageArgs = ArgArrays.pack(messageKey);
              Method messageLookup = ArgArrays.resolveMethod(-1842560747336542156L, key);
              try {
                message = (String) messageLookup.invoke(loadError, messageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            matched = error instanceof SessionException;
          }
          EventLogMarker marker;
          chosen:
          {
            try {
              if (matched) {
                marker = (EventLogMarker) ArgArrays.resolveField(-1904243297666708445L,
                    key).get(null);
                break chosen;
              }
            } catch (IllegalArgumentException e) {
              throw passThrough(e);
            }
            marker = (EventLogMarker) ArgArrays.resolveField(-1903895909070447088L, key)
                .get(null);
          }
          EventLogMarker selected = marker;
          Object[] reportArgs = ArgArrays.pack(message, selected, reportKey);
          Method report = ArgArrays.resolveMethod(-1903712692191364881L, key);
          try {
            report.invoke(this, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          onFinished.run();
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method backgroundRunner = ArgArrays.resolveMethod(8266386653328033111L, remoteSessionInvoker);
      try {
        backgroundRunner.invoke(null, taskArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void browseProductPage(long remoteSessionInvoker) {
    try {
      long contextKey = remoteSessionInvoker ^ 0x22fa85d05c3cL;
      int contextKeyHigh = (int) (contextKey >>> 32);
      int contextKeyMid = (int) (contextKey << 32 >>> 56);
      int contextKeyLow = (int) (contextKey << 40 >>> 40);
      long buildKey = remoteSessionInvoker ^ 0x6185b67340eeL;
      long numberKey = remoteSessionInvoker ^ 0x2947bf280fccL;
      int numberKeyHigh = (int) (numberKey >>> 32);
      int numberKeyMid = (int) (numberKey << 32 >>> 56);
      int numberKeyLow = (int) (numberKey << 40 >>> 40);
      long settingsKey = remoteSessionInvoker ^ 0x6b515368f486L;
      int settingsKeyHigh = (int) (settingsKey >>> 32);
      int settingsKeyMid = (int) (settingsKey << 32 >>> 56);
      int settingsKeyLow = (int) (settingsKey << 40 >>> 40);
      long idKey = remoteSessionInvoker ^ 0x4b27a64757f0L;
      long productKey = remoteSessionInvoker ^ 0x5e0b661dafa0L;
      long productNameKey = remoteSessionInvoker ^ 0x735457802069L;
      long urlsKey = remoteSessionInvoker ^ 0x56c650039da0L;
      int urlsKeyHigh = (int) (urlsKey >>> 32);
      int urlsKeyMid = (int) (urlsKey << 32 >>> 56);
      int urlsKeyLow = (int) (urlsKey << 40 >>> 40);
      long templateKey = remoteSessionInvoker ^ 0x2a7872b95b21L;
      int templateKeyHigh = (int) (templateKey >>> 32);
      int templateKeyMid = (int) (templateKey << 32 >>> 56);
      int templateKeyLow = (int) (templateKey << 40 >>> 40);
      long formatKey = remoteSessionInvoker ^ 0x72b078a0edafL;
      Object[] contextArgs = ArgArrays.pack(contextKeyHigh, (byte) contextKeyMid, contextKeyLow);
      Method contextLookup = ArgArrays.resolveMethod(717950671257772397L, remoteSessionInvoker);
      RemoteContext found;
      try {
        found = (RemoteContext) contextLookup.invoke(null, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      RemoteContext context = found;
      boolean active = FeatureFlags.active();
      Object[] buildArgs = ArgArrays.pack(buildKey);
      Method buildLookup = ArgArrays.resolveMethod(659892843165635682L, remoteSessionInvoker);
      Object build;
      try {
        build = buildLookup.invoke(context, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] numberArgs = ArgArrays.pack(numberKeyHigh, (byte) numberKeyMid, numberKeyLow);
      Method numberLookup = ArgArrays.resolveMethod(656333992860256088L, remoteSessionInvoker);
      int number;
      try {
        number = (Integer) numberLookup.invoke(build, numberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String buildNumber = Integer.toString(number);
      boolean activeFlag = active;
      Object settingsOwner = ArgArrays.resolveField(738125739837191123L, remoteSessionInvoker).get(this);
      Object[] settingsArgs = ArgArrays.pack(settingsKeyHigh, (byte) settingsKeyMid, settingsKeyLow);
      Method settingsLookup = ArgArrays.resolveMethod(717375543811826654L, remoteSessionInvoker);
      RemoteSettings settings;
      try {
        settings = (RemoteSettings) settingsLookup.invoke(settingsOwner, settingsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String id;
      resolved:
      {
        Object candidate;
        InvocationTargetException failure;
        converted:
        {
          lookup:
          {
            present:
            {
              IllegalArgumentException error;
              try {
                candidate = settings;
                if (remoteSessionInvoker < 0L) {
                  break converted;
                }
                if (activeFlag) {
                  break lookup;
                }
                if (candidate != null) {
                  break present;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  error = rethrown;
                  throw passThrough(error);
                }
              }
              try {
                id = null;
                break resolved;
              } catch (IllegalArgumentException caught) {
                error = caught;
              }
              throw passThrough(error);
            }
            candidate = settings;
          }
          Object[] idArgs = ArgArrays.pack(idKey);
          Method idLookup = ArgArrays.resolveMethod(656197233590860138L, remoteSessionInvoker);
          Object holder = candidate;
          try {
            candidate = idLookup.invoke(holder, idArgs);
          } catch (InvocationTargetException ite) {
            failure = ite;
            throw failure.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          id = (String) candidate;
          break resolved;
        } catch (InvocationTargetException ite) {
          failure = ite;
        }
        throw failure.getTargetException();
      }
      String settingsId = id;
      Object productOwner = ArgArrays.resolveField(738077244196019792L, remoteSessionInvoker).get(this);
      Object[] productArgs = ArgArrays.pack(productKey);
      Method productLookup = ArgArrays.resolveMethod(703370848158830606L, remoteSessionInvoker);
      Object product;
      try {
        product = productLookup.invoke(productOwner, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] productNameArgs = ArgArrays.pack(productNameKey);
      Method productNameLookup = ArgArrays.resolveMethod(769121457355940338L, remoteSessionInvoker);
      String productName;
      try {
        productName = (String) productNameLookup.invoke(product, productNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String name = productName;
      Object[] urlsArgs = ArgArrays.pack(urlsKeyHigh, (byte) urlsKeyMid, urlsKeyLow);
      Method urlsLookup = ArgArrays.resolveMethod(717558145307615387L, remoteSessionInvoker);
      Object urls;
      try {
        urls = urlsLookup.invoke(context, urlsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] templateArgs = ArgArrays.pack(templateKeyHigh, (byte) templateKeyMid, templateKeyLow);
      Method templateLookup = ArgArrays.resolveMethod(717741900602818477L, remoteSessionInvoker);
      Object template;
      try {
        template = templateLookup.invoke(urls, templateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] formatArgs = ArgArrays.pack(settingsId, buildNumber, name, formatKey);
      Method formatLookup = ArgArrays.resolveMethod(656319250035897140L, remoteSessionInvoker);
      String url;
      try {
        url = (String) formatLookup.invoke(template, formatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String target;
      try {
        target = url;
        if (!activeFlag) {
          if (target == null) {
            return;
          }
          target = url;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      BrowserUtil.browse(target);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void editHttpSettings(JComponent component, long remoteSessionInvoker) {
    try {
      long eventKey = remoteSessionInvoker ^ 0x1314dc7d58e8L;
      int eventKeyHigh = (int) (eventKey >>> 32);
      int eventKeyMid = (int) (eventKey << 32 >>> 56);
      int eventKeyLow = (int) (eventKey << 40 >>> 40);
      Object eventLog = ArgArrays.resolveField(2811318772762258173L, remoteSessionInvoker).get(this);
      Object[] eventArgs = ArgArrays.pack(eventKeyHigh, (byte) eventKeyMid, eventKeyLow,
          ArgArrays.resolveField(2811209680685063806L, remoteSessionInvoker).get(null));
      Method eventLogger = ArgArrays.resolveMethod(2810947183148491898L, remoteSessionInvoker);
      try {
        eventLogger.invoke(eventLog, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(component);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void addListener(long remoteSessionInvoker, Consumer listener) {
    try {
      Object listenerList = ArgArrays.resolveField(4675919257850458514L, remoteSessionInvoker).get(this);
      Object[] addArgs = ArgArrays.pack(listener);
      Method add = ArgArrays.resolveMethod(4836350072696654447L, remoteSessionInvoker);
      try {
        add.invoke(listenerList, addArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private SessionPair createConnection(long remoteSessionInvoker) throws AssetLoadException {
    try {
      long stateKey = remoteSessionInvoker ^ 0x5a6171a4dab1L;
      long cacheKey = remoteSessionInvoker ^ 0xda17f14b970L;
      long messageKey = remoteSessionInvoker ^ 0x2dd0ae254d0bL;
      long errorKey = remoteSessionInvoker ^ 0x633ab40f0eb1L;
      long statusKey = remoteSessionInvoker ^ 0x67b3685c0a24L;
      long requestKey = remoteSessionInvoker ^ 0x7fc87c8766a7L;
      int requestKeyHigh = (int) (requestKey >>> 32);
      int requestKeyMid = (int) (requestKey << 32 >>> 56);
      int requestKeyLow = (int) (requestKey << 40 >>> 40);
      long submitKey = remoteSessionInvoker ^ 0x3666beb79a8dL;
      long entryStateKey = remoteSessionInvoker ^ 0x60f14d1c54fcL;
      int entryStateKeyHigh = (int) (entryStateKey >>> 32);
      int entryStateKeyMid = (int) (entryStateKey << 32 >>> 56);
      int entryStateKeyLow = (int) (entryStateKey << 40 >>> 40);
      long clientKey = remoteSessionInvoker ^ 0x6593eae572feL;
      long syncKey = remoteSessionInvoker ^ 0x3e5339d9ff39L;
      long applyKey = remoteSessionInvoker ^ 0x79f24d65f44eL;
      boolean active = FeatureFlags.active();
      ShareDialogHelper helper;
      selected:
      {
        cachePath:
        {
          try {
            helper = this;
            if (active) {
              break selected;
            }
            Object stateOwner = ArgArrays.resolveField(-5784287750994002988L, remoteSessionInvoker).get(helper);
            Object[] stateArgs = ArgArrays.pack(stateKey);
            Method stateLookup = ArgArrays.resolveMethod(-6010020972752013725L, remoteSessionInvoker);
            ConnectionState state;
            try {
              state = (ConnectionState) stateLookup.invoke(stateOwner, stateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (state != (ConnectionState) ArgArrays.resolveField(-6028155701999795397L, remoteSessionInvoker)
                .get(null)) {
              break cachePath;
            }
          } catch (AssetLoadException caught) {
            throw passThrough(caught);
          }
          Object[] cacheArgs = ArgArrays.pack(ArgArrays.resolveField(-5784204346060122537L,
              remoteSessionInvoker).get(this), cacheKey);
          Method cacheLookup = ArgArrays.resolveMethod(-5784042900092453096L, remoteSessionInvoker);
          ScheduledEntryCache cache;
          try {
            cache = (ScheduledEntryCache) cacheLookup.invoke(null, cacheArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          try {
            if (cache == null) {
              Object[] messageArgs = ArgArrays.pack(messageKey,
                  decodeString(-1666817190 + -(char) -12831, -1666817190 + -(char) -22249, (int) remoteSessionInvoker),
                  new Object[0]);
              Method messageLookup = ArgArrays.resolveMethod(-6033753659013730539L, remoteSessionInvoker);
              String message;
              try {
                message = (String) messageLookup.invoke(null, messageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              throw new SessionException(message, errorKey);
            }
          } catch (AssetLoadException caught) {
            throw passThrough(caught);
          }
          Object statusOwner = ArgArrays.resolveField(-5784287750994002988L, remoteSessionInvoker).get(this);
          Object[] statusArgs = ArgArrays.pack(statusKey);
          Method statusLookup = ArgArrays.resolveMethod(-6032895269679467126L, remoteSessionInvoker);
          ConnectionStatus status;
          try {
            status = (ConnectionStatus) statusLookup.invoke(statusOwner, statusArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          byte keyByte = (byte) requestKeyMid;
          EntryKind kind = (EntryKind) ArgArrays.resolveField(-6009943001711724333L, remoteSessionInvoker).get(null);
          Object[] exclusionArgs = ArgArrays.pack();
          Method exclusionLookup = ArgArrays.resolveMethod(-6009359840439739646L, remoteSessionInvoker);
          List exclusions;
          try {
            exclusions = (List) exclusionLookup.invoke(null, exclusionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] submitArgs = ArgArrays.pack(new EntryRequest(requestKeyHigh, status, keyByte, kind, exclusions, requestKeyLow),
              submitKey);
          Method submit = ArgArrays.resolveMethod(-6012124140890417650L, remoteSessionInvoker);
          try {
            submit.invoke(cache, submitArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] entryStateArgs = ArgArrays.pack(entryStateKeyHigh, (byte) entryStateKeyMid, entryStateKeyLow);
          Method entryStateLookup = ArgArrays.resolveMethod(-6009307092478253750L, remoteSessionInvoker);
          EntryState entryState;
          try {
            entryState = (EntryState) entryStateLookup.invoke(cache, entryStateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new SessionPair(cache, entryState);
        }
        helper = this;
      }
      Object[] clientArgs = ArgArrays.pack(clientKey,
          ArgArrays.resolveField(-5784204346060122537L, remoteSessionInvoker).get(helper));
      Method clientLookup = ArgArrays.resolveMethod(-5784142518027948315L, remoteSessionInvoker);
      ClientSession session;
      try {
        session = (ClientSession) clientLookup.invoke(null, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      InvocationTargetException failure;
      synced:
      {
        prepared:
        {
          present:
          {
            AssetLoadException error;
            try {
              if (false) {
                throw (AssetLoadException) null;
              }
              current = session;
              if (remoteSessionInvoker <= 0L) {
                break synced;
              }
              if (active) {
                break prepared;
              }
              if (current != null) {
                break present;
              }
            } catch (AssetLoadException caught) {
              try {
                throw passThrough(caught);
              } catch (AssetLoadException rethrown) {
                error = rethrown;
                throw passThrough(error);
              }
            }
            try {
              Object[] messageArgs = ArgArrays.pack(messageKey,
                  decodeString(-1666817190 + -(char) -12832, -1666817190 + -(char) -27572, (int) remoteSessionInvoker),
                  new Object[0]);
              Method messageLookup = ArgArrays.resolveMethod(-6033753659013730539L, remoteSessionInvoker);
              String message;
              try {
                message = (String) messageLookup.invoke(null, messageArgs);
              } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
              }
              throw new SessionException(message, errorKey);
            } catch (AssetLoadException caught) {
              error = caught;
            }
            throw passThrough(error);
          }
          Object[] syncArgs = ArgArrays.pack(syncKey);
          Method syncLookup = ArgArrays.resolveMethod(-6011185406616357505L, remoteSessionInvoker);
          Object syncInfo;
          try {
            syncInfo = syncLookup.invoke(session, syncArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          Object[] applyArgs = ArgArrays.pack(applyKey, syncInfo);
          Method apply = ArgArrays.resolveMethod(-6021726946697626235L, remoteSessionInvoker);
          try {
            apply.invoke(session, applyArgs);
            current = session;
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
        Object[] timeArgs = ArgArrays.pack();
        Method timeLookup = ArgArrays.resolveMethod(-6009582197461476157L, remoteSessionInvoker);
        Object holder = current;
        try {
          current = timeLookup.invoke(holder, timeArgs);
        } catch (InvocationTargetException ite) {
          failure = ite;
          throw failure.getTargetException();
        }
      }
      TimeInfo timeInfo;
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        timeInfo = (TimeInfo) current;
      } catch (InvocationTargetException ite) {
        failure = ite;
        throw failure.getTargetException();
      }
      return new SessionPair(session, timeInfo);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void notifyListeners(String url, EventLogMarker marker, long remoteSessionInvoker) {
    try {
      long eventKey = remoteSessionInvoker ^ 0x5aaa14eb3a7dL;
      Object eventLog = ArgArrays.resolveField(2626302630190492044L, remoteSessionInvoker).get(this);
      Object[] eventArgs = ArgArrays.pack(marker, eventKey);
      Method eventLogger = ArgArrays.resolveMethod(2625669651126489484L, remoteSessionInvoker);
      try {
        eventLogger.invoke(eventLog, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((List) ArgArrays.resolveField(2627326090113570048L, remoteSessionInvoker).get(this))
          .forEach((Consumer<Consumer>) listener -> {
            try {
              long key = 68926045943727L;
              Object[] acceptArgs = ArgArrays.pack(url);
              Method accept = ArgArrays.resolveMethod(-661636978359876702L, key);
              try {
                accept.invoke(listener, acceptArgs);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static ScheduledEntryCache findRemoteSession(DialogOwner client, long remoteSessionInvoker) {
    try {
      long modelKey = remoteSessionInvoker ^ 0x5f48223de872L;
      int modelKeyHigh = (int) (modelKey >>> 32);
      int modelKeyMid = (int) (modelKey << 32 >>> 56);
      int modelKeyLow = (int) (modelKey << 40 >>> 40);
      long servicesKey = remoteSessionInvoker ^ 0x140f566bd89cL;
      Object[] modelArgs = ArgArrays.pack(modelKeyHigh, (byte) modelKeyMid, modelKeyLow);
      Method modelLookup = ArgArrays.resolveMethod(1513373683914243882L, remoteSessionInvoker);
      Object model;
      try {
        model = modelLookup.invoke(client, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] servicesArgs = ArgArrays.pack(model, servicesKey);
      Method servicesLookup = ArgArrays.resolveMethod(1531165218656633548L, remoteSessionInvoker);
      Object services;
      try {
        services = servicesLookup.invoke(client, servicesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ArgArrays.pack();
      Method streamLookup = ArgArrays.resolveMethod(1616694629571521538L, remoteSessionInvoker);
      Object stream;
      try {
        stream = streamLookup.invoke(services, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ArgArrays.pack((Predicate<RemoteComponent>) component -> component instanceof ScheduledEntryCache);
      Method filterLookup = ArgArrays.resolveMethod(1616604981188028100L, remoteSessionInvoker);
      Object filtered;
      try {
        filtered = filterLookup.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgArrays.pack((Function<RemoteComponent, ScheduledEntryCache>) component -> (ScheduledEntryCache) component);
      Method mapLookup = ArgArrays.resolveMethod(1557223142295303132L, remoteSessionInvoker);
      Object mapped;
      try {
        mapped = mapLookup.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgArrays.pack();
      Method firstLookup = ArgArrays.resolveMethod(1642424070217565777L, remoteSessionInvoker);
      Object first;
      try {
        first = firstLookup.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgArrays.pack(null);
      Method fallbackLookup = ArgArrays.resolveMethod(1654447765468130772L, remoteSessionInvoker);
      Object result;
      try {
        result = fallbackLookup.invoke(first, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ScheduledEntryCache) result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static ClientSession findClientSession(long remoteSessionInvoker, DialogOwner client) {
    try {
      long modelKey = remoteSessionInvoker ^ 0x377ab7cc23fcL;
      int modelKeyHigh = (int) (modelKey >>> 32);
      int modelKeyMid = (int) (modelKey << 32 >>> 56);
      int modelKeyLow = (int) (modelKey << 40 >>> 40);
      long servicesKey = remoteSessionInvoker ^ 0x7c3dc39a1312L;
      Object[] modelArgs = ArgArrays.pack(modelKeyHigh, (byte) modelKeyMid, modelKeyLow);
      Method modelLookup = ArgArrays.resolveMethod(-2409710116743924572L, remoteSessionInvoker);
      Object model;
      try {
        model = modelLookup.invoke(client, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] servicesArgs = ArgArrays.pack(model, servicesKey);
      Method servicesLookup = ArgArrays.resolveMethod(-2399958361492190910L, remoteSessionInvoker);
      Object services;
      try {
        services = servicesLookup.invoke(client, servicesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ArgArrays.pack();
      Method streamLookup = ArgArrays.resolveMethod(-2458456315612780660L, remoteSessionInvoker);
      Object stream;
      try {
        stream = streamLookup.invoke(services, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ArgArrays.pack((Predicate<RemoteComponent>) component -> component instanceof ClientSession);
      Method filterLookup = ArgArrays.resolveMethod(-2458616194896810678L, remoteSessionInvoker);
      Object filtered;
      try {
        filtered = filterLookup.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgArrays.pack((Function<RemoteComponent, ClientSession>) component -> (ClientSession) component);
      Method mapLookup = ArgArrays.resolveMethod(-2444832273586538414L, remoteSessionInvoker);
      Object mapped;
      try {
        mapped = mapLookup.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgArrays.pack();
      Method firstLookup = ArgArrays.resolveMethod(-2502479874914038305L, remoteSessionInvoker);
      Object first;
      try {
        first = firstLookup.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgArrays.pack(null);
      Method fallbackLookup = ArgArrays.resolveMethod(-2487201642368506278L, remoteSessionInvoker);
      Object result;
      try {
        result = fallbackLookup.invoke(first, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ClientSession) result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void runInBackground(long remoteSessionInvoker, Callable task, Consumer onSuccess, Consumer onFailure) {
    try {
      Application application = ApplicationManager.getApplication();
      Object[] taskArgs = ArgArrays.pack((Runnable) () -> {
        try {
          long taskKey = 5726030019351L;
          try {
            Object[] callArgs = ArgArrays.pack();
            Method call = ArgArrays.resolveMethod(4157299157131690484L, taskKey);
            Object result;
            try {
              result = call.invoke(task, callArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            SwingUtilities.invokeLater(() -> {
              try {
                long deliverKey = 109333162791294L;
                Object[] deliverArgs = ArgArrays.pack(result);
                Method deliver = ArgArrays.resolveMethod(-8070387394304039565L, deliverKey);
                try {
                  deliver.invoke(onSuccess, deliverArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
          } catch (Exception failure) {
            SwingUtilities.invokeLater(() -> {
              try {
                long deliverKey = 72650352649905L;
                Object[] deliverArgs = ArgArrays.pack(failure);
                Method deliver = ArgArrays.resolveMethod(7480223960208331452L, deliverKey);
                try {
                  deliver.invoke(onFailure, deliverArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method executor = ArgArrays.resolveMethod(-418555779116512821L, remoteSessionInvoker);
      try {
        executor.invoke(application, taskArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Throws the exception reported for a null parameter (0-2) or a null result (3-4).
  private static void failWithMessage(int code) {
    try {
      long key = 78995335216256L;
      boolean active = FeatureFlags.active();
      String format;
      pickFormat:
      {
        try {
          switch (code) {
            case 3:
            case 4:
              break;
            default:
              format = decodeString(-1998293220 - -19921, 1998293220 - 21452, (int) key);
              break pickFormat;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        format = decodeString(-1998293220 - -19920, 1998293220 - 8550, (int) key);
      }
      int size;
      pickSize:
      {
        IllegalArgumentException failure;
        try {
          size = code;
          if (active) {
            break pickSize;
          }
          switch (size) {
            case 3:
            case 4:
              size = 2;
              break pickSize;
            default:
              break;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw passThrough(caught);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          size = 3;
          break pickSize;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      Object[] args;
      argument:
      {
        IllegalArgumentException failure;
        returnCheck:
        {
          IllegalArgumentException cause;
          caseTwoFailed:
          {
            caseTwo:
            {
              IllegalArgumentException error;
              caseOneFailed:
              {
                caseOne:
                {
                  IllegalArgumentException problem;
                  defaultFailed:
                  {
                    try {
                      args = new Object[size];
                      if (active) {
                        break argument;
                      }
                      switch (code) {
                        case 1:
                          break caseOne;
                        case 2:
                          break caseTwo;
                        case 3:
                        case 4:
                          break returnCheck;
                        default:
                          break;
                      }
                    } catch (IllegalArgumentException caught) {
                      try {
                        throw passThrough(caught);
                      } catch (IllegalArgumentException rethrown) {
                        problem = rethrown;
                        break defaultFailed;
                      }
                    }
                    try {
                      try {
                        args[0] = decodeString(-1998293220 - -19919, 1998293220 - 3652, (int) key);
                        if (active) {
                          break caseOne;
                        }
                        break argument;
                      } catch (IllegalArgumentException caught) {
                        problem = caught;
                      }
                    } catch (IllegalArgumentException caught) {
                      error = caught;
                      break caseOneFailed;
                    }
                  }
                  try {
                    throw passThrough(problem);
                  } catch (IllegalArgumentException caught) {
                    error = caught;
                    break caseOneFailed;
                  }
                }
                try {
                  try {
                    args[0] = decodeString(-1998293220 - -19918, 1998293220 - 27890, (int) key);
                    if (active) {
                      break caseTwo;
                    }
                    break argument;
                  } catch (IllegalArgumentException caught) {
                    error = caught;
                  }
                } catch (IllegalArgumentException caught) {
                  cause = caught;
                  break caseTwoFailed;
                }
              }
              try {
                throw passThrough(error);
              } catch (IllegalArgumentException caught) {
                cause = caught;
                break caseTwoFailed;
              }
            }
            try {
              try {
                args[0] = decodeString(-1998293220 - -19917, 1998293220 - 14914, (int) key);
                if (active) {
                  break returnCheck;
                }
                break argument;
              } catch (IllegalArgumentException caught) {
                cause = caught;
              }
            } catch (IllegalArgumentException caught) {
              failure = caught;
              throw passThrough(failure);
            }
          }
          try {
            throw passThrough(cause);
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw passThrough(failure);
          }
        }
        try {
          args[0] = decodeString(-1998293220 - -19916, 1998293220 - 25368, (int) key);
          break argument;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      secondArgument:
      {
        IllegalArgumentException failure;
        caseFour:
        {
          IllegalArgumentException cause;
          secondFailed:
          {
            try {
              switch (code) {
                case 3:
                  break;
                case 4:
                  break caseFour;
                default:
                  args[1] = decodeString(-1998293220 - -19931, 1998293220 - 6785, (int) key);
                  if (active) {
                    break;
                  }
                  break secondArgument;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw passThrough(caught);
              } catch (IllegalArgumentException rethrown) {
                cause = rethrown;
                break secondFailed;
              }
            }
            try {
              try {
                args[1] = decodeString(-1998293220 - -19930, 1998293220 - 30576, (int) key);
                if (active) {
                  break caseFour;
                }
                break secondArgument;
              } catch (IllegalArgumentException caught) {
                cause = caught;
              }
            } catch (IllegalArgumentException caught) {
              failure = caught;
              throw passThrough(failure);
            }
          }
          try {
            throw passThrough(cause);
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw passThrough(failure);
          }
        }
        try {
          args[1] = decodeString(-1998293220 - -19929, -1998293220 - -32614, (int) key);
          break secondArgument;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      try {
        switch (code) {
          case 3:
          case 4:
            break;
          default:
            args[2] = decodeString(-1998293220 - -19928, 1998293220 - 29975, (int) key);
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw passThrough(e);
        } catch (IllegalArgumentException rethrown) {
          throw passThrough(rethrown);
        }
      }
      RuntimeException exception;
      build:
      {
        String text;
        try {
          text = String.format(format, args);
          switch (code) {
            case 3:
            case 4:
              break;
            default:
              exception = new IllegalArgumentException(text);
              break build;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        exception = new IllegalStateException(text);
      }
      throw exception;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes an entry of the string table and caches the result.
  private static String decodeString(int id, int salt, int key) {
    int slot = (id ^ key ^ 0x3867) & 0xffff;
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 170; break;
        case 1: shift = 80; break;
        case 2: shift = 137; break;
        case 3: shift = 94; break;
        case 4: shift = 158; break;
        case 5: shift = 183; break;
        case 6: shift = 163; break;
        case 7: shift = 56; break;
        case 8: shift = 108; break;
        case 9: shift = 19; break;
        case 10: shift = 28; break;
        case 11: shift = 202; break;
        case 12: shift = 75; break;
        case 13: shift = 59; break;
        case 14: shift = 96; break;
        case 15: shift = 223; break;
        case 16: shift = 93; break;
        case 17: shift = 222; break;
        case 18: shift = 107; break;
        case 19: shift = 241; break;
        case 20: shift = 48; break;
        case 21: shift = 151; break;
        case 22: shift = 168; break;
        case 23: shift = 34; break;
        case 24: shift = 209; break;
        case 25: shift = 133; break;
        case 26: shift = 40; break;
        case 27: shift = 35; break;
        case 28: shift = 254; break;
        case 29: shift = 160; break;
        case 30: shift = 91; break;
        case 31: shift = 179; break;
        case 32: shift = 43; break;
        case 33: shift = 205; break;
        case 34: shift = 54; break;
        case 35: shift = 238; break;
        case 36: shift = 141; break;
        case 37: shift = 182; break;
        case 38: shift = 153; break;
        case 39: shift = 119; break;
        case 40: shift = 240; break;
        case 41: shift = 9; break;
        case 42: shift = 239; break;
        case 43: shift = 49; break;
        case 44: shift = 106; break;
        case 45: shift = 104; break;
        case 46: shift = 177; break;
        case 47: shift = 112; break;
        case 48: shift = 102; break;
        case 49: shift = 252; break;
        case 50: shift = 29; break;
        case 51: shift = 150; break;
        case 52: shift = 111; break;
        case 53: shift = 176; break;
        case 54: shift = 68; break;
        case 55: shift = 224; break;
        case 56: shift = 165; break;
        case 57: shift = 32; break;
        case 58: shift = 249; break;
        case 59: shift = 30; break;
        case 60: shift = 169; break;
        case 61: shift = 217; break;
        case 62: shift = 255; break;
        case 63: shift = 11; break;
        case 64: shift = 58; break;
        case 65: shift = 189; break;
        case 66: shift = 245; break;
        case 67: shift = 55; break;
        case 68: shift = 167; break;
        case 69: shift = 166; break;
        case 70: shift = 221; break;
        case 71: shift = 57; break;
        case 72: shift = 227; break;
        case 73: shift = 89; break;
        case 74: shift = 8; break;
        case 75: shift = 64; break;
        case 76: shift = 210; break;
        case 77: shift = 242; break;
        case 78: shift = 83; break;
        case 79: shift = 15; break;
        case 80: shift = 186; break;
        case 81: shift = 138; break;
        case 82: shift = 244; break;
        case 83: shift = 219; break;
        case 84: shift = 105; break;
        case 85: shift = 26; break;
        case 86: shift = 77; break;
        case 87: shift = 3; break;
        case 88: shift = 235; break;
        case 89: shift = 110; break;
        case 90: shift = 228; break;
        case 91: shift = 231; break;
        case 92: shift = 215; break;
        case 93: shift = 204; break;
        case 94: shift = 146; break;
        case 95: shift = 171; break;
        case 96: shift = 212; break;
        case 97: shift = 211; break;
        case 98: shift = 127; break;
        case 99: shift = 200; break;
        case 100: shift = 46; break;
        case 101: shift = 12; break;
        case 102: shift = 236; break;
        case 103: shift = 128; break;
        case 104: shift = 65; break;
        case 105: shift = 71; break;
        case 106: shift = 25; break;
        case 107: shift = 131; break;
        case 108: shift = 124; break;
        case 109: shift = 33; break;
        case 110: shift = 4; break;
        case 111: shift = 154; break;
        case 112: shift = 144; break;
        case 113: shift = 175; break;
        case 114: shift = 66; break;
        case 115: shift = 103; break;
        case 116: shift = 126; break;
        case 117: shift = 121; break;
        case 118: shift = 197; break;
        case 119: shift = 72; break;
        case 120: shift = 84; break;
        case 121: shift = 31; break;
        case 122: shift = 201; break;
        case 123: shift = 116; break;
        case 124: shift = 193; break;
        case 125: shift = 191; break;
        case 126: shift = 173; break;
        case 127: shift = 85; break;
        case 128: shift = 196; break;
        case 129: shift = 14; break;
        case 130: shift = 234; break;
        case 131: shift = 79; break;
        case 132: shift = 88; break;
        case 133: shift = 98; break;
        case 134: shift = 24; break;
        case 135: shift = 76; break;
        case 136: shift = 20; break;
        case 137: shift = 44; break;
        case 138: shift = 188; break;
        case 139: shift = 192; break;
        case 140: shift = 17; break;
        case 141: shift = 69; break;
        case 142: shift = 45; break;
        case 143: shift = 125; break;
        case 144: shift = 216; break;
        case 145: shift = 190; break;
        case 146: shift = 2; break;
        case 147: shift = 229; break;
        case 148: shift = 199; break;
        case 149: shift = 136; break;
        case 150: shift = 22; break;
        case 151: shift = 145; break;
        case 152: shift = 233; break;
        case 153: shift = 95; break;
        case 154: shift = 92; break;
        case 155: shift = 41; break;
        case 156: shift = 232; break;
        case 157: shift = 78; break;
        case 158: shift = 157; break;
        case 159: shift = 253; break;
        case 160: shift = 90; break;
        case 161: shift = 187; break;
        case 162: shift = 100; break;
        case 163: shift = 174; break;
        case 164: shift = 230; break;
        case 165: shift = 148; break;
        case 166: shift = 208; break;
        case 167: shift = 140; break;
        case 168: shift = 67; break;
        case 169: shift = 51; break;
        case 170: shift = 159; break;
        case 171: shift = 0; break;
        case 172: shift = 117; break;
        case 173: shift = 16; break;
        case 174: shift = 185; break;
        case 175: shift = 62; break;
        case 176: shift = 123; break;
        case 177: shift = 5; break;
        case 178: shift = 61; break;
        case 179: shift = 130; break;
        case 180: shift = 118; break;
        case 181: shift = 47; break;
        case 182: shift = 97; break;
        case 183: shift = 248; break;
        case 184: shift = 206; break;
        case 185: shift = 42; break;
        case 186: shift = 152; break;
        case 187: shift = 149; break;
        case 188: shift = 81; break;
        case 189: shift = 135; break;
        case 190: shift = 172; break;
        case 191: shift = 214; break;
        case 192: shift = 162; break;
        case 193: shift = 218; break;
        case 194: shift = 195; break;
        case 195: shift = 132; break;
        case 196: shift = 60; break;
        case 197: shift = 143; break;
        case 198: shift = 23; break;
        case 199: shift = 50; break;
        case 200: shift = 180; break;
        case 201: shift = 70; break;
        case 202: shift = 109; break;
        case 203: shift = 21; break;
        case 204: shift = 18; break;
        case 205: shift = 86; break;
        case 206: shift = 129; break;
        case 207: shift = 156; break;
        case 208: shift = 115; break;
        case 209: shift = 6; break;
        case 210: shift = 246; break;
        case 211: shift = 161; break;
        case 212: shift = 207; break;
        case 213: shift = 120; break;
        case 214: shift = 134; break;
        case 215: shift = 147; break;
        case 216: shift = 155; break;
        case 217: shift = 213; break;
        case 218: shift = 181; break;
        case 219: shift = 87; break;
        case 220: shift = 178; break;
        case 221: shift = 198; break;
        case 222: shift = 247; break;
        case 223: shift = 139; break;
        case 224: shift = 101; break;
        case 225: shift = 52; break;
        case 226: shift = 7; break;
        case 227: shift = 99; break;
        case 228: shift = 63; break;
        case 229: shift = 237; break;
        case 230: shift = 13; break;
        case 231: shift = 184; break;
        case 232: shift = 36; break;
        case 233: shift = 164; break;
        case 234: shift = 194; break;
        case 235: shift = 243; break;
        case 236: shift = 82; break;
        case 237: shift = 226; break;
        case 238: shift = 142; break;
        case 239: shift = 225; break;
        case 240: shift = 37; break;
        case 241: shift = 220; break;
        case 242: shift = 203; break;
        case 243: shift = 39; break;
        case 244: shift = 114; break;
        case 245: shift = 38; break;
        case 246: shift = 74; break;
        case 247: shift = 53; break;
        case 248: shift = 113; break;
        case 249: shift = 10; break;
        case 250: shift = 122; break;
        case 251: shift = 27; break;
        case 252: shift = 1; break;
        case 253: shift = 250; break;
        case 254: shift = 251; break;
        default: shift = 73; break;
      }
      int base = shift;
      int mixed;
      int evenKey = ((mixed = salt ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int position = i;
        char c = chars[position];
        if (parity == 0) {
          chars[position] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
