/*
 * Builds ping, obtain-ticket, prolong-ticket and release-ticket requests, sends them and checks
 * the replies, reaching every helper, setter and sender through reflection. Each public method
 * rebuilds a 64-bit key from its split parts or takes it whole, and XORs it with fixed constants
 * to get a separate key for each step. It passes those keys to methods that
 * ArgArrays.resolveMethod looks up by id and key, and call invokes them and unwraps their
 * exceptions. sendRequest reads the response from a resolved field of the reply and checks its
 * signature and time stamp. Message strings come from decryptString, which reads the table filled
 * during class initialization and memoizes its results in stringCache.
 */
package com.jetbrains.hash;

import com.intellij.ide.coroutine.BannerFlags;
import com.jetbrains.codeWithMe.model.ArgArrays;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static members; its own state is the two string arrays below, written during class
 * initialization and by decryptString.
 */
public class TicketRpcClient extends RpcClientBase {
    /**
     * Three entries produced by the static initializer's first pass; each is still encoded and
     * becomes readable only after decryptString's second pass.
     */
    private static final String[] stringTable;
    /**
     * Memo of decryptString results, indexed like stringTable; a null slot means that entry has
     * not been decoded yet.
     */
    private static final String[] stringCache;

    /**
     * Fills a fresh PingRequest through a series of resolved setters, then hands url, request and
     * a derived key to a resolved static method and casts its result. The key arrives split, with
     * keyHigh first, keyMid third and keyLow last. Any failure leaves through sneakyThrow
     * unchanged, including a ClassCastException from a cast.
     */
    public static PingResponse ping(int keyHigh, String url, byte keyMid, String name, Map map, int keyLow)
            throws ReflectionSupport, IOException {
        try {
            // Packs keyHigh into bits 32 to 63, the byte keyMid into bits 24 to 31 and the low 24
            // bits of keyLow into bits 0 to 23. The shifts drop sign extension, so keyMid -1 adds
            // 0xFF000000 and keyLow -1 adds 0xFFFFFF. Example: keyHigh 1, keyMid 2, keyLow 3 give
            // 0x102000003.
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            // Derived keys are handed on split into high, middle and low parts
            long nameKey = key ^ 0x41827e780fadL;
            // Splitting reverses the packing: the top 32 bits, then bits 24 to 31, then bits 0 to
            // 23, so the callee can rebuild the same long; 0x102000003 splits back into 1, 2 and
            // 3.
            int nameKeyHigh = (int) (nameKey >>> 32);
            int nameKeyMid = (int) (nameKey << 32 >>> 56);
            int nameKeyLow = (int) (nameKey << 40 >>> 40);
            // Each step XORs the incoming key with its own constant, so a single key yields a
            // different value for every helper.
            long firstKey = key ^ 0x5cce62895183L;
            int firstKeyHigh = (int) (firstKey >>> 32);
            int firstKeyMid = (int) (firstKey << 32 >>> 56);
            int firstKeyLow = (int) (firstKey << 40 >>> 40);
            long secondKey = key ^ 0x239e612eb37L;
            int secondKeyHigh = (int) (secondKey >>> 32);
            int secondKeyMid = (int) (secondKey << 32 >>> 56);
            int secondKeyLow = (int) (secondKey << 40 >>> 40);
            // valueKey and sendKey are passed whole as one long rather than split.
            long valueKey = key ^ 0x5fd292123594L;
            long sendKey = key ^ 0x2835fbdf10d8L;
            // The request starts empty; every field it gets comes from the setter calls below.
            PingRequest request = new PingRequest();
            // A null target works only because the resolved helpers are static; the name and the
            // split nameKey produce a value that the next call stores on the request.
            Object resolvedName = call(null, ArgArrays.pack(name, nameKeyHigh, (byte) nameKeyMid, nameKeyLow),
                    ArgArrays.resolveMethod(-1395999246520776047L, key));
            call(request, ArgArrays.pack(resolvedName), ArgArrays.resolveMethod(-1329068708374308513L, key));
            // firstText and secondText come from helpers that receive only key parts and no caller
            // data; the call after each stores the result on the request.
            Object firstText = call(null, ArgArrays.pack(firstKeyHigh, (byte) firstKeyMid, firstKeyLow),
                    ArgArrays.resolveMethod(-1328872297048082466L, key));
            call(request, ArgArrays.pack(firstText), ArgArrays.resolveMethod(-1328952677624175738L, key));
            Object secondText = call(null, ArgArrays.pack(secondKeyHigh, (byte) secondKeyMid, secondKeyLow),
                    ArgArrays.resolveMethod(-1328719926203588806L, key));
            call(request, ArgArrays.pack(secondText), ArgArrays.resolveMethod(-1328788787319038962L, key));
            // The caller's raw name is set as well, next to the value derived from it.
            call(request, ArgArrays.pack(name), ArgArrays.resolveMethod(-1328575561443074607L, key));
            Object value = call(null, ArgArrays.pack(valueKey), ArgArrays.resolveMethod(-1328677134368148934L, key));
            call(request, ArgArrays.pack(value), ArgArrays.resolveMethod(-1329564461076005901L, key));
            // The unboxing cast throws ClassCastException for a non-Long result and
            // NullPointerException for null.
            long longValue = (Long) call(null, ArgArrays.pack(), ArgArrays.resolveMethod(-1198147676726495578L, key));
            call(request, ArgArrays.pack(longValue), ArgArrays.resolveMethod(-1329681623143304987L, key));
            // The caller's map goes onto the request as given.
            call(request, ArgArrays.pack(map), ArgArrays.resolveMethod(-1329475652273205108L, key));
            // Sending uses sendKey, not the lookup key; a reply of another type fails the
            // PingResponse cast.
            return (PingResponse) call(null, ArgArrays.pack(url, request, sendKey),
                    ArgArrays.resolveMethod(-1329478739541756137L, key));
        } catch (Throwable t) {
            // Rethrows the original throwable without wrapping, so checked exceptions from
            // reflected code reach the caller as they are.
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike ping, computes every value first and passes them to the ObtainTicketRequest
     * constructor together with the caller's name, primary, secondary and enabled. Only value and
     * map are set afterwards. The parameter order differs from ping: url and name come first and
     * the split key comes last.
     */
    public static ObtainTicketResponse obtainTicket(String url, String name, int primary, int secondary, boolean enabled,
            Map map, int keyHigh, byte keyMid, int keyLow) throws ReflectionSupport, IOException {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long nameKey = key ^ 0x4ee8e8baa54eL;
            int nameKeyHigh = (int) (nameKey >>> 32);
            int nameKeyMid = (int) (nameKey << 32 >>> 56);
            int nameKeyLow = (int) (nameKey << 40 >>> 40);
            long firstKey = key ^ 0xd5370d041d4L;
            int firstKeyHigh = (int) (firstKey >>> 32);
            int firstKeyMid = (int) (firstKey << 32 >>> 56);
            int firstKeyLow = (int) (firstKey << 40 >>> 40);
            long secondKey = key ^ 0x53a4f44bfb60L;
            int secondKeyHigh = (int) (secondKey >>> 32);
            int secondKeyMid = (int) (secondKey << 32 >>> 56);
            int secondKeyLow = (int) (secondKey << 40 >>> 40);
            long thirdKey = key ^ 0x74a237bfdec6L;
            long valueKey = key ^ 0x50b804d09f77L;
            long sendKey = key ^ 0x275f6d1dba3bL;
            // This long is resolved before the key-derived texts and becomes the constructor's
            // first argument.
            long longValue = (Long) call(null, ArgArrays.pack(), ArgArrays.resolveMethod(5024992867370884165L, key));
            String resolvedName = (String) call(null, ArgArrays.pack(name, nameKeyHigh, (byte) nameKeyMid, nameKeyLow),
                    ArgArrays.resolveMethod(5063001999858475122L, key));
            String firstText = (String) call(null, ArgArrays.pack(firstKeyHigh, (byte) firstKeyMid, firstKeyLow),
                    ArgArrays.resolveMethod(5146628313185547737L, key));
            String secondText = (String) call(null, ArgArrays.pack(secondKeyHigh, (byte) secondKeyMid, secondKeyLow),
                    ArgArrays.resolveMethod(5147028081660517693L, key));
            // thirdText's helper takes thirdKey whole, while the first two text helpers get split
            // keys.
            String thirdText = (String) call(null, ArgArrays.pack(thirdKey),
                    ArgArrays.resolveMethod(5147138650370469371L, key));
            // The caller's name is passed alongside resolvedName, which a helper derived from that
            // same name.
            ObtainTicketRequest request = new ObtainTicketRequest(longValue, name, primary, secondary, enabled,
                    resolvedName, firstText, secondText, thirdText);
            Object value = call(null, ArgArrays.pack(valueKey), ArgArrays.resolveMethod(5146655896533719257L, key));
            // value and map are set through resolved setters rather than the constructor, in the
            // same way as in ping.
            call(request, ArgArrays.pack(value), ArgArrays.resolveMethod(5147472812655907088L, key));
            call(request, ArgArrays.pack(map), ArgArrays.resolveMethod(5147561162635426415L, key));
            return (ObtainTicketResponse) call(null, ArgArrays.pack(url, request, sendKey),
                    ArgArrays.resolveMethod(5147527838277000692L, key));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Follows the obtainTicket flow but takes the key as one long, so there is no packing step,
     * and builds a ProlongTicketRequest for ticketId. A caller holding a split key must pack it as
     * ping does before calling.
     */
    public static ProlongTicketResponse prolongTicket(String url, long key, String ticketId, String name, Map map)
            throws ReflectionSupport, IOException {
        try {
            long nameKey = key ^ 0x3061a94f10e3L;
            int nameKeyHigh = (int) (nameKey >>> 32);
            int nameKeyMid = (int) (nameKey << 32 >>> 56);
            int nameKeyLow = (int) (nameKey << 40 >>> 40);
            long firstKey = key ^ 0x73da3125f479L;
            int firstKeyHigh = (int) (firstKey >>> 32);
            int firstKeyMid = (int) (firstKey << 32 >>> 56);
            int firstKeyLow = (int) (firstKey << 40 >>> 40);
            long secondKey = key ^ 0x2d2db5be4ecdL;
            int secondKeyHigh = (int) (secondKey >>> 32);
            int secondKeyMid = (int) (secondKey << 32 >>> 56);
            int secondKeyLow = (int) (secondKey << 40 >>> 40);
            long thirdKey = key ^ 0xa2b764a6b6bL;
            long valueKey = key ^ 0x2e3145252adaL;
            long sendKey = key ^ 0x59d62ce80f96L;
            long longValue = (Long) call(null, ArgArrays.pack(), ArgArrays.resolveMethod(-1148098037634635288L, key));
            String resolvedName = (String) call(null, ArgArrays.pack(name, nameKeyHigh, (byte) nameKeyMid, nameKeyLow),
                    ArgArrays.resolveMethod(-869726929503283745L, key));
            String firstText = (String) call(null, ArgArrays.pack(firstKeyHigh, (byte) firstKeyMid, firstKeyLow),
                    ArgArrays.resolveMethod(-954479826845974412L, key));
            String secondText = (String) call(null, ArgArrays.pack(secondKeyHigh, (byte) secondKeyMid, secondKeyLow),
                    ArgArrays.resolveMethod(-954600065091999600L, key));
            String thirdText = (String) call(null, ArgArrays.pack(thirdKey),
                    ArgArrays.resolveMethod(-953863867845945258L, key));
            // ticketId precedes name for this constructor; releaseTicket passes them to its
            // constructor in the opposite order.
            ProlongTicketRequest request = new ProlongTicketRequest(longValue, ticketId, name, resolvedName, firstText,
                    secondText, thirdText);
            // Only value and map are set after construction, each through its own resolved setter.
            Object value = call(null, ArgArrays.pack(valueKey), ArgArrays.resolveMethod(-954227880836305548L, key));
            call(request, ArgArrays.pack(value), ArgArrays.resolveMethod(-954198206493514563L, key));
            call(request, ArgArrays.pack(map), ArgArrays.resolveMethod(-954005471599095870L, key));
            return (ProlongTicketResponse) call(null, ArgArrays.pack(url, request, sendKey),
                    ArgArrays.resolveMethod(-953971736534390695L, key));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Mirrors prolongTicket with its own XOR constants and method ids, producing a
     * ReleaseTicketRequest for ticketId.
     */
    public static ReleaseTicketResponse releaseTicket(String url, long key, String ticketId, String name, Map map)
            throws ReflectionSupport, IOException {
        try {
            long nameKey = key ^ 0x24151135fd40L;
            int nameKeyHigh = (int) (nameKey >>> 32);
            int nameKeyMid = (int) (nameKey << 32 >>> 56);
            int nameKeyLow = (int) (nameKey << 40 >>> 40);
            long firstKey = key ^ 0x67ae895f19daL;
            int firstKeyHigh = (int) (firstKey >>> 32);
            int firstKeyMid = (int) (firstKey << 32 >>> 56);
            int firstKeyLow = (int) (firstKey << 40 >>> 40);
            long secondKey = key ^ 0x39590dc4a36eL;
            int secondKeyHigh = (int) (secondKey >>> 32);
            int secondKeyMid = (int) (secondKey << 32 >>> 56);
            int secondKeyLow = (int) (secondKey << 40 >>> 40);
            long thirdKey = key ^ 0x1e5fce3086c8L;
            long valueKey = key ^ 0x3a45fd5fc779L;
            long sendKey = key ^ 0x4da29492e235L;
            long longValue = (Long) call(null, ArgArrays.pack(), ArgArrays.resolveMethod(2139832826580436043L, key));
            String resolvedName = (String) call(null, ArgArrays.pack(name, nameKeyHigh, (byte) nameKeyMid, nameKeyLow),
                    ArgArrays.resolveMethod(2183418451994310780L, key));
            String firstText = (String) call(null, ArgArrays.pack(firstKeyHigh, (byte) firstKeyMid, firstKeyLow),
                    ArgArrays.resolveMethod(2261393959813852631L, key));
            String secondText = (String) call(null, ArgArrays.pack(secondKeyHigh, (byte) secondKeyMid, secondKeyLow),
                    ArgArrays.resolveMethod(2261792419397403955L, key));
            String thirdText = (String) call(null, ArgArrays.pack(thirdKey),
                    ArgArrays.resolveMethod(2260848420863129077L, key));
            // name precedes ticketId for this constructor.
            ReleaseTicketRequest request = new ReleaseTicketRequest(longValue, name, ticketId, resolvedName, firstText,
                    secondText, thirdText);
            // The value helper again takes its key whole, and the setters that follow attach it
            // and the map.
            Object value = call(null, ArgArrays.pack(valueKey), ArgArrays.resolveMethod(2261636839133708503L, key));
            call(request, ArgArrays.pack(value), ArgArrays.resolveMethod(2261112392913602846L, key));
            call(request, ArgArrays.pack(map), ArgArrays.resolveMethod(2261270350924112481L, key));
            return (ReleaseTicketResponse) call(null, ArgArrays.pack(url, request, sendKey),
                    ArgArrays.resolveMethod(2261330063559493114L, key));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts a request and takes the response from a resolved field of the reply. For an OK
     * response it requires a signature, verifies it and checks the leading time stamp against the
     * current time before returning. Non-OK responses come back unchecked, so callers must test
     * getResponseCode themselves.
     */
    @NotNull
    public static AbstractFloatingResponse sendRequest(String url, AbstractRequest request, long key)
            throws ReflectionSupport, IOException {
        try {
            // sendKey is split for the sender call; verifyKey stays whole for the signature check.
            long sendKey = key ^ 0x3526ee210bfbL;
            int sendKeyHigh = (int) (sendKey >>> 32);
            int sendKeyMid = (int) (sendKey << 32 >>> 56);
            int sendKeyLow = (int) (sendKey << 40 >>> 40);
            long verifyKey = key ^ 0x2f5557823c47L;
            // A non-null result from ReflectionSupport.flags() makes the method return the
            // response right after reading it, with no code, signature or time check.
            BannerFlags[] flags = ReflectionSupport.flags();
            // The arguments interleave the key parts with the payload: high, url, mid, request,
            // low.
            Object reply = call(null, ArgArrays.pack(sendKeyHigh, url, (byte) sendKeyMid, request, sendKeyLow),
                    ArgArrays.resolveMethod(-192211307986559109L, key));
            // Field.get on an instance field throws NullPointerException if the reply is null.
            AbstractFloatingResponse response = (AbstractFloatingResponse) ArgArrays.resolveField(-1024910172408017L,
                    key).get(reply);
            if (flags != null) {
                return response;
            }
            // Only OK responses go on to the signature and time checks.
            if (response.getResponseCode() != ResponseCode.OK) {
                return response;
            }
            // A resolved no-argument method on the response yields its signature text.
            String signature = (String) call(response, ArgArrays.pack(),
                    ArgArrays.resolveMethod(-192021853826179919L, key));
            if (flags == null) {
                // A missing signature is rejected with a ReflectionSupport exception carrying a
                // decoded message.
                if (signature == null) {
                    throw new ReflectionSupport(
                            decryptString(-1568645760 - -(char) -32511, 1568645760 - (char) -30959, (int) key));
                }
                // The body, the signature and verifyKey go to a resolved verifier together with an
                // empty ProtocolFactory array; its return value is ignored, so only an exception
                // from it stops the flow.
                Object body = call(response, ArgArrays.pack(), ArgArrays.resolveMethod(-192044034395628096L, key));
                call(null, ArgArrays.pack(signature, verifyKey, body, new ProtocolFactory[]{}),
                        ArgArrays.resolveMethod(-24913145995213939L, key));
            }
            // The signature starts with a time stamp followed by ':'
            long signedTime = Long.parseLong(signature.substring(0, signature.indexOf(58)));
            // If the signature has no ':', indexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException; a non-numeric prefix throws NumberFormatException;
            // both leave through sneakyThrow. The current time comes from a resolved method
            // returning Long.
            long currentTime = (Long) call(null, ArgArrays.pack(), ArgArrays.resolveMethod(-33922971204655490L, key));
            // A signed time strictly earlier than now is rejected and an equal one passes: signed
            // 1000 with current 1001 throws, while signed 1001 with current 1001 returns.
            if (signedTime < currentTime) {
                throw new ReflectionSupport(
                        decryptString(-1568645760 - -(char) -32512, -1568645760 - -29860, (int) key));
            }
            if (flags == null) {
                return response;
            }
            throw new ReflectionSupport(
                    decryptString(-1568645760 - -(char) -32511, 1568645760 - (char) -30959, (int) key));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes one fixed table string and compares the caller's name with it, then returns the text
     * from one of two resolved key-only helpers depending on the match. When
     * ReflectionSupport.flags() is non-null, it returns the decoded string itself and neither
     * helper runs.
     */
    public static String lookupString(String name, int keyHigh, byte keyMid, int keyLow) {
        try {
            // Uses the same packing as ping, so keyMid and keyLow lose their sign extension.
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long matchKey = key ^ 0x1399787d1df3L;
            long otherKey = key ^ 0x29893fc615daL;
            BannerFlags[] flags = ReflectionSupport.flags();
            // decryptString gets the packed key cut to its low 32 bits; the table slot depends
            // only on the low 16 bits of it, XORed with id and 0x20ce.
            String expected = decryptString(656922840 - 5857, 656922840 - 9052, (int) key);
            if (flags != null) {
                return expected;
            }
            // A null name simply fails equals and falls through to the second helper.
            if (expected.equals(name)) {
                return (String) call(null, ArgArrays.pack(matchKey), ArgArrays.resolveMethod(-2150565689639675992L, key));
            }
            // The two helpers get keys derived with different constants, so the branch taken
            // changes both the method and its key.
            return (String) call(null, ArgArrays.pack(otherKey), ArgArrays.resolveMethod(-2150670548040428629L, key));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Invokes the method and rethrows whatever the invoked method threw
    private static Object call(Object target, Object[] args, Method method) throws Throwable {
        try {
            // A null target is valid only for static methods; IllegalAccessException and
            // IllegalArgumentException from invoke pass through unchanged.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping means callers see the invoked method's own exception type, which the
            // catch blocks in the public methods then rethrow as is.
            throw e.getTargetException();
        }
    }

   static {
      // Splits raw into length-prefixed blocks and decodes each block into one table entry. The
      // first block's length is the initial 'K', which is 75; each later block's length is the
      // char just before it.
      String[] table = new String[3];
      int index = 0;
      String raw = "";
      int endOffset = raw.length();
      char blockLength = 'K';
      // Starts at -1 so the increment at the loop top reaches 0 for the first block and later
      // steps over each length char.
      int offset = -1;

      while (true) {
         ++offset;
         char[] chars = raw.substring(offset, offset + blockLength).toCharArray();

         // The first character is decoded before the length is checked
         int i = 0;
         do {
            int mask;
            // The mask cycles with period 7 across a block and restarts at each block because i is
            // reset.
            switch (i % 7) {
               case 0:
                  mask = 105;
                  break;
               case 1:
                  mask = 13;
                  break;
               case 2:
                  mask = 80;
                  break;
               case 3:
                  mask = 12;
                  break;
               case 4:
                  mask = 115;
                  break;
               case 5:
                  mask = 125;
                  break;
               default:
                  mask = 36;
            }

            // XORs each char with 27 ^ mask, so position 0 uses 114 and position 1 uses 22. XOR is
            // its own inverse, so the same step both encodes and decodes.
            chars[i] = (char)(chars[i] ^ (27 ^ mask));
            ++i;
         } while (i < chars.length);

         // Interning makes equal decoded strings share one instance; table has three slots, so a
         // fourth block would throw ArrayIndexOutOfBoundsException.
         table[index++] = (new String(chars)).intern();
         // Moves past the block; reaching endOffset ends the loop.
         offset += blockLength;
         if (offset >= endOffset) {
            break;
         }
         // Otherwise the char at offset gives the next block's length, and the increment at the
         // loop top then skips that char.
         blockLength = raw.charAt(offset);
      }

      stringTable = table;
      // The cache starts empty and matches the table in size, so one index serves both arrays.
      stringCache = new String[3];
   }

    /**
     * Picks a table entry from id and key and derives two 8-bit running keys from seed, key and
     * the entry's first char. It XORs even positions with one key and odd positions with the
     * other. Results are memoized per table index only, so the seed and key of the first call for
     * an index fix the text that every later call for it gets.
     */
    private static String decryptString(int id, int seed, int key) {
      // Only indices 0 to 2 exist, so any other result makes the array access throw
      // ArrayIndexOutOfBoundsException.
      int tableIndex = (id ^ key ^ 0x20ce) & '\uffff';
      if (stringCache[tableIndex] == null) {
         char[] chars = stringTable[tableIndex].toCharArray();
         int base;
         // The low byte of the still-encoded first char selects base from a fixed 256-way table;
         // the first char itself is then decoded along with the rest.
         switch (chars[0] & 255) {
            case 0:
               base = 3;
               break;
            case 1:
               base = 57;
               break;
            case 2:
               base = 119;
               break;
            case 3:
               base = 72;
               break;
            case 4:
               base = 121;
               break;
            case 5:
               base = 107;
               break;
            case 6:
               base = 110;
               break;
            case 7:
               base = 214;
               break;
            case 8:
               base = 112;
               break;
            case 9:
               base = 224;
               break;
            case 10:
               base = 194;
               break;
            case 11:
               base = 2;
               break;
            case 12:
               base = 48;
               break;
            case 13:
               base = 241;
               break;
            case 14:
               base = 61;
               break;
            case 15:
               base = 188;
               break;
            case 16:
               base = 238;
               break;
            case 17:
               base = 218;
               break;
            case 18:
               base = 202;
               break;
            case 19:
               base = 145;
               break;
            case 20:
               base = 181;
               break;
            case 21:
               base = 12;
               break;
            case 22:
               base = 239;
               break;
            case 23:
               base = 222;
               break;
            case 24:
               base = 247;
               break;
            case 25:
               base = 83;
               break;
            case 26:
               base = 243;
               break;
            case 27:
               base = 86;
               break;
            case 28:
               base = 33;
               break;
            case 29:
               base = 50;
               break;
            case 30:
               base = 81;
               break;
            case 31:
               base = 198;
               break;
            case 32:
               base = 152;
               break;
            case 33:
               base = 231;
               break;
            case 34:
               base = 16;
               break;
            case 35:
               base = 144;
               break;
            case 36:
               base = 105;
               break;
            case 37:
               base = 209;
               break;
            case 38:
               base = 254;
               break;
            case 39:
               base = 208;
               break;
            case 40:
               base = 147;
               break;
            case 41:
               base = 228;
               break;
            case 42:
               base = 91;
               break;
            case 43:
               base = 135;
               break;
            case 44:
               base = 203;
               break;
            case 45:
               base = 146;
               break;
            case 46:
               base = 170;
               break;
            case 47:
               base = 206;
               break;
            case 48:
               base = 155;
               break;
            case 49:
               base = 182;
               break;
            case 50:
               base = 109;
               break;
            case 51:
               base = 153;
               break;
            case 52:
               base = 13;
               break;
            case 53:
               base = 73;
               break;
            case 54:
               base = 88;
               break;
            case 55:
               base = 35;
               break;
            case 56:
               base = 179;
               break;
            case 57:
               base = 172;
               break;
            case 58:
               base = 31;
               break;
            case 59:
               base = 94;
               break;
            case 60:
               base = 34;
               break;
            case 61:
               base = 162;
               break;
            case 62:
               base = 5;
               break;
            case 63:
               base = 253;
               break;
            case 64:
               base = 211;
               break;
            case 65:
               base = 4;
               break;
            case 66:
               base = 96;
               break;
            case 67:
               base = 46;
               break;
            case 68:
               base = 136;
               break;
            case 69:
               base = 87;
               break;
            case 70:
               base = 21;
               break;
            case 71:
               base = 28;
               break;
            case 72:
               base = 164;
               break;
            case 73:
               base = 210;
               break;
            case 74:
               base = 39;
               break;
            case 75:
               base = 219;
               break;
            case 76:
               base = 8;
               break;
            case 77:
               base = 125;
               break;
            case 78:
               base = 24;
               break;
            case 79:
               base = 6;
               break;
            case 80:
               base = 195;
               break;
            case 81:
               base = 161;
               break;
            case 82:
               base = 207;
               break;
            case 83:
               base = 184;
               break;
            case 84:
               base = 229;
               break;
            case 85:
               base = 150;
               break;
            case 86:
               base = 37;
               break;
            case 87:
               base = 212;
               break;
            case 88:
               base = 0;
               break;
            case 89:
               base = 244;
               break;
            case 90:
               base = 9;
               break;
            case 91:
               base = 149;
               break;
            case 92:
               base = 183;
               break;
            case 93:
               base = 66;
               break;
            case 94:
               base = 236;
               break;
            case 95:
               base = 128;
               break;
            case 96:
               base = 27;
               break;
            case 97:
               base = 240;
               break;
            case 98:
               base = 177;
               break;
            case 99:
               base = 32;
               break;
            case 100:
               base = 44;
               break;
            case 101:
               base = 23;
               break;
            case 102:
               base = 221;
               break;
            case 103:
               base = 143;
               break;
            case 104:
               base = 255;
               break;
            case 105:
               base = 14;
               break;
            case 106:
               base = 41;
               break;
            case 107:
               base = 1;
               break;
            case 108:
               base = 74;
               break;
            case 109:
               base = 157;
               break;
            case 110:
               base = 227;
               break;
            case 111:
               base = 11;
               break;
            case 112:
               base = 242;
               break;
            case 113:
               base = 113;
               break;
            case 114:
               base = 185;
               break;
            case 115:
               base = 19;
               break;
            case 116:
               base = 156;
               break;
            case 117:
               base = 159;
               break;
            case 118:
               base = 75;
               break;
            case 119:
               base = 230;
               break;
            case 120:
               base = 189;
               break;
            case 121:
               base = 54;
               break;
            case 122:
               base = 7;
               break;
            case 123:
               base = 165;
               break;
            case 124:
               base = 232;
               break;
            case 125:
               base = 29;
               break;
            case 126:
               base = 49;
               break;
            case 127:
               base = 115;
               break;
            case 128:
               base = 187;
               break;
            case 129:
               base = 137;
               break;
            case 130:
               base = 235;
               break;
            case 131:
               base = 76;
               break;
            case 132:
               base = 77;
               break;
            case 133:
               base = 79;
               break;
            case 134:
               base = 123;
               break;
            case 135:
               base = 154;
               break;
            case 136:
               base = 126;
               break;
            case 137:
               base = 36;
               break;
            case 138:
               base = 93;
               break;
            case 139:
               base = 85;
               break;
            case 140:
               base = 97;
               break;
            case 141:
               base = 201;
               break;
            case 142:
               base = 200;
               break;
            case 143:
               base = 213;
               break;
            case 144:
               base = 60;
               break;
            case 145:
               base = 90;
               break;
            case 146:
               base = 43;
               break;
            case 147:
               base = 127;
               break;
            case 148:
               base = 223;
               break;
            case 149:
               base = 53;
               break;
            case 150:
               base = 139;
               break;
            case 151:
               base = 55;
               break;
            case 152:
               base = 245;
               break;
            case 153:
               base = 65;
               break;
            case 154:
               base = 114;
               break;
            case 155:
               base = 138;
               break;
            case 156:
               base = 59;
               break;
            case 157:
               base = 45;
               break;
            case 158:
               base = 64;
               break;
            case 159:
               base = 82;
               break;
            case 160:
               base = 103;
               break;
            case 161:
               base = 252;
               break;
            case 162:
               base = 141;
               break;
            case 163:
               base = 205;
               break;
            case 164:
               base = 151;
               break;
            case 165:
               base = 130;
               break;
            case 166:
               base = 10;
               break;
            case 167:
               base = 104;
               break;
            case 168:
               base = 176;
               break;
            case 169:
               base = 120;
               break;
            case 170:
               base = 67;
               break;
            case 171:
               base = 68;
               break;
            case 172:
               base = 199;
               break;
            case 173:
               base = 18;
               break;
            case 174:
               base = 178;
               break;
            case 175:
               base = 250;
               break;
            case 176:
               base = 122;
               break;
            case 177:
               base = 25;
               break;
            case 178:
               base = 17;
               break;
            case 179:
               base = 99;
               break;
            case 180:
               base = 158;
               break;
            case 181:
               base = 196;
               break;
            case 182:
               base = 163;
               break;
            case 183:
               base = 220;
               break;
            case 184:
               base = 118;
               break;
            case 185:
               base = 111;
               break;
            case 186:
               base = 70;
               break;
            case 187:
               base = 56;
               break;
            case 188:
               base = 92;
               break;
            case 189:
               base = 197;
               break;
            case 190:
               base = 251;
               break;
            case 191:
               base = 116;
               break;
            case 192:
               base = 69;
               break;
            case 193:
               base = 160;
               break;
            case 194:
               base = 173;
               break;
            case 195:
               base = 140;
               break;
            case 196:
               base = 89;
               break;
            case 197:
               base = 22;
               break;
            case 198:
               base = 51;
               break;
            case 199:
               base = 215;
               break;
            case 200:
               base = 217;
               break;
            case 201:
               base = 226;
               break;
            case 202:
               base = 101;
               break;
            case 203:
               base = 191;
               break;
            case 204:
               base = 47;
               break;
            case 205:
               base = 15;
               break;
            case 206:
               base = 95;
               break;
            case 207:
               base = 42;
               break;
            case 208:
               base = 62;
               break;
            case 209:
               base = 133;
               break;
            case 210:
               base = 169;
               break;
            case 211:
               base = 20;
               break;
            case 212:
               base = 30;
               break;
            case 213:
               base = 249;
               break;
            case 214:
               base = 40;
               break;
            case 215:
               base = 175;
               break;
            case 216:
               base = 84;
               break;
            case 217:
               base = 190;
               break;
            case 218:
               base = 124;
               break;
            case 219:
               base = 148;
               break;
            case 220:
               base = 180;
               break;
            case 221:
               base = 134;
               break;
            case 222:
               base = 78;
               break;
            case 223:
               base = 192;
               break;
            case 224:
               base = 117;
               break;
            case 225:
               base = 248;
               break;
            case 226:
               base = 26;
               break;
            case 227:
               base = 108;
               break;
            case 228:
               base = 142;
               break;
            case 229:
               base = 38;
               break;
            case 230:
               base = 171;
               break;
            case 231:
               base = 193;
               break;
            case 232:
               base = 167;
               break;
            case 233:
               base = 234;
               break;
            case 234:
               base = 63;
               break;
            case 235:
               base = 216;
               break;
            case 236:
               base = 58;
               break;
            case 237:
               base = 186;
               break;
            case 238:
               base = 225;
               break;
            case 239:
               base = 131;
               break;
            case 240:
               base = 204;
               break;
            case 241:
               base = 80;
               break;
            case 242:
               base = 71;
               break;
            case 243:
               base = 233;
               break;
            case 244:
               base = 98;
               break;
            case 245:
               base = 132;
               break;
            case 246:
               base = 168;
               break;
            case 247:
               base = 52;
               break;
            case 248:
               base = 106;
               break;
            case 249:
               base = 246;
               break;
            case 250:
               base = 129;
               break;
            case 251:
               base = 237;
               break;
            case 252:
               base = 166;
               break;
            case 253:
               base = 102;
               break;
            case 254:
               base = 174;
               break;
            default:
               base = 100;
         }

         int keyA = base;
         // k1 comes from the low byte of seed ^ key and k2 from the byte above it, each minus
         // base.
         int mix = seed ^ key;
         int k1 = (mix & 255) - keyA;
         // A negative difference is wrapped into 0 to 255: a low byte of 16 with base 100 gives
         // -84, which becomes 172.
         if (k1 < 0) {
            k1 += 256;
         }

         int k2 = ((mix & '\uffff') >>> 8) - keyA;
         if (k2 < 0) {
            k2 += 256;
         }

         // Each step rotates the 8-bit running key left by 5 and XORs in the char it just decoded,
         // so every output depends on all earlier chars of the same parity. Example: k1 172
         // rotates to 149 and, after decoding 'a' (97), becomes 149 ^ 97 = 244.
         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ k1);
               k1 = (k1 << 5 | k1 >>> 3) ^ chars[i];
               k1 &= 255;
            } else {
               chars[i] = (char)(chars[i] ^ k2);
               k2 = (k2 << 5 | k2 >>> 3) ^ chars[i];
               k2 &= 255;
            }
         }

         // Stores the interned result so later calls for this index return it without decoding
         // again.
         stringCache[tableIndex] = (new String(chars)).intern();
      }

      return stringCache[tableIndex];
   }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown with no throws clause. The method
     * never returns normally; its RuntimeException return type lets callers write throw
     * sneakyThrow(t), so the compiler treats each catch block as ending there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
