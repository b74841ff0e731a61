/*
 * Handles one license-ticket request: it reads the current ticket from a shared reference, may
 * fetch a server license, builds a user-facing message from the ticket's kind, and then stores,
 * applies or reports the result through notifications or a dialog. Nearly every field read and
 * method call goes through ArgArrays.resolveField or resolveMethod, keyed by a long constant plus
 * a handle, and reflective calls go through invokeResolved so callers see the real exception. The
 * value returned by LicenseNotifier.guardKeys, null or not, picks one of two flows at several
 * points. onFinished later reads a license back from a reference and passes two values taken from
 * it to an update call. Text such as bundle keys comes from a packed table that the static
 * initializer splits and decryptString decodes on demand.
 */
package com.intellij.ide.remote;

import com.intellij.guard.runtime.flow.GuardException;
import com.intellij.ide.licensing.LicenseInfo;
import com.intellij.ide.licensing.LicenseSource;
import com.intellij.ide.dialogs.ApplicationCallback;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.shared.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Carries the inputs of one request: two shared references, a reuse flag, a server URL and the
 * manager, all final and set once by the constructor.
 */
class LicenseTicketFetcher implements ApplicationCallback {
  final Ref errorRef;
  final boolean allowOldTicketReuse;
  final String serverUrl;
  final Ref newLicenseRef;
  final LicenseManager licenseManager;
  /**
   * Filled once by the static initializer, one entry per packed chunk, and read only by
   * decryptString.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache of decoded entries, the same size as encodedStrings; a null slot means that entry
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table: each chunk is prefixed by its length and xor-masked
  static {
    // Sized for three entries; the loop writes one entry per chunk it reads, so the packed data
    // must hold no more than three chunks.
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk; each later length is read from the character that follows the
    // previous chunk.
    char chunkLength = 'P';
    // Starts at -1 so the increment at the top of the loop puts the first chunk at index 0; on
    // later passes the same increment steps past the length character.
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int i = 0;
      do {
        int mask;
        // The mask repeats every seven characters, so position i and position i + 7 are unmasked
        // the same way.
        switch (i % 7) {
          case 0:
            mask = 25;
            break;
          case 1:
            mask = 47;
            break;
          case 2:
            mask = 116;
            break;
          case 3:
            mask = 96;
            break;
          case 4:
            mask = 89;
            break;
          case 5:
            mask = 98;
            break;
          default:
            mask = 13;
            break;
        }
        // Each character is xored with 21 ^ mask, so applying the same step again would restore
        // the masked form.
        chars[i] = (char) (chars[i] ^ (21 ^ mask));
        i++;
      } while (i < chars.length);
      strings[count++] = new String(chars).intern();
      // Moves past the chunk just read and stops once the whole packed string has been consumed.
      if ((offset += chunkLength) >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(offset);
    }
    encodedStrings = strings;
    decodedStrings = new String[3];
  }

  LicenseTicketFetcher(LicenseManager manager,
                       Ref errorRef,
                       boolean allowOldTicketReuse,
                       String serverUrl,
                       Ref newLicenseRef) {
    this.licenseManager = manager;
    this.errorRef = errorRef;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  @Override
  public void requestLicenseTicket(Application application) {
    try {
      // Seed for every derived key below; each key is the handle xored with its own constant and
      // is passed as an extra argument to the matching resolved call.
      long handle = 116844452475206L;
      long fetchKey = handle ^ 0x72ea5bb74a8L;
      long messageKey = handle ^ 0x14dac4d64f8bL;
      long bundleKey = handle ^ 0x341dca959156L;
      long deniedTypeKey = handle ^ 0x35bd38980cacL;
      long deniedMessageKey = handle ^ 0xc16998b587fL;
      long storeCheckKey = handle ^ 0x5e82127c1aaaL;
      long storeKey = handle ^ 0x38d8d4a8773L;
      long notifierResetKey = handle ^ 0xae9498992aL;
      long applyKey = handle ^ 0x5fa554e2ca2cL;
      long notifyKey = handle ^ 0x1f0b1da83651L;
      long expireKey = handle ^ 0x6f03f1c252b6L;
      long sourceCheckKey = handle ^ 0x9444a565686L;
      long infoKey = handle ^ 0x7fc333b8429eL;
      // infoKey is split into three parts for the info lookup: the high 32 bits, bits 24 to 31 as
      // one byte, and the low 24 bits. For example, 0x123456789ABC gives 0x1234, 0x56 and
      // 0x789ABC.
      int infoKeyHigh = (int) (infoKey >>> 32);
      int infoKeyMiddle = (int) (infoKey << 32 >>> 56);
      int infoKeyLow = (int) (infoKey << 40 >>> 40);
      long showKey = handle ^ 0x3cc949d02adfL;
      long firstValueKey = handle ^ 0x2f007c3ceb6dL;
      long secondValueKey = handle ^ 0x1d9bb8992b7cL;
      long updateKey = handle ^ 0x1abfbc1d36d7L;
      // Reads the manager from this, then a state object from the manager, and calls a method on
      // it with false before any other work.
      Object manager = ArgArrays.resolveField(8279317534743212889L, handle).get(this);
      Object state = ArgArrays.resolveField(8312986697827845356L, handle).get(manager);
      invokeResolved(state, ArgArrays.pack(false), 8086431451090913068L, handle);
      // A null result selects the first flow and a non-null one the guarded flow; later branches
      // test this value again instead of storing a mode.
      String[] guard = LicenseNotifier.guardKeys();
      LicenseTicket ticket = (LicenseTicket) ((Ref) ArgArrays.resolveField(8279544353162911548L, handle).get(this)).get();
      String message = null;

      // A fetch happens only when this flag field is set; in the guarded flow it also needs the
      // current ticket to be granted or denied.
      boolean shouldFetch = ArgArrays.resolveField(8279490912130595927L, handle).getBoolean(this);
      if (guard != null && shouldFetch) {
        shouldFetch = ticket instanceof TicketGranted || ticket instanceof TicketDenied;
      }
      if (shouldFetch) {
        ServerLicense fetched = null;
        String fetchError = null;
        try {
          Object fetchTarget = ArgArrays.resolveField(8279317534743212889L, handle).get(this);
          // The fetch receives a value read from one of this object's fields together with
          // fetchKey, and on success returns the new server license.
          fetched = (ServerLicense) invokeResolved(fetchTarget,
                                                   ArgArrays.pack(ArgArrays.resolveField(8279671810628656952L, handle).get(this), fetchKey),
                                                   8312265615947219759L, handle);
        }
        catch (LicenseFetchException e) {
          // Both failure kinds leave fetched null and keep only a text reason, which is later
          // passed on when the message is built.
          fetchError = (String) invokeResolved(e, ArgArrays.pack(), 8279587004907052332L, handle);
        }
        catch (LicenseServerException e) {
          fetchError = e.getMessage();
        }
        ((Ref) ArgArrays.resolveField(8279831079650820898L, handle).get(this)).set(fetched);
        // A message is built here only when the fetch produced nothing, and then only without the
        // guard or when the ticket was granted.
        if (fetched == null && (guard == null || ticket instanceof TicketGranted)) {
          message = (String) invokeResolved(null, ArgArrays.pack(ticket, fetchError, messageKey), 8312493980127214494L, handle);
        }
      }

      Object licenseValue;
      if (guard == null) {
        licenseValue = message;
      }
      else {
        // When no message exists yet, one is built from the ticket kind: granted passes no reason,
        // expired and invalid look up a reason text in a bundle by a decoded key, and denied
        // combines its own message with a type read from it.
        if (message == null) {
          if (ticket instanceof TicketGranted) {
            message = (String) invokeResolved(null, ArgArrays.pack(ticket, null, messageKey), 8312493980127214494L, handle);
          }
          else if (ticket instanceof TicketExpired) {
            Object reason = invokeResolved(null,
                                           ArgArrays.pack(bundleKey,
                                                              decryptString(-132773910 + -(char) -27853, 132773910 + (char) -2537, (int) handle),
                                                              new Object[0]),
                                           8079128765075370824L, handle);
            message = (String) invokeResolved(null, ArgArrays.pack(ticket, reason, messageKey), 8312493980127214494L, handle);
          }
          else if (ticket instanceof TicketInvalid) {
            Object reason = invokeResolved(null,
                                           ArgArrays.pack(bundleKey,
                                                              decryptString(-132773910 + -(char) -27852, 132773910 + (char) -25368, (int) handle),
                                                              new Object[0]),
                                           8079128765075370824L, handle);
            message = (String) invokeResolved(null, ArgArrays.pack(ticket, reason, messageKey), 8312493980127214494L, handle);
          }
          else if (ticket instanceof TicketDenied) {
            TicketDenied denied = (TicketDenied) ticket;
            String deniedMessage = denied.getMessage();
            Object deniedType = invokeResolved(denied, ArgArrays.pack(deniedTypeKey), 8311964060170904489L, handle);
            message = (String) invokeResolved(null, ArgArrays.pack(deniedMessageKey, deniedMessage, deniedType), 8279784081954117695L, handle);
          }
        }
        // The guarded flow takes the license from the reference written after the fetch, so it may
        // be null when no fetch ran or the fetch failed.
        licenseValue = ((Ref) ArgArrays.resolveField(8279831079650820898L, handle).get(this)).get();
      }
      ServerLicense license = (ServerLicense) licenseValue;

      LicenseManager owner = (LicenseManager) ArgArrays.resolveField(8279317534743212889L, handle).get(this);
      boolean notify = true;
      if (guard != null) {
        // In the guarded flow a check on the owner decides whether anything is stored or shown;
        // when it passes, the license (possibly null) is stored and the owner is read again.
        notify = (Boolean) invokeResolved(owner, ArgArrays.pack(storeCheckKey), 8278863801384222169L, handle);
        if (notify) {
          invokeResolved(ArgArrays.resolveField(8279317534743212889L, handle).get(this), ArgArrays.pack(license, storeKey), 8086691329872031813L, handle);
          owner = (LicenseManager) ArgArrays.resolveField(8279317534743212889L, handle).get(this);
        }
      }
      if (notify) {
        Object notifier = ArgArrays.resolveField(8309504558195085529L, handle).get(owner);
        // Resets the owner's notifier before a new notification or dialog is produced.
        invokeResolved(notifier, ArgArrays.pack(notifierResetKey), 8113615760028426467L, handle);
        String errorTitle = (String) invokeResolved(null,
                                                    ArgArrays.pack(bundleKey,
                                                                       decryptString(-132773910 + -(char) -27851, -132773910 + -(char) -20040, (int) handle),
                                                                       new Object[0]),
                                                    8079128765075370824L, handle);
        boolean showDialog;
        // A missing license in the guarded flow always leads to the dialog; otherwise the license
        // is applied first and notifications are chosen below.
        if (guard != null && license == null) {
          showDialog = true;
        }
        else {
          if (guard != null) {
            invokeResolved(ArgArrays.resolveField(8279317534743212889L, handle).get(this), ArgArrays.pack(applyKey, license), 8315723830245945628L, handle);
          }
          NotificationType type = NotificationType.ERROR;
          // An error notification is posted only in the guarded flow, when there is a message and
          // the ticket is not a denial, whose text is handled elsewhere.
          if (message != null && guard != null && !(ticket instanceof TicketDenied)) {
            invokeResolved(null, ArgArrays.pack(notifyKey, errorTitle, message, type), 8329461961426289306L, handle);
          }
          else if (ticket == null) {
            // drop earlier error notifications with the same type and title
            invokeResolved(null,
                           ArgArrays.pack((Predicate<Notification>) notification -> matchesNotification(type, errorTitle, notification), expireKey),
                           8290647871206705693L, handle);
          }
          // After this branch the dialog opens only in the first flow; in the guarded flow it
          // opens only through the missing-license case above.
          showDialog = guard == null;
        }

        if (showDialog) {
          LicenseManager dialogOwner = (LicenseManager) ArgArrays.resolveField(8279317534743212889L, handle).get(this);
          boolean show = true;
          if (guard != null) {
            // In the guarded flow the dialog is skipped when the owner's source is a LicenseSource
            // and its check returns true.
            if (ArgArrays.resolveField(8309292173320431864L, handle).get(dialogOwner) instanceof LicenseSource) {
              dialogOwner = (LicenseManager) ArgArrays.resolveField(8279317534743212889L, handle).get(this);
              LicenseSource source = (LicenseSource) ArgArrays.resolveField(8309292173320431864L, handle).get(dialogOwner);
              if ((Boolean) invokeResolved(source, ArgArrays.pack(sourceCheckKey), 8278786486741644511L, handle)) {
                show = false;
              }
            }
            if (show) {
              dialogOwner = (LicenseManager) ArgArrays.resolveField(8279317534743212889L, handle).get(this);
            }
          }
          if (show) {
            LicenseNotifier licenseNotifier = (LicenseNotifier) ArgArrays.resolveField(8309504558195085529L, handle).get(dialogOwner);
            Object sourceOwner = ArgArrays.resolveField(8279317534743212889L, handle).get(this);
            Object source = ArgArrays.resolveField(8309292173320431864L, handle).get(sourceOwner);
            // The license info is fetched from the source, using the three parts of infoKey as
            // arguments.
            LicenseInfo info = (LicenseInfo) invokeResolved(source,
                                                            ArgArrays.pack(infoKeyHigh, (byte) infoKeyMiddle, infoKeyLow),
                                                            8138313440874588518L, handle);
            // Details go to the dialog only when a message exists; otherwise null is passed.
            Pair details = message != null ? new Pair<>(errorTitle, message) : null;
            invokeResolved(licenseNotifier, ArgArrays.pack(application, showKey, info, details), 8122639829660692458L, handle);
          }
        }
        // The guarded flow stops here after notifying, so the final update below runs only in the
        // first flow or when the store check refused.
        if (guard != null) {
          return;
        }
      }

      // Without a license there is nothing to update, and the method returns quietly.
      if (license == null) {
        return;
      }
      Object target = ArgArrays.resolveField(8279317534743212889L, handle).get(this);
      // Two values read from the license are passed with updateKey to a method on the object read
      // from this, in that order.
      Object firstValue = invokeResolved(license, ArgArrays.pack(firstValueKey), 8311419552742488425L, handle);
      Object secondValue = invokeResolved(license, ArgArrays.pack(secondValueKey), 8311614926895766422L, handle);
      invokeResolved(target, ArgArrays.pack(updateKey, firstValue, secondValue), 8315273235852367773L, handle);
    }
    catch (Throwable throwable) {
      // Any throwable, checked or not, leaves unchanged and unwrapped because invokeResolved
      // already removed the reflective wrapper.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void onFinished(long key) {
    try {
      // The keys come from the caller's argument rather than a fixed handle, so the same key must
      // match the one the resolved members expect.
      long firstValueKey = key ^ 0x2a0e530977d2L;
      long secondValueKey = key ^ 0x189597acb7c3L;
      long updateKey = key ^ 0x1fb19328aa68L;
      Object manager = ArgArrays.resolveField(-1271969611889397786L, key).get(this);
      Object state = ArgArrays.resolveField(-1161176270056843181L, key).get(manager);
      // Repeats the call with false made at the start of requestLicenseTicket, before the license
      // is read.
      invokeResolved(state, ArgArrays.pack(false), -1402937797099676781L, key);
      ServerLicense license = (ServerLicense) ((Ref) ArgArrays.resolveField(-1272025613369729123L, key).get(this)).get();
      try {
        Object target = license;
        // A non-negative key returns early on a null license and sends the update to the object
        // read from this; a negative key skips the null check and calls the update on the license
        // itself.
        if (key >= 0L) {
          if (target == null) {
            return;
          }
          target = ArgArrays.resolveField(-1271969611889397786L, key).get(this);
        }
        Object firstValue = invokeResolved(license, ArgArrays.pack(firstValueKey), -1159926484408326698L, key);
        Object secondValue = invokeResolved(license, ArgArrays.pack(secondValueKey), -1159733309513578711L, key);
        invokeResolved(target, ArgArrays.pack(updateKey, firstValue, secondValue), -1163391064954991838L, key);
      }
      catch (GuardException e) {
        // passThrough returns its argument, so a GuardException is thrown again as the same
        // instance, not wrapped.
        throw passThrough(e);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Used as the expiry filter: a notification matches only when its type is identical and a
   * resolved comparison of its title with the given title returns true.
   */
  private static boolean matchesNotification(NotificationType type, String title, Notification notification) {
    try {
      long handle = 71242290202698L;
      String[] guard = LicenseNotifier.guardKeys();
      boolean matches;
      try {
        if (type != notification.getType()) {
          return false;
        }
        matches = (Boolean) invokeResolved(null, ArgArrays.pack(title, notification.getTitle()), -8516484861739195460L, handle);
        // Both branches return the same comparison result; the guard value only decides which
        // return statement is reached.
        if (guard == null) {
          return matches;
        }
      }
      catch (GuardException e) {
        throw passThrough(e);
      }
      return matches;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Calls the method resolved for the key, rethrowing what the method itself threw
  private static Object invokeResolved(Object target, Object[] args, long methodKey, long handle) throws Throwable {
    // The method is looked up on every call by its key and handle; nothing is cached here.
    Method method = ArgArrays.resolveMethod(methodKey, handle);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping lets callers catch the exception types the target method throws, such as the
      // fetch errors in requestLicenseTicket.
      throw e.getTargetException();
    }
  }

  /**
   * Returns its argument unchanged so a catch block can write throw passThrough(e).
   */
  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes an entry of the string table on first use and caches it
  private static String decryptString(int id, int salt, int key) {
    // Only the low 16 bits of id ^ key ^ 0x5f1 are kept, and the result must fall between 0 and 2
    // to index the three-entry tables.
    int index = (id ^ key ^ 0x5f1) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The low byte of the entry's first character picks a seed from a fixed 256-way table, so
      // the entry itself carries part of its key.
      int seed = switch (chars[0] & 0xff) {
        case 0: yield 205;
        case 1: yield 33;
        case 2: yield 250;
        case 3: yield 154;
        case 4: yield 146;
        case 5: yield 247;
        case 6: yield 221;
        case 7: yield 140;
        case 8: yield 105;
        case 9: yield 13;
        case 10: yield 18;
        case 11: yield 149;
        case 12: yield 106;
        case 13: yield 117;
        case 14: yield 95;
        case 15: yield 255;
        case 16: yield 5;
        case 17: yield 213;
        case 18: yield 111;
        case 19: yield 238;
        case 20: yield 178;
        case 21: yield 59;
        case 22: yield 222;
        case 23: yield 217;
        case 24: yield 83;
        case 25: yield 204;
        case 26: yield 30;
        case 27: yield 91;
        case 28: yield 197;
        case 29: yield 123;
        case 30: yield 42;
        case 31: yield 110;
        case 32: yield 57;
        case 33: yield 224;
        case 34: yield 46;
        case 35: yield 28;
        case 36: yield 184;
        case 37: yield 84;
        case 38: yield 183;
        case 39: yield 177;
        case 40: yield 158;
        case 41: yield 147;
        case 42: yield 153;
        case 43: yield 246;
        case 44: yield 25;
        case 45: yield 34;
        case 46: yield 135;
        case 47: yield 208;
        case 48: yield 241;
        case 49: yield 234;
        case 50: yield 16;
        case 51: yield 187;
        case 52: yield 73;
        case 53: yield 132;
        case 54: yield 161;
        case 55: yield 60;
        case 56: yield 49;
        case 57: yield 192;
        case 58: yield 58;
        case 59: yield 131;
        case 60: yield 38;
        case 61: yield 185;
        case 62: yield 52;
        case 63: yield 23;
        case 64: yield 182;
        case 65: yield 54;
        case 66: yield 103;
        case 67: yield 156;
        case 68: yield 32;
        case 69: yield 239;
        case 70: yield 151;
        case 71: yield 127;
        case 72: yield 144;
        case 73: yield 89;
        case 74: yield 36;
        case 75: yield 229;
        case 76: yield 169;
        case 77: yield 6;
        case 78: yield 85;
        case 79: yield 17;
        case 80: yield 119;
        case 81: yield 53;
        case 82: yield 231;
        case 83: yield 196;
        case 84: yield 214;
        case 85: yield 35;
        case 86: yield 48;
        case 87: yield 10;
        case 88: yield 51;
        case 89: yield 41;
        case 90: yield 50;
        case 91: yield 251;
        case 92: yield 129;
        case 93: yield 253;
        case 94: yield 240;
        case 95: yield 160;
        case 96: yield 235;
        case 97: yield 31;
        case 98: yield 166;
        case 99: yield 200;
        case 100: yield 82;
        case 101: yield 40;
        case 102: yield 98;
        case 103: yield 130;
        case 104: yield 163;
        case 105: yield 215;
        case 106: yield 174;
        case 107: yield 78;
        case 108: yield 68;
        case 109: yield 128;
        case 110: yield 242;
        case 111: yield 173;
        case 112: yield 137;
        case 113: yield 109;
        case 114: yield 56;
        case 115: yield 210;
        case 116: yield 79;
        case 117: yield 157;
        case 118: yield 252;
        case 119: yield 29;
        case 120: yield 164;
        case 121: yield 102;
        case 122: yield 134;
        case 123: yield 15;
        case 124: yield 97;
        case 125: yield 55;
        case 126: yield 230;
        case 127: yield 7;
        case 128: yield 244;
        case 129: yield 9;
        case 130: yield 155;
        case 131: yield 139;
        case 132: yield 218;
        case 133: yield 66;
        case 134: yield 165;
        case 135: yield 87;
        case 136: yield 69;
        case 137: yield 209;
        case 138: yield 142;
        case 139: yield 223;
        case 140: yield 108;
        case 141: yield 233;
        case 142: yield 220;
        case 143: yield 2;
        case 144: yield 19;
        case 145: yield 133;
        case 146: yield 88;
        case 147: yield 43;
        case 148: yield 181;
        case 149: yield 27;
        case 150: yield 175;
        case 151: yield 121;
        case 152: yield 176;
        case 153: yield 186;
        case 154: yield 47;
        case 155: yield 150;
        case 156: yield 77;
        case 157: yield 216;
        case 158: yield 191;
        case 159: yield 199;
        case 160: yield 136;
        case 161: yield 113;
        case 162: yield 145;
        case 163: yield 120;
        case 164: yield 202;
        case 165: yield 74;
        case 166: yield 122;
        case 167: yield 81;
        case 168: yield 99;
        case 169: yield 107;
        case 170: yield 93;
        case 171: yield 237;
        case 172: yield 245;
        case 173: yield 26;
        case 174: yield 148;
        case 175: yield 228;
        case 176: yield 219;
        case 177: yield 44;
        case 178: yield 162;
        case 179: yield 206;
        case 180: yield 198;
        case 181: yield 100;
        case 182: yield 39;
        case 183: yield 116;
        case 184: yield 138;
        case 185: yield 104;
        case 186: yield 65;
        case 187: yield 22;
        case 188: yield 168;
        case 189: yield 124;
        case 190: yield 70;
        case 191: yield 64;
        case 192: yield 180;
        case 193: yield 14;
        case 194: yield 152;
        case 195: yield 195;
        case 196: yield 115;
        case 197: yield 159;
        case 198: yield 1;
        case 199: yield 143;
        case 200: yield 118;
        case 201: yield 71;
        case 202: yield 3;
        case 203: yield 243;
        case 204: yield 172;
        case 205: yield 190;
        case 206: yield 4;
        case 207: yield 211;
        case 208: yield 225;
        case 209: yield 249;
        case 210: yield 193;
        case 211: yield 62;
        case 212: yield 236;
        case 213: yield 86;
        case 214: yield 194;
        case 215: yield 0;
        case 216: yield 171;
        case 217: yield 72;
        case 218: yield 188;
        case 219: yield 8;
        case 220: yield 80;
        case 221: yield 112;
        case 222: yield 207;
        case 223: yield 227;
        case 224: yield 114;
        case 225: yield 11;
        case 226: yield 125;
        case 227: yield 94;
        case 228: yield 248;
        case 229: yield 67;
        case 230: yield 75;
        case 231: yield 76;
        case 232: yield 189;
        case 233: yield 96;
        case 234: yield 24;
        case 235: yield 141;
        case 236: yield 20;
        case 237: yield 179;
        case 238: yield 63;
        case 239: yield 203;
        case 240: yield 45;
        case 241: yield 212;
        case 242: yield 21;
        case 243: yield 92;
        case 244: yield 61;
        case 245: yield 201;
        case 246: yield 37;
        case 247: yield 170;
        case 248: yield 101;
        case 249: yield 12;
        case 250: yield 167;
        case 251: yield 90;
        case 252: yield 126;
        case 253: yield 254;
        case 254: yield 226;
        default: yield 232;
      };
      // Both starting masks come from salt ^ key minus the seed, kept within 0 to 255. For
      // example, a low byte of 16 with seed 205 gives 16 - 205 + 256 = 67 for the even mask.
      int mixed = salt ^ key;
      int evenMask = (mixed & 0xff) - seed;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - seed;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate masks; after each character its mask is rotated right
      // by three bits within a byte and xored with the decoded character, so each result depends
      // on the earlier characters of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // The interned result is cached, so later calls with the same index return it without
      // decoding again.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The type parameter is inferred as RuntimeException at each call site, so the compiler asks for
   * no throws clause, while the erased cast lets the original throwable pass through unchanged;
   * the return type only lets callers write throw sneakyThrow(e).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
