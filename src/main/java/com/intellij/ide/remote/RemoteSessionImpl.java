/*
 * Implements a remote session model that answers queries about SessionHost entries (current and
 * default entry, item lists, children, descriptions, exit checks) and applies item updates, mostly
 * through a ModelEntry obtained for each entry. Nearly every field read and method call is made
 * reflectively: ArgArrays resolves a Field or Method from a fixed constant and a long key, and the
 * private invoke helper calls it. Callers pass that key whole or split into an int, a byte and an
 * int, and each method derives the keys for its nested calls by XOR with fixed constants. Every
 * method catches Throwable and rethrows it unchanged through sneakyThrow. startSession hands
 * openSession to the application executor, and openSession may register scheduledUpdate as a
 * Runnable.
 */
package com.intellij.ide.remote;

import com.intellij.ide.coroutine.ExitCheck;
import com.intellij.ide.coroutine.ModelItem;
import com.intellij.ide.coroutine.ModelKind;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.DialogOwner;
import com.intellij.ide.dialogs.ExitOption;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.remote.protocol.TimeInfo;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

/**
 * Unchecked warnings are suppressed for the (T) cast in sneakyThrow and for the raw Iterator and
 * Collection types used with reflective results.
 */
@SuppressWarnings("unchecked")
public class RemoteSessionImpl extends AbstractModelProxy implements DialogOwner {
  @NlsSafe private final String name;
  private final SessionHost entry;
  @NotNull private final ExitOption client;
  private final ModelKind config;

  /**
   * Assigned once in the constructor; it is null when keyMid is positive, the guard is non-null
   * and the manager returned no ModelEntry.
   */
  private final SessionHost defaultEntry;
  private final Map<SessionHost, ModelEntry> handlers = new HashMap<>();
  private final List<SessionHost> pendingEntries = new ArrayList<>();
  /**
   * Package-visible, and the same manager is also handed to the superclass together with label.
   */
  final SessionManager manager;

  public RemoteSessionImpl(SessionManager manager,
                           String name,
                           @NotNull SessionHost entry,
                           @NotNull ExitOption client,
                           @NlsContexts.DetailedDescription int keyHigh,
                           byte keyMid,
                           @NlsContexts.DetailedDescription ModelKind config,
                           int keyLow,
                           String label) {
    super(manager, label);
    this.manager = manager;
    // Packs the three parts into one 64-bit key: keyHigh fills bits 32-63, the byte keyMid bits
    // 24-31 and the low 24 bits of keyLow bits 0-23. For example keyHigh 1, keyMid 2 and keyLow 3
    // give 0x102000003; bits of keyLow above bit 23 are dropped.
    long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    // Each derived key is the caller key XOR a fixed constant, so one caller key always yields the
    // same derived keys.
    long handlerKey = key ^ 0x6773c8fa7a61L;
    long entryKey = key ^ 0x7dcc6552b22fL;
    // Splits entryKey in the reverse order of the packing above (top 32 bits, bits 24-31 as a
    // byte, low 24 bits), so a callee taking three parts can rebuild entryKey exactly.
    int entryHigh = (int) (entryKey >>> 32);
    int entryMid = (int) (entryKey << 32 >>> 56);
    int entryLow = (int) (entryKey << 40 >>> 40);
    String[] guard = FlowGuard.token();
    this.name = name;
    this.entry = entry;
    this.client = client;
    this.config = config;
    try {
      // The manager is asked for a ModelEntry with handlerKey; the result may be null and is
      // checked just below.
      ModelEntry mainHandler = (ModelEntry) invoke(manager, ArgArrays.pack(handlerKey), ArgArrays.resolveMethod(-4050946112129789776L, key));
      Object[] args = guard;
      SessionHost resolvedDefault;
      // With a positive keyMid, a non-null guard and no ModelEntry, the default entry stays null
      // and no call is made on the null handler.
      if (keyMid > 0 && args != null && mainHandler == null) {
        resolvedDefault = null;
      }
      else {
        // A positive keyMid replaces the argument list with the split entryKey; otherwise the
        // guard array itself serves as the reflective arguments.
        if (keyMid > 0) {
          args = ArgArrays.pack(entryHigh, (byte) entryMid, entryLow);
        }
        resolvedDefault = (SessionHost) invoke(mainHandler, args, ArgArrays.resolveMethod(-4310111990920754352L, key));
      }
      defaultEntry = resolvedDefault;

      // A field of the manager yields an object from which an Iterator is obtained reflectively;
      // the loop ends by returning once the first iterator call reports false.
      Object handlerList = ArgArrays.resolveField(-4309537246491776872L, key).get(manager);
      Iterator iterator = (Iterator) invoke(handlerList, ArgArrays.pack(), ArgArrays.resolveMethod(-4272147539737537249L, key));
      do {
        if (!(Boolean) invoke(iterator, ArgArrays.pack(), ArgArrays.resolveMethod(-4273688962667505685L, key))) {
          return;
        }
        // Each element is a ModelEntry that is asked for its SessionHost with the split entryKey,
        // and the host and entry are then passed together to a method on a field of this object.
        ModelEntry handler = (ModelEntry) invoke(iterator, ArgArrays.pack(), ArgArrays.resolveMethod(-4273735806819705831L, key));
        SessionHost handlerEntry = (SessionHost) invoke(handler, ArgArrays.pack(entryHigh, (byte) entryMid, entryLow),
                                                        ArgArrays.resolveMethod(-4310111990920754352L, key));
        invoke(ArgArrays.resolveField(-4049001280697021229L, key).get(this), ArgArrays.pack(handlerEntry, handler),
               ArgArrays.resolveMethod(-4287458729012257205L, key));
        // Hosts equal to the SessionHost read from a field of this object, or any host when the
        // guard is null, skip the next call; with a null guard the do-while body runs only once.
        boolean isDefault = handlerEntry.equals((SessionHost) ArgArrays.resolveField(-4048756666477581163L, key).get(this));
        if (guard == null || isDefault) {
          continue;
        }
        // Other hosts are passed to a method on a further field of this object.
        Object pending = ArgArrays.resolveField(-4048812792399155619L, key).get(this);
        ((Boolean) invoke(pending, ArgArrays.pack(handlerEntry), ArgArrays.resolveMethod(-4270708606412108342L, key))).booleanValue();
      }
      while (guard != null);
    }
    catch (Throwable t) {
      // Failures, reflective ones included, leave the constructor through sneakyThrow, so checked
      // exceptions need no throws clause.
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isCodeWithMe() {
    // Always true for this implementation.
    return true;
  }

  /**
   * Returns a SessionHost read from a field of this object; when that value is null and the guard
   * is non-null, a method on this object called with defaultKey split into int, byte and int
   * supplies the result.
   */
  @Override
  public SessionHost getEntry(long key) {
    try {
      long defaultKey = key ^ 0x334e06174d1bL;
      int defaultHigh = (int) (defaultKey >>> 32);
      int defaultMid = (int) (defaultKey << 32 >>> 56);
      int defaultLow = (int) (defaultKey << 40 >>> 40);
      String[] guard = FlowGuard.token();
      SessionHost current = (SessionHost) ArgArrays.resolveField(-5533931969765951079L, key).get(this);
      if (guard == null) {
        return current;
      }
      if (current != null) {
        return current;
      }
      return (SessionHost) invoke(this, ArgArrays.pack(defaultHigh, (byte) defaultMid, defaultLow),
                                  ArgArrays.resolveMethod(-5535532774248523260L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the field that ArgArrays selects for the given key, cast to ExitOption.
   */
  @Override
  public @NotNull ExitOption getClient(long key) {
    try {
      return (ExitOption) ArgArrays.resolveField(-5758231269497477734L, key).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rebuilds the 64-bit key from its three parts with the same packing as the constructor and
   * returns the SessionHost field it selects.
   */
  @Override
  public SessionHost getDefaultEntry(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      return (SessionHost) ArgArrays.resolveField(-128472766949763731L, key).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Collection getItems(int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // The value of a field of this object becomes the sole argument to a method called with a
      // null target, so that method must be static; its result is returned as a Collection.
      Object[] args = ArgArrays.pack(ArgArrays.resolveField(6962712310164556082L, key).get(this));
      return (Collection) invoke(null, args, ArgArrays.resolveMethod(7164306104106935715L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds an ExitCheck for remoteEntry. An entry equal to the current one, as reported by a
   * method on this object, gets its result from a method on a field of this object called with
   * defaultKey; any other entry is looked up to a ModelEntry, and when one is found it supplies
   * the ModelItem and the Boolean flag. Returns null when no ModelEntry exists.
   */
  @Override
  public ExitCheck createEntry(SessionHost remoteEntry, long key) {
    try {
      long currentKey = key ^ 0x1eaf11bf279cL;
      int currentHigh = (int) (currentKey >>> 32);
      int currentMid = (int) (currentKey << 32 >>> 56);
      int currentLow = (int) (currentKey << 40 >>> 40);
      long defaultKey = key ^ 0x6d0b54d0e37eL;
      long itemKey = key ^ 0x5467f21bba3bL;
      long stateKey = key ^ 0x13db06106bbL;
      long flagKey = key ^ 0x49872a6bac86L;
      long checkKey = key ^ 0xe183ba13795L;
      int checkHigh = (int) (checkKey >>> 32);
      int checkMid = (int) (checkKey << 32 >>> 56);
      int checkLow = (int) (checkKey << 40 >>> 40);
      String[] guard = FlowGuard.token();
      Object found;
      // With a null guard, remoteEntry itself is taken as the lookup result.
      if (guard == null) {
        found = remoteEntry;
      }
      else {
        SessionHost current = (SessionHost) invoke(this, ArgArrays.pack(currentHigh, (byte) currentMid, currentLow),
                                                   ArgArrays.resolveMethod(-2762118739044716413L, key));
        if (remoteEntry.equals(current)) {
          return (ExitCheck) invoke(ArgArrays.resolveField(-2762340048309007998L, key).get(this), ArgArrays.pack(defaultKey),
                                    ArgArrays.resolveMethod(-2759252599771516923L, key));
        }
        found = invoke(ArgArrays.resolveField(-2761991251670412617L, key).get(this), ArgArrays.pack(remoteEntry),
                       ArgArrays.resolveMethod(-2728543715625718316L, key));
      }
      ModelEntry handler = (ModelEntry) found;
      if (handler != null) {
        ModelItem item = (ModelItem) invoke(handler, ArgArrays.pack(itemKey), ArgArrays.resolveMethod(-2711446930508768924L, key));
        Object state = invoke(handler, ArgArrays.pack(stateKey), ArgArrays.resolveMethod(-2709528907338272248L, key));
        // The flag is read from a second object returned by the handler for stateKey, queried with
        // flagKey.
        boolean flag = (Boolean) invoke(state, ArgArrays.pack(flagKey), ArgArrays.resolveMethod(-2709655832132531899L, key));
        // checkKey is split into int, byte and int for the ExitCheck constructor, with true placed
        // between the byte and the low part.
        return new ExitCheck(remoteEntry, item, checkHigh, (byte) checkMid, true, checkLow, flag);
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns false for the current entry and, when the key is positive and the guard non-null, for
   * entries with no ModelEntry; otherwise the ModelEntry answers through a method called with
   * checkKey.
   */
  @Override
  public boolean hasEntry(long key, SessionHost remoteEntry) {
    try {
      long currentKey = key ^ 0x7cb8aa074251L;
      int currentHigh = (int) (currentKey >>> 32);
      int currentMid = (int) (currentKey << 32 >>> 56);
      int currentLow = (int) (currentKey << 40 >>> 40);
      long checkKey = key ^ 0x556a1f092a30L;
      String[] guard = FlowGuard.token();
      Object found;
      if (guard == null) {
        found = remoteEntry;
      }
      else {
        SessionHost current = (SessionHost) invoke(this, ArgArrays.pack(currentHigh, (byte) currentMid, currentLow),
                                                   ArgArrays.resolveMethod(-4870755475342076594L, key));
        if (remoteEntry.equals(current)) {
          return false;
        }
        found = invoke(ArgArrays.resolveField(-4871191100849997958L, key).get(this), ArgArrays.pack(remoteEntry),
                       ArgArrays.resolveMethod(-4616433822115215335L, key));
      }
      ModelEntry handler = (ModelEntry) found;
      Object[] args = guard;
      // A key of zero or less skips the null check and passes the guard array as the arguments
      // instead of checkKey.
      if (key > 0L) {
        if (guard != null && handler == null) {
          return false;
        }
        args = ArgArrays.pack(checkKey);
      }
      return (Boolean) invoke(handler, args, ArgArrays.resolveMethod(-4636068140815095919L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public @NotNull Collection getChildren(SessionHost remoteEntry, long key) {
    try {
      long childrenKey = key ^ 0x5b962cc274bcL;
      String[] guard = FlowGuard.token();
      Object sourceMap = ArgArrays.resolveField(-3541735312690788923L, key).get(this);
      // A map-like field of this object is asked for the ChildSource of remoteEntry, which may be
      // null.
      ChildSource source = (ChildSource) invoke(sourceMap, ArgArrays.pack(remoteEntry), ArgArrays.resolveMethod(-3652394996572079450L, key));
      Collection children;
      // For a non-negative key with a non-null guard and no source, a static method with no
      // arguments supplies the List that is returned instead of asking a source.
      if (key >= 0L && guard != null && source == null) {
        children = (List) invoke(null, ArgArrays.pack(), ArgArrays.resolveMethod(-3641601485044172050L, key));
      }
      else {
        Object[] args = guard;
        // A non-negative key passes childrenKey to the source; a negative key passes the guard
        // array instead.
        if (key >= 0L) {
          args = ArgArrays.pack(childrenKey);
        }
        children = (Collection) invoke(source, args, ArgArrays.resolveMethod(-3657596638182510604L, key));
      }
      return children;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Applies item to remoteEntry when a ModelEntry exists for it, or always when the key is
   * negative, and then returns the ExitCheck that a method on this object builds from remoteEntry
   * and resultKey. That final call also runs when no update happens.
   */
  @Override
  public ExitCheck addEntry(SessionHost remoteEntry, ModelItem item, long key) {
    try {
      long currentKey = key ^ 0x30ebb963ba38L;
      int currentHigh = (int) (currentKey >>> 32);
      int currentMid = (int) (currentKey << 32 >>> 56);
      int currentLow = (int) (currentKey << 40 >>> 40);
      long enabledKey = key ^ 0x1a3f1899e116L;
      long idKey = key ^ 0x109d4c4c194eL;
      long buildKey = key ^ 0x2e9a9017478L;
      long resetKey = key ^ 0x7b611462ae4dL;
      long stateKey = key ^ 0x7bb1db6bfa87L;
      long markerKey = key ^ 0x3541fcee5101L;
      long updateKey = key ^ 0x7e37e93c8a05L;
      long changedKey = key ^ 0x6b89fe416951L;
      long recordKey = key ^ 0x4259a0dad61fL;
      long itemKey = key ^ 0x3ca167a60d49L;
      long refreshKey = key ^ 0xd93cd149717L;
      long resultKey = key ^ 0x2e44a8dc9da4L;
      String[] guard = FlowGuard.token();
      SessionHost current = (SessionHost) invoke(this, ArgArrays.pack(currentHigh, (byte) currentMid, currentLow),
                                                 ArgArrays.resolveMethod(4904092204635958567L, key));
      // Computed once, up front, because both the ModelMarker branch and the update path below
      // depend on whether remoteEntry is the current entry.
      boolean isCurrent = remoteEntry.equals(current);
      Object handlerMap = ArgArrays.resolveField(4904210896738209555L, key).get(this);
      ModelEntry handler = (ModelEntry) invoke(handlerMap, ArgArrays.pack(remoteEntry), ArgArrays.resolveMethod(5153927455729102960L, key));
      // Each break leaves this labelled block and goes straight to the final ExitCheck call, so
      // early exits never return a different kind of value.
      update:
      if (key < 0L || handler != null) {
        // With a positive key and a non-null guard, a ModelMarker item passes up to three Boolean
        // checks on the same owner field (an enabled check, a check of the entry's id and a check
        // against the handler and the application's build time). Only if all three pass is the
        // call with resetKey made, and this branch never reaches the state update below.
        boolean direct = item instanceof ModelMarker;
        if (key > 0L && guard != null) {
          if (direct) {
            if (!(Boolean) invoke(ArgArrays.resolveField(4903887934318990374L, key).get(this), ArgArrays.pack(enabledKey),
                                  ArgArrays.resolveMethod(5142708068408421289L, key))) {
              break update;
            }
            Object owner = ArgArrays.resolveField(4903887934318990374L, key).get(this);
            Object id = invoke(remoteEntry, ArgArrays.pack(idKey), ArgArrays.resolveMethod(5162563689195091924L, key));
            if (!(Boolean) invoke(owner, ArgArrays.pack(id), ArgArrays.resolveMethod(4901290518063595670L, key))) {
              break update;
            }
            // entries older than this build are not taken over
            if (!(Boolean) invoke(ArgArrays.resolveField(4903887934318990374L, key).get(this),
                                  ArgArrays.pack(handler, new Date(ApplicationInfoImpl.getShadowInstance().getBuildTime().toInstant()
                                                                   .toEpochMilli()), buildKey),
                                  ArgArrays.resolveMethod(4902105872266690838L, key))) {
              break update;
            }
            // Reached only when all three checks returned true; it is the same owner call with
            // resetKey that follows a changed update further down.
            invoke(ArgArrays.resolveField(4903887934318990374L, key).get(this), ArgArrays.pack(resetKey),
                   ArgArrays.resolveMethod(5187620397867816836L, key));
            break update;
          }
          // For items that are not ModelMarker, with a positive key and a non-null guard, whether
          // remoteEntry is the current entry picks the update path.
          direct = isCurrent;
        }

        ModelRef state;
        // The direct path gives the owner the handler's value for stateKey, markerKey and the
        // item; the other path gives it the handler, the item, a null and updateKey. Either way a
        // ModelRef comes back.
        if (direct) {
          Object owner = ArgArrays.resolveField(4903887934318990374L, key).get(this);
          Object value = invoke(handler, ArgArrays.pack(stateKey), ArgArrays.resolveMethod(5187420964448886956L, key));
          state = (ModelRef) invoke(owner, ArgArrays.pack(value, markerKey, item), ArgArrays.resolveMethod(4902318636356233096L, key));
        }
        else {
          state = (ModelRef) invoke(ArgArrays.resolveField(4903887934318990374L, key).get(this), ArgArrays.pack(handler, item, null, updateKey),
                                    ArgArrays.resolveMethod(5170277348510025508L, key));
        }
        // When the ModelRef reports no change, nothing further is done before the final ExitCheck
        // call.
        if ((Boolean) invoke(state, ArgArrays.pack(changedKey), ArgArrays.resolveMethod(5181027675747410470L, key))) {
          TimeInfo info = (TimeInfo) invoke(item, ArgArrays.pack(), ArgArrays.resolveMethod(5148612796928583531L, key));
          // A negative key stops right after reading the item's TimeInfo.
          if (key < 0L) {
            break update;
          }
          if (guard != null) {
            boolean skipItem = false;
            // For the current entry, the ModelRef is compared by identity with a static field read
            // with a null target.
            if (isCurrent && state == (ModelRef) ArgArrays.resolveField(5184293112304456764L, key).get(null)) {
              // On that match a key of zero or less keeps the item from being added to the
              // handler.
              if (key <= 0L) {
                skipItem = true;
              }
              else if (info != null) {
                // With a positive key and a non-null TimeInfo, the entry's id, the TimeInfo and
                // the current Date are passed with recordKey to a history object read from a field
                // of the owner.
                Object owner = ArgArrays.resolveField(4903887934318990374L, key).get(this);
                Object history = ArgArrays.resolveField(5183746254848954477L, key).get(owner);
                Object id = invoke(remoteEntry, ArgArrays.pack(idKey), ArgArrays.resolveMethod(5162563689195091924L, key));
                invoke(history, ArgArrays.pack(recordKey, id, info, new Date()), ArgArrays.resolveMethod(5180169662967681483L, key));
              }
            }
            // Unless skipped above, the item is handed to the handler with itemKey and true; the
            // owner is then refreshed with true, refreshKey and null in every case.
            if (!skipItem) {
              invoke(handler, ArgArrays.pack(item, itemKey, true), ArgArrays.resolveMethod(5176255208551489531L, key));
            }
            invoke(ArgArrays.resolveField(4903887934318990374L, key).get(this), ArgArrays.pack(true, refreshKey, null),
                   ArgArrays.resolveMethod(5183677510903845347L, key));
          }
          // Whenever the ModelRef changed and the key is not negative, the pass ends with the
          // owner call that takes resetKey.
          invoke(ArgArrays.resolveField(4903887934318990374L, key).get(this), ArgArrays.pack(resetKey),
                 ArgArrays.resolveMethod(5187620397867816836L, key));
        }
      }
      return (ExitCheck) invoke(this, ArgArrays.pack(remoteEntry, resultKey), ArgArrays.resolveMethod(4904875165351013838L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Resolves a display string. The current entry reads a String field of this object; another
   * entry asks its ModelEntry for a details object and reads text from it with the split textKey.
   * When that leaves null and the guard is non-null, remoteEntry itself supplies the fallback
   * through a method called with the split fallbackKey.
   */
  @Override
  public String describe(SessionHost remoteEntry, long key) {
    try {
      long currentKey = key ^ 0x2a9bb4a56ab4L;
      int currentHigh = (int) (currentKey >>> 32);
      int currentMid = (int) (currentKey << 32 >>> 56);
      int currentLow = (int) (currentKey << 40 >>> 40);
      long detailsKey = key ^ 0x3509157b4b93L;
      long textKey = key ^ 0x466668f5b573L;
      int textHigh = (int) (textKey >>> 32);
      int textMid = (int) (textKey << 32 >>> 56);
      int textLow = (int) (textKey << 40 >>> 40);
      long fallbackKey = key ^ 0x197a2d804a2L;
      int fallbackHigh = (int) (fallbackKey >>> 32);
      int fallbackMid = (int) (fallbackKey << 32 >>> 56);
      int fallbackLow = (int) (fallbackKey << 40 >>> 40);
      String[] guard = FlowGuard.token();
      String description = null;
      resolve:
      {
        Object found;
        // With a null guard, remoteEntry is used directly as the lookup result.
        if (guard == null) {
          found = remoteEntry;
        }
        else {
          SessionHost current = (SessionHost) invoke(this, ArgArrays.pack(currentHigh, (byte) currentMid, currentLow),
                                                     ArgArrays.resolveMethod(-7745400189479780949L, key));
          if (remoteEntry.equals(current)) {
            description = (String) ArgArrays.resolveField(-7737792089473748518L, key).get(this);
            break resolve;
          }
          found = invoke(ArgArrays.resolveField(-7745246175314796641L, key).get(this), ArgArrays.pack(remoteEntry),
                         ArgArrays.resolveMethod(-7563100928419864324L, key));
        }
        ModelEntry handler = (ModelEntry) found;
        Object[] args = guard;
        // For a positive key, a missing ModelEntry leaves description null so the fallback below
        // is used.
        if (key > 0L) {
          if (guard != null && handler == null) {
            break resolve;
          }
          args = ArgArrays.pack(detailsKey);
        }
        Object details = invoke(handler, args, ArgArrays.resolveMethod(-7544121032749514976L, key));
        description = (String) invoke(details, ArgArrays.pack(textHigh, (byte) textMid, textLow),
                                      ArgArrays.resolveMethod(-7543783937992483031L, key));
      }
      // A null guard returns whatever was found, null included.
      if (guard == null || description != null) {
        return description;
      }
      return (String) invoke(remoteEntry, ArgArrays.pack(fallbackHigh, (byte) fallbackMid, fallbackLow),
                             ArgArrays.resolveMethod(-7505670745638146636L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Walks the children that a method on this object returns for remoteEntry, in two passes sharing
   * one iterator, and then makes a closing call on a field of this object with doneKey. That
   * closing call also runs when a Throwable escapes, which is then rethrown.
   */
  @Override
  public void refresh(SessionHost remoteEntry, long key) {
    try {
      long childrenKey = key ^ 0x20f66c5ae1a9L;
      long notifyKey = key ^ 0x5fb7ce2c4675L;
      int notifyHigh = (int) (notifyKey >>> 32);
      int notifyMid = (int) (notifyKey << 32 >>> 56);
      int notifyLow = (int) (notifyKey << 40 >>> 40);
      long itemKey = key ^ 0x42683660b7d4L;
      long validKey = key ^ 0x679c370fd73aL;
      long addKey = key ^ 0x5b5aa16f6b7fL;
      long doneKey = key ^ 0x203bb50dc532L;
      String[] guard = FlowGuard.token();
      try {
        Collection children = (Collection) invoke(this, ArgArrays.pack(remoteEntry, childrenKey), ArgArrays.resolveMethod(3418541777682504725L, key));
        Object iterator = (Iterator) invoke(children, ArgArrays.pack(), ArgArrays.resolveMethod(3173931939725419241L, key));

        // first pass: every child is notified, failures are ignored
        boolean pending = false;
        // restart makes the next round fetch a fresh iterator from the same children; with a
        // positive key that fresh iterator is kept for the second pass and the first pass ends.
        boolean restart = false;
        while (true) {
          Object next;
          if (restart) {
            next = (Iterator) invoke(children, ArgArrays.pack(), ArgArrays.resolveMethod(3173931939725419241L, key));
            if (key > 0L) {
              iterator = next;
              break;
            }
            restart = false;
          }
          else {
            // Running out of elements sets restart instead of ending the loop, so the following
            // round obtains a new iterator.
            if (!(Boolean) invoke(iterator, ArgArrays.pack(), ArgArrays.resolveMethod(3174996817825824596L, key))) {
              restart = true;
              continue;
            }
            next = invoke(iterator, ArgArrays.pack(), ArgArrays.resolveMethod(3174958220013089958L, key));
          }
          ModelItem child = (ModelItem) next;
          // A Throwable from the call with the split notifyKey is swallowed and the loop moves on;
          // with a null guard it also triggers a restart.
          try {
            invoke(child, ArgArrays.pack(notifyHigh, (byte) notifyMid, notifyLow), ArgArrays.resolveMethod(3207017039641010482L, key));
          }
          catch (Throwable ignored) {
            restart = guard == null;
            continue;
          }
          // A negative key ends the first pass after one successful call and sets pending, which
          // the second pass reads once in place of its first element check.
          if (key < 0L) {
            pending = true;
            break;
          }
          // A null guard ends the first pass after one successful call.
          if (guard == null) {
            break;
          }
        }

        // second pass: stops at the first child that has to be added again
        while (true) {
          // pending is cleared right away, so only the first round of this pass can skip the
          // iterator query.
          Object hasNext = pending ? guard : invoke(iterator, ArgArrays.pack(), ArgArrays.resolveMethod(3174996817825824596L, key));
          pending = false;
          if (!(Boolean) hasNext) {
            break;
          }
          ModelItem child = (ModelItem) invoke(iterator, ArgArrays.pack(), ArgArrays.resolveMethod(3174958220013089958L, key));
          // Each child first gets a call with itemKey, then its TimeInfo is read.
          invoke(child, ArgArrays.pack(itemKey), ArgArrays.resolveMethod(3212604424615464519L, key));
          TimeInfo info = (TimeInfo) invoke(child, ArgArrays.pack(), ArgArrays.resolveMethod(3174148600944528404L, key));
          // A null guard returns after the first child, so only one child is processed in this
          // pass.
          if (guard == null) {
            return;
          }
          // With a non-negative key, children without TimeInfo are skipped.
          if (key >= 0L && info == null) {
            continue;
          }
          Object[] args = key >= 0L ? ArgArrays.pack(validKey) : guard;
          // When the TimeInfo check fails, remoteEntry and the child are passed with addKey to a
          // method on this object, and the pass ends; a key of zero or less returns at once
          // instead of breaking.
          if (!(Boolean) invoke(info, args, ArgArrays.resolveMethod(3181098488396527035L, key))) {
            invoke(this, ArgArrays.pack(remoteEntry, child, addKey), ArgArrays.resolveMethod(3418758636688098229L, key));
            if (key <= 0L) {
              return;
            }
            break;
          }
        }
      }
      catch (Throwable e) {
        // The closing call is made here for the failing path and after the try for the normal
        // path, so it runs exactly once either way.
        invoke(ArgArrays.resolveField(3418591943192952665L, key).get(this), ArgArrays.pack(doneKey), ArgArrays.resolveMethod(3206978682775420155L, key));
        throw e;
      }
      invoke(ArgArrays.resolveField(3418591943192952665L, key).get(this), ArgArrays.pack(doneKey), ArgArrays.resolveMethod(3206978682775420155L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * In offline mode, completes StartupUtil.isInitialStart with false if it has not completed yet,
   * then hands openSession as a Runnable to a method on the shared application executor. A null
   * guard returns before either step.
   */
  @Override
  public void startSession(int keyHigh, byte keyMid, int keyLow, boolean isOffline) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      String[] guard = FlowGuard.token();
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
      if (guard == null) {
        return;
      }
      // A CompletableDeferred that has already completed is left unchanged.
      if (isOffline && (keyLow < 0 || isInitialStart != null) && !isInitialStart.isCompleted()) {
        isInitialStart.complete(false);
      }
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      invoke(executor, ArgArrays.pack((Runnable) this::openSession), ArgArrays.resolveMethod(1602306599942494722L, key));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Uses a fixed seed in place of a caller key. It takes a state object from the SessionManager
   * field and resets it. With a non-null guard it builds a filter around isSupported and closes
   * through the manager when the match result is false. A ready handler status returns early;
   * otherwise a static fallback check decides readiness, and a ready session registers
   * scheduledUpdate with the manager.
   */
  private void openSession() {
    try {
      long seed = 55861406982419L;
      long stateKey = seed ^ 0x22ad36598efcL;
      long resetKey = seed ^ 0x65d0e897a600L;
      long filterKey = seed ^ 0x2ed68aaa3025L;
      long matchKey = seed ^ 0xbc9168f8f61L;
      long closeKey = seed ^ 0x76f80dd04225L;
      int closeHigh = (int) (closeKey >>> 32);
      int closeMid = (int) (closeKey << 32 >>> 56);
      int closeLow = (int) (closeKey << 40 >>> 40);
      long handlerKey = seed ^ 0xb2c94195e93L;
      long statusKey = seed ^ 0xc3c5f033c2dL;
      long readyKey = seed ^ 0x5a997046fddL;
      long fallbackKey = seed ^ 0x106ae8fc3633L;
      int fallbackHigh = (int) (fallbackKey >>> 32);
      int fallbackMid = (int) (fallbackKey << 32 >>> 56);
      int fallbackLow = (int) (fallbackKey << 40 >>> 40);
      long scheduleKey = seed ^ 0x31132b533400L;
      long doneKey = seed ^ 0x1a2fa5e6ceccL;
      String[] guard = FlowGuard.token();
      Object state = invoke(ArgArrays.resolveField(-2072712058208062700L, seed).get(this), ArgArrays.pack(stateKey),
                            ArgArrays.resolveMethod(-2238152349951253869L, seed));
      invoke(state, ArgArrays.pack(resetKey), ArgArrays.resolveMethod(-2238144686502456782L, seed));
      try {
        SessionManager sessionManager = (SessionManager) ArgArrays.resolveField(-2072712058208062700L, seed).get(this);
        if (guard != null) {
          // The filter is built by the manager from false, filterKey and isSupported as a
          // Predicate over TimeInfo, and then applied through the manager with matchKey.
          Object filter = invoke(ArgArrays.resolveField(-2072712058208062700L, seed).get(this),
                                 ArgArrays.pack(false, filterKey, (Predicate<TimeInfo>) RemoteSessionImpl::isSupported),
                                 ArgArrays.resolveMethod(-2251170351396129071L, seed));
          Object matches = invoke(sessionManager, ArgArrays.pack(matchKey, filter), ArgArrays.resolveMethod(-2248434104247687138L, seed));
          if (!(Boolean) invoke(matches, ArgArrays.pack(), ArgArrays.resolveMethod(-2246483459890234059L, seed))) {
            // The close call takes closeKey split into int, byte and int; the method then returns,
            // and the finally block still runs.
            invoke(ArgArrays.resolveField(-2072712058208062700L, seed).get(this), ArgArrays.pack(closeHigh, (byte) closeMid, closeLow),
                   ArgArrays.resolveMethod(-2236312902944848330L, seed));
            return;
          }
          // The manager is read again from the field before the handler lookup below.
          sessionManager = (SessionManager) ArgArrays.resolveField(-2072712058208062700L, seed).get(this);
        }
        ModelEntry handler = (ModelEntry) invoke(sessionManager, ArgArrays.pack(handlerKey), ArgArrays.resolveMethod(-2073263700824673214L, seed));
        boolean ready = false;
        // A null guard queries the handler status without a null check; a non-null guard queries
        // it only when a handler exists.
        if (guard == null || handler != null) {
          Object status = invoke(handler, ArgArrays.pack(statusKey), ArgArrays.resolveMethod(-2237201797820118882L, seed));
          ready = (Boolean) invoke(status, ArgArrays.pack(readyKey), ArgArrays.resolveMethod(-2080087468756419291L, seed));
          // A ready status under a non-null guard returns without scheduling anything.
          if (guard != null && ready) {
            return;
          }
        }
        if (guard != null) {
          // With a non-null guard, a static method called with the split fallbackKey overwrites
          // ready.
          ready = (Boolean) invoke(null, ArgArrays.pack(fallbackHigh, (byte) fallbackMid, fallbackLow),
                                   ArgArrays.resolveMethod(-2073777077550838613L, seed));
        }
        if (ready) {
          // scheduleKey and scheduledUpdate are registered with the manager only when ready ends
          // up true.
          invoke(ArgArrays.resolveField(-2072712058208062700L, seed).get(this), ArgArrays.pack(scheduleKey, (Runnable) this::scheduledUpdate),
                 ArgArrays.resolveMethod(-2084539441623497837L, seed));
        }
      }
      finally {
        // Runs on every exit, the early returns included, and passes the value of another field of
        // this object with doneKey to the manager.
        invoke(ArgArrays.resolveField(-2072712058208062700L, seed).get(this),
               ArgArrays.pack(ArgArrays.resolveField(-2079970127828264442L, seed).get(this), doneKey),
               ArgArrays.resolveMethod(-2074918022776453965L, seed));
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * The Runnable registered by openSession; it passes updateKey, derived from its own fixed seed,
   * to a method on a field of this object.
   */
  private void scheduledUpdate() {
    try {
      long seed = 126892095828144L;
      long updateKey = seed ^ 0x6109132a506eL;
      invoke(ArgArrays.resolveField(-963912178701901129L, seed).get(this), ArgArrays.pack(updateKey), ArgArrays.resolveMethod(-972133585632672094L, seed));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * With a non-null guard, a TimeInfo that is not a LicenseTicket, null included, is accepted, and
   * a LicenseTicket only if its method called with mergeKey returns true. With a null guard the
   * result is just whether info is a LicenseTicket.
   */
  private static boolean isSupported(TimeInfo info) {
    try {
      long seed = 115996504716196L;
      long mergeKey = seed ^ 0x23d7ce38bd03L;
      String[] guard = FlowGuard.token();
      boolean isTicket = info instanceof LicenseTicket;
      if (guard == null) {
        return isTicket;
      }
      if (!isTicket) {
        return true;
      }
      return (Boolean) invoke((LicenseTicket) info, ArgArrays.pack(mergeKey), ArgArrays.resolveMethod(8244394418385164609L, seed));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // members are reached reflectively; the callee's own exception is rethrown as is
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      // A null target works only when the resolved method is static; for an instance method
      // Method.invoke throws NullPointerException.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // IllegalAccessException and other reflective failures are not InvocationTargetException, so
      // they reach the caller as they are.
      throw e.getTargetException();
    }
  }

  /**
   * The cast to T is erased at run time, so the original Throwable, checked or not, is thrown
   * without wrapping. The RuntimeException return type only lets callers write throw
   * sneakyThrow(t), and no value is ever returned.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
