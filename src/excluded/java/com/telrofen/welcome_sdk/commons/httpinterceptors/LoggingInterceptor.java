/*
 * Logs each HTTP exchange passing through an OkHttp chain with Logger.d. It logs a start line with
 * method, URL and protocol, and the request body when its first bytes look like text. It then logs
 * the response status, message, URL, elapsed milliseconds and size, followed by the response body.
 * Every fixed label in those messages comes from decodeShifted or decodePaired at call time, and
 * both resolve per-character helpers by reflection through CommonConfigBuilder.loadClass, caching
 * each Method in CommonConfigBuilder.methodCache under an integer key. The static block must run
 * initNameBytes and initDecoderKeys first, because decodeName and decodePaired read the tables
 * they fill.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.PairDecoderState;
import com.telrofen.welcome_sdk.ShiftDecoderState;

import logging.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {
    /**
     * Byte table walked by decodeName. After the first character, each further character is the
     * previous value plus the next entry, so entries act as running differences rather than
     * characters.
     */
    private static byte[] nameBytes;
    private static int nameSeed;
    /**
     * Passed through the cached single-int helper in decodePaired; the char that comes back is the
     * grid width used for every row-and-column to index conversion there.
     */
    private static char gridWidthKey;
    /**
     * Source of the decodePaired grid: each char is mapped through the same helper as
     * gridWidthKey, and the mapped copy is indexed as row * width + column. When it is null the
     * mapping step is skipped.
     */
    private static char[] gridAlphabet;
    /**
     * Second argument, after the shifted char, to the per-character helper in decodeShifted; it is
     * the same for every character of every call.
     */
    private static int shiftKey;
    // Counters stepped along the string decoding paths.
    private static int decodeCounter;
    private static int decodeToggle;
    // Counters stepped along the interceptor paths.
    private static int flowCounter;
    private static int flowToggle;
    /**
     * Fallback charset for body text, built once in the static block from a decodePaired result.
     * Request and response logging replace it with the charset named by the body's content type
     * when that type names one.
     */
    private static final Charset charset;

    static {
        // Both init calls must come before the decodePaired call below: decodePaired reads
        // gridAlphabet and gridWidthKey, and decodeName, reached on any reflective cache miss,
        // reads nameBytes.
        initNameBytes();
        // The counters start at 0 and 1 and stay in 0..127 because every later update takes % 128.
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        initDecoderKeys();
        ViewConfiguration.getScrollBarSize();
        Color.alpha(0);
        int length = ImageFormat.getBitsPerPixel(0) + 6;
        byte offset = (byte) (108 - View.combineMeasuredStates(0, 0));
        // Each decoder hands its string back through element 0 of a one-element Object array
        // rather than through a return value.
        Object[] decoded = new Object[1];
        decodePaired(length, "", offset, decoded);
        // Interning gives this and every other decoded label one shared String instance per
        // distinct content.
        charset = Charset.forName(((String) decoded[0]).intern());
        // The counters are private and read only by later counter updates and parity checks in
        // this class, so these steps change no output.
        int branch = flowToggle + 19;
        flowCounter = branch % 128;
        if (branch % 2 != 0) {
            int crash = 89 / 0;
        }
    }

    // Builds a reflection member name from the name byte table.
    private static String decodeName(int lengthSeed, int valueSeed, short indexSeed) {
        // The result holds 1 - 3 * lengthSeed bytes and the loop stops after writing position -3 *
        // lengthSeed, so lengthSeed must be 0 or negative. With 0, one byte is written and the
        // table is not read; with -1, four bytes are written and three entries are read.
        int tripled = lengthSeed * 3;
        byte[] source = nameBytes;
        int value = valueSeed + 98;
        int index = indexSeed + 4;
        byte[] result = new byte[1 - tripled];
        int last = 0 - tripled;
        int position;
        // A null table folds the starting index into the first value; in both cases writing starts
        // at position 0.
        if (source == null) {
            value += index;
            position = 0;
        } else {
            position = 0;
        }
        // The index is bumped before each write, so the first table entry added is
        // nameBytes[indexSeed + 5]. For example, indexSeed -1 starts the running sum at entry 4.
        while (true) {
            index++;
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The String(byte[], int) constructor puts 0 in the high byte, so each byte
                // becomes the char of its unsigned value, 0 to 255.
                return new String(result, 0);
            }
            value = source[index] + value;
            position = next;
        }
    }

    /**
     * Reports whether a body buffer looks like text. Up to 64 bytes are copied into a scratch
     * buffer and up to 16 code points are read from it with Q0. A non-whitespace ISO control code
     * point gives false, u0 turning true first gives true, and a truncated sequence raising
     * EOFException gives false. copyTo leaves the source buffer unread, so callers can still read
     * it afterwards.
     */
    private static boolean isPrintable(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = 64L;
            // When S0 is below 64, only S0 bytes are copied, so copyTo is never asked for more
            // than the buffer holds.
            if (buffer.S0() < 64L) {
                int branch = flowCounter + 41;
                flowToggle = branch % 128;
                if (branch % 2 == 0) {
                    buffer.S0();
                    throw null;
                }
                byteCount = buffer.S0();
            }
            buffer.copyTo(prefix, 0L, byteCount);
            // Sixteen reads cap the work on large bodies. A body whose first sixteen code points
            // pass is treated as text even if later bytes are binary.
            for (int i = 0; i < 16; i++) {
                flowCounter = (flowToggle + 101) % 128;
                if (prefix.u0()) {
                    return true;
                }
                flowToggle = (flowCounter + 95) % 128;
                int codePoint = prefix.Q0();
                if (Character.isISOControl(codePoint)) {
                    int branch = flowToggle + 113;
                    flowCounter = branch % 128;
                    if (branch % 2 != 0) {
                        Character.isWhitespace(codePoint);
                        throw null;
                    }
                    // Tab, newline and carriage return are control characters but also whitespace,
                    // so they keep the body classified as text.
                    if (!Character.isWhitespace(codePoint)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    // Decodes a string character by character through reflected helpers, then optionally rotates and reverses it.
    private static void decodeShifted(boolean reverse, int rotation, int length, int offset, String encoded, Object[] out) {
        // A null encoded string passes on as a null char array. Unless length is 0, the first
        // character read then raises NullPointerException, which the outer catch passes to
        // rethrow.
        try {
            Object source;
            if (encoded != null) {
                decodeCounter = (decodeToggle + 75) % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // The state object carries the loop index and the current input char between this
            // method and the reflected helpers that receive it.
            ShiftDecoderState state = new ShiftDecoderState();
            char[] output = new char[length];
            state.index = 0;
            Throwable error;
            decode:
            while (true) {
                // The loop never increments state.index itself; it moves on only through what the
                // helper under key 182075930 does to state.
                int index = state.index;
                if (index >= length) {
                    // Rotates left by rotation. With length 5, rotation 2 and output abcde,
                    // copy[0..2) lands at output[3..5) and copy[2..5) at output[0..3), giving
                    // cdeab. A rotation greater than length makes the arraycopy lengths negative
                    // and throws.
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(output, 0, copy, 0, length);
                        int shift = state.rotation;
                        System.arraycopy(copy, 0, output, length - shift, shift);
                        int shift1 = state.rotation;
                        System.arraycopy(copy, shift1, output, 0, length - shift1);
                    }
                    // Reversal runs after rotation, so abcde rotated by 2 and then reversed ends
                    // as baedc.
                    if (reverse) {
                        int counter = decodeCounter;
                        int branch = counter + 39;
                        decodeToggle = branch % 128;
                        char[] reversed;
                        if (branch % 2 == 0) {
                            reversed = new char[length];
                            state.index = 1;
                        } else {
                            reversed = new char[length];
                            state.index = 0;
                        }
                        counter += 53;
                        decodeToggle = counter % 128;
                        // As in the main loop, the reversed index advances only through the
                        // reflected call on state.
                        while (true) {
                            int reverseIndex = state.index;
                            if (reverseIndex >= length) {
                                output = reversed;
                                break;
                            }
                            decodeCounter = (decodeToggle + 93) % 128;
                            // Position i of reversed takes output[length - 1 - i], so reversed
                            // fills front to back from the end of output.
                            reversed[reverseIndex] = output[length - reverseIndex - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Looks up the cached Method. On a miss it loads the holder class
                                // from three computed arguments, finds the two-Object method named
                                // by decodeName and stores it. The same key is filled at a second
                                // site below with other loadClass arguments; whichever runs first
                                // supplies the Method for both.
                                Map methodCache = CommonConfigBuilder.methodCache;
                                Object method = methodCache.get(182075930);
                                if (method == null) {
                                    int classIndex = 48 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class holder = (Class) CommonConfigBuilder.loadClass(classIndex,
                                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                            2532 - Color.red(0));
                                    byte zero = (byte) 0;
                                    byte three = (byte) (zero + 3);
                                    method = holder.getMethod(decodeName(zero, three, (byte) (three - 4)), Object.class, Object.class);
                                    methodCache.put(182075930, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                        }
                    }
                    // Only the rotated and, if requested, reversed chars leave this method,
                    // through out[0].
                    out[0] = new String(output);
                    return;
                }
                decodeCounter = (decodeToggle + 37) % 128;
                // Each output char starts as offset plus the input char, and the input char is
                // also stored on state for the helper.
                char shifted = output[index] = (char) (offset + (state.current = input[index]));
                int key = LoggingInterceptor.shiftKey;
                Map methodCache;
                char decodedChar;
                try {
                    Object[] args = new Object[2];
                    // The helper receives the shifted char as an int and shiftKey; its Character
                    // result replaces the shifted value at the same position.
                    args[1] = key;
                    args[0] = (int) shifted;
                    methodCache = CommonConfigBuilder.methodCache;
                    Object method = methodCache.get(597457832);
                    if (method == null) {
                        Class holder = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16)
                                + 45, (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 9460),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2397);
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        String name = decodeName(zero, same, (byte) (same - 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = holder.getMethod(name, types);
                        methodCache.put(597457832, method);
                    }
                    // invoke is called with a null receiver, so the helper is static. An exception
                    // inside it arrives wrapped in InvocationTargetException and is kept in error.
                    decodedChar = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                output[index] = decodedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // This lookup reuses the methodCache from above. This call is what moves
                    // state.index on, and continue goes back to read the new index.
                    Object method = methodCache.get(182075930);
                    if (method == null) {
                        Class holder = (Class) CommonConfigBuilder.loadClass(47
                                - ExpandableListView.getPackedPositionChild(0L),
                                (char) (android.os.Process.getGidForName("") + 1),
                                2532 - ExpandableListView.getPackedPositionGroup(0L));
                        byte zero = (byte) 0;
                        byte three = (byte) (zero + 3);
                        method = holder.getMethod(decodeName(zero, three, (byte) (three - 4)), Object.class, Object.class);
                        methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Reflective failures carry the helper's own exception as their cause. That cause is
            // thrown when present; otherwise the caught Throwable itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Whatever is thrown, from the loop or from the cause above, leaves through rethrow as
            // is, without wrapping.
            throw rethrow(thrown);
        }
    }

    // Decodes a string by character pairs over a grid alphabet, then XORs every character.
    private static void decodePaired(int length, String encoded, byte offset, Object[] out) {
        try {
            decodeToggle = (decodeCounter + 95) % 128;
            // A null encoded string becomes a null array. Reading any input char then throws, and
            // the outer catch passes that on.
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            PairDecoderState state = new PairDecoderState();
            char[] alphabet = gridAlphabet;
            Class<Integer> intType = int.class;
            Throwable error;
            decode:
            {
                // Each call maps the alphabet char by char into a fresh array; gridAlphabet itself
                // is never modified.
                if (alphabet != null) {
                    int branch = decodeCounter + 9;
                    decodeToggle = branch % 128;
                    int size;
                    char[] decodedAlphabet;
                    if (branch % 2 == 0) {
                        size = alphabet.length;
                        decodedAlphabet = new char[size];
                    } else {
                        size = alphabet.length;
                        decodedAlphabet = new char[size];
                    }
                    for (int i = 0; i < size; i++) {
                        char encodedChar = alphabet[i];
                        char decodedChar;
                        try {
                            Object[] args = {(int) encodedChar};
                            Map methodCache = CommonConfigBuilder.methodCache;
                            Object method = methodCache.get(136519697);
                            if (method == null) {
                                Class holder = (Class) CommonConfigBuilder.loadClass(95 - AndroidCharacter.getMirror('0'),
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        2717 - ExpandableListView.getPackedPositionChild(0L));
                                byte zero = (byte) 0;
                                // decodeName with lengthSeed 0 yields a one-character method name.
                                // The method takes a single int.
                                method = holder.getMethod(decodeName(zero, (byte) (zero | 6), (byte) -1), intType);
                                methodCache.put(136519697, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decodedAlphabet[i] = decodedChar;
                    }
                    // From here on, alphabet refers to the mapped copy used by every index lookup
                    // below.
                    alphabet = decodedAlphabet;
                }
                // The grid width comes from the same cached single-int helper as the alphabet
                // chars, applied to gridWidthKey.
                char widthChar = gridWidthKey;
                char width;
                try {
                    Object[] args = {(int) widthChar};
                    Map methodCache = CommonConfigBuilder.methodCache;
                    Object method = methodCache.get(136519697);
                    if (method == null) {
                        int classIndex = 47 - Color.green(0);
                        char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class holder = (Class) CommonConfigBuilder.loadClass(classIndex, classKey,
                                2719 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        byte zero = (byte) 0;
                        method = holder.getMethod(decodeName(zero, (byte) (zero | 6), (byte) -1), intType);
                        methodCache.put(136519697, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                // An odd length handles its last char on its own, so the pair loop only ever sees
                // complete pairs.
                char[] result = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    int branch = decodeToggle + 113;
                    decodeCounter = branch % 128;
                    if (branch % 2 != 0) {
                        pairLength = length + 118;
                        result[pairLength] = (char) (input[pairLength] / offset);
                    } else {
                        // The unpaired last char is decoded as input minus offset. For length 7
                        // that is index 6, and pairLength 6 leaves pairs (0,1), (2,3) and (4,5).
                        pairLength = length - 1;
                        result[pairLength] = (char) (input[pairLength] - offset);
                    }
                } else {
                    pairLength = length;
                }
                // A pairLength of 0 or 1 skips pairing, but the XOR pass below still runs over the
                // whole result.
                if (pairLength > 1) {
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if (index >= pairLength) {
                            break;
                        }
                        char first = input[index];
                        state.first = first;
                        char second = input[index + 1];
                        state.second = second;
                        // Two identical chars give no distinct grid positions, so both are simply
                        // shifted down by offset.
                        if (first == second) {
                            result[index] = (char) (first - offset);
                            index++;
                            result[index] = (char) (second - offset);
                        } else {
                            Map methodCache;
                            int matchedColumn;
                            try {
                                // The thirteen-argument helper gets state in most slots and width
                                // in every third slot. Its int result is compared with
                                // state.secondColumn. The row and column fields read after it are
                                // never assigned in this method.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                methodCache = CommonConfigBuilder.methodCache;
                                Object method = methodCache.get(-249127856);
                                if (method == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class holder = (Class) CommonConfigBuilder.loadClass(51
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            (char) ((globalActionKeyTimeout1 < 0L ? -1
                                            : globalActionKeyTimeout1 == 0L ? 0 : 1) - 1),
                                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 3216);
                                    byte tableLength = (byte) nameBytes.length;
                                    // Passing lengthSeed 0 means the name is one character long;
                                    // nameBytes.length serves as the value seed.
                                    String name = decodeName((byte) 0, tableLength, (byte) (tableLength - 5));
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intClass = int.class;
                                    types[2] = intClass;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intClass;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intClass;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intClass;
                                    types[12] = Object.class;
                                    method = holder.getMethod(name, types);
                                    methodCache.put(-249127856, method);
                                }
                                matchedColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            // A match with the second column selects the same-column case. The
                            // first char's index comes from a further helper, and the second is
                            // read directly from secondRow and secondColumn.
                            if (matchedColumn == secondColumn) {
                                decodeToggle = (decodeCounter + 117) % 128;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = methodCache.get(348145677);
                                    if (method == null) {
                                        int classIndex = (byte) KeyEvent.getModifierMetaStateMask() + 75;
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class holder = (Class) CommonConfigBuilder.loadClass(classIndex,
                                                (char) (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1),
                                                KeyEvent.normalizeMetaState(0) + 145);
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intClass = int.class;
                                        types[2] = intClass;
                                        types[3] = intClass;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intClass;
                                        types[7] = intClass;
                                        types[8] = Object.class;
                                        types[9] = intClass;
                                        types[10] = Object.class;
                                        method = holder.getMethod("", types);
                                        methodCache.put(348145677, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                // Grid index is row * width + column. With width 5, row 2 and
                                // column 3, that gives 13.
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int position = state.index;
                                result[position] = alphabet[firstIndex];
                                result[position + 1] = alphabet[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns move one step left with wraparound,
                                // because (column + width - 1) % width turns column 0 into width -
                                // 1, which is 4 for width 5. The shifted columns are also written
                                // back to state.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.firstColumn = (state.firstColumn + width - 1)
                                            % width;
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1)
                                            % width;
                                    int position = state.index;
                                    result[position] = alphabet[firstRow * width + firstColumn];
                                    result[position + 1] = alphabet[secondRow * width + shiftedSecondColumn];
                                } else {
                                    // Different rows and columns: the two chars swap columns, so
                                    // the first takes (firstRow, secondColumn) and the second
                                    // (secondRow, firstColumn). With width 5, positions (1,0) and
                                    // (3,2) give indices 7 and 15.
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int position = state.index;
                                    result[position] = alphabet[firstRow * width + secondColumn];
                                    result[position + 1] = alphabet[secondIndex];
                                }
                            }
                        }
                        // Every case consumes two input chars, so the index steps by 2 until it
                        // reaches pairLength.
                        state.index += 2;
                    }
                }
                int i = 0;
                while (i < length) {
                    // After the grid step every char, including an odd trailing one, is XORed with
                    // the same constant.
                    result[i] ^= 0x359a;
                    i++;
                    decodeToggle = (decodeCounter + 19) % 128;
                }
                out[0] = new String(result);
                return;
            }
            // The error is unwrapped as in decodeShifted: the helper's own exception is thrown
            // when present, otherwise the caught Throwable.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the three keys that decodeShifted and decodePaired read. It is public, and each call
     * replaces gridAlphabet with a new array.
     */
    public static void initDecoderKeys() {
        shiftKey = -778713763;
        gridAlphabet = new char[]{};
        gridWidthKey = '\u599d';
    }

    /**
     * Sets the table decodeName walks. It must run before any reflective lookup misses the cache.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 101;
    }

    /**
     * Logs the request, forwards it with chain.proceed, logs the response and returns that same
     * Response object. Response-body logging reads a clone of the source's buffer, which leaves
     * the bytes for the caller.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        if (hasRequestBody) {
            flowCounter = (flowToggle + 89) % 128;
        }
        Connection connection = chain.connection();
        Protocol protocol;
        // Without a connection the protocol is reported as HTTP_1_1 rather than read.
        if (connection != null) {
            int branch = flowCounter + 57;
            flowToggle = branch % 128;
            if (branch % 2 == 0) {
                connection.protocol();
                throw null;
            }
            protocol = connection.protocol();
        } else {
            protocol = Protocol.HTTP_1_1;
        }
        // The start line is label, method, space, URL, space, protocol.
        StringBuilder sb = new StringBuilder();
        int startRotation = TextUtils.getOffsetAfter("", 0) + 1;
        int startLength = TextUtils.indexOf("", '0', 0, 0) + 5;
        int startOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 51;
        Object[] startPrefix = new Object[1];
        decodeShifted(false, startRotation, startLength, startOffset, "", startPrefix);
        sb.append(((String) startPrefix[0]).intern());
        sb.append(request.method());
        sb.append(' ');
        sb.append(request.url());
        sb.append(' ');
        sb.append(protocol);
        String requestStartMessage = sb.toString();
        // With a body, two labels and the declared content length are appended to the start line;
        // contentLength() can be -1 when the size is not known.
        if (hasRequestBody) {
            StringBuilder sb2 = new StringBuilder().append(requestStartMessage);
            int rotation = 2 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2;
            int offset = TextUtils.getCapsMode("", 0, 0) + 41;
            Object[] decoded = new Object[1];
            decodeShifted(true, rotation, length, offset, "", decoded);
            sb2.append(((String) decoded[0]).intern());
            sb2.append(requestBody.contentLength());
            float complexToFloat = TypedValue.complexToFloat(0);
            int suffixRotation = 7 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int suffixLength = 10 - MotionEvent.axisFromString("");
            int suffixOffset = View.resolveSizeAndState(0, 0, 0) + 94;
            Object[] decodedSuffix = new Object[1];
            decodeShifted(false, suffixRotation, suffixLength, suffixOffset, "", decodedSuffix);
            sb2.append(((String) decodedSuffix[0]).intern());
            requestStartMessage = sb2.toString();
        }
        Logger.d(requestStartMessage);

        if (hasRequestBody) {
            Buffer buffer = new Buffer();
            Charset charset = LoggingInterceptor.charset;
            MediaType contentType = requestBody.contentType();
            boolean skipBody = false;
            if (contentType != null) {
                flowCounter = (flowToggle + 13) % 128;
                // charset(default) returns the content type's own charset, or the default when the
                // type names none.
                charset = contentType.charset(charset);
                if (contentType.type() != null) {
                    String type = contentType.type();
                    int rotation = View.combineMeasuredStates(0, 0) + 5;
                    int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9;
                    int offset = Color.rgb(0, 0, 0) + 16777331;
                    Object[] decodedType = new Object[1];
                    decodeShifted(false, rotation, length, offset, "", decodedType);
                    // A content type whose type() equals this decoded label sets skipBody. writeTo
                    // is then not called and the buffer stays empty.
                    if (type.equals(((String) decodedType[0]).intern())) {
                        flowCounter = (flowToggle + 37) % 128;
                        skipBody = true;
                    }
                }
            }
            // Unless skipped, the body is written into the local buffer so its bytes can be
            // checked and printed.
            if (!skipBody) {
                int branch = flowToggle + 31;
                flowCounter = branch % 128;
                if (branch % 2 != 0) {
                    requestBody.writeTo(buffer);
                    int crash = 11 / 0;
                } else {
                    requestBody.writeTo(buffer);
                }
            }
            Logger.d("");
            // Text bodies are logged in full with the resolved charset, then a line with method
            // and content length follows; other bodies get only the method-and-length line.
            if (isPrintable(buffer)) {
                StringBuilder sb2 = new StringBuilder();
                int length = Color.green(0) + 6;
                byte offset = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 31);
                Object[] decoded = new Object[1];
                decodePaired(length, "", offset, decoded);
                sb2.append(((String) decoded[0]).intern());
                // readString drains the local buffer, which is not used again afterwards.
                sb2.append(buffer.readString(charset));
                Logger.d(sb2.toString());
                StringBuilder sb3 = new StringBuilder();
                int methodLength = 8 - ExpandableListView.getPackedPositionType(0L);
                byte methodOffset = (byte) (android.os.Process.getGidForName("") + 39);
                Object[] decodedMethod = new Object[1];
                decodePaired(methodLength, "", methodOffset, decodedMethod);
                sb3.append(((String) decodedMethod[0]).intern());
                sb3.append(request.method());
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int lengthRotation = 2 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int lengthLength = 1 - TextUtils.lastIndexOf("", '0');
                int lengthOffset = ImageFormat.getBitsPerPixel(0) + 42;
                Object[] decodedLength = new Object[1];
                decodeShifted(true, lengthRotation, lengthLength, lengthOffset, "", decodedLength);
                sb3.append(((String) decodedLength[0]).intern());
                sb3.append(requestBody.contentLength());
                int suffixRotation = 7 - Drawable.resolveOpacity(0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                int suffixLength = 11 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int suffixOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 94;
                Object[] decodedSuffix = new Object[1];
                decodeShifted(false, suffixRotation, suffixLength, suffixOffset, "", decodedSuffix);
                sb3.append(((String) decodedSuffix[0]).intern());
                Logger.d(sb3.toString());
            } else {
                // For a binary body the content is not logged, only a line with the method and
                // declared length.
                StringBuilder sb2 = new StringBuilder();
                int length = 7 - TextUtils.indexOf("", '0');
                byte offset = (byte) (38 - Color.blue(0));
                Object[] decoded = new Object[1];
                decodePaired(length, "", offset, decoded);
                sb2.append(((String) decoded[0]).intern());
                sb2.append(request.method());
                int lengthRotation = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1;
                int lengthLength = Color.argb(0, 0, 0, 0) + 9;
                int lengthOffset = android.os.Process.getGidForName("") + 89;
                Object[] decodedLength = new Object[1];
                decodeShifted(true, lengthRotation, lengthLength, lengthOffset, "", decodedLength);
                sb2.append(((String) decodedLength[0]).intern());
                sb2.append(requestBody.contentLength());
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int suffixRotation = 12 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int suffixLength = KeyEvent.normalizeMetaState(0) + 19;
                int suffixOffset = 146 - AndroidCharacter.getMirror('0');
                Object[] decodedSuffix = new Object[1];
                decodeShifted(false, suffixRotation, suffixLength, suffixOffset, "", decodedSuffix);
                sb2.append(((String) decodedSuffix[0]).intern());
                String finalMessage = sb2.toString();
                Logger.d(finalMessage);
            }
        } else {
            // Without a body a single line with the method is logged.
            StringBuilder sb2 = new StringBuilder();
            int length = 7 - TextUtils.lastIndexOf("", '0');
            byte offset = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 38);
            Object[] decoded = new Object[1];
            decodePaired(length, "", offset, decoded);
            sb2.append(((String) decoded[0]).intern());
            sb2.append(request.method());
            Logger.d(sb2.toString());
        }
        // Timing starts after request logging, so tookMs covers chain.proceed and everything
        // downstream of this interceptor.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // A failure is logged with the exception's toString and rethrown unchanged. Callers
            // see the original exception, and no response line is logged.
            StringBuilder sb2 = new StringBuilder();
            int rotation = 12 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int length = 18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 66;
            Object[] decoded = new Object[1];
            decodeShifted(true, rotation, length, offset, "", decoded);
            sb2.append(((String) decoded[0]).intern());
            sb2.append(e);
            Logger.d(sb2.toString());
            throw e;
        }
        // Elapsed nanoseconds are truncated to whole milliseconds, so 1,999,999 ns reports 1.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        String bodySize;
        // A length of -1 means the size is unknown. In that case a fixed decoded label stands in
        // for the size instead of a number followed by a suffix label.
        if (contentLength != -1L) {
            StringBuilder sizeBuilder = new StringBuilder().append(contentLength);
            int rotation = View.MeasureSpec.getMode(0) + 4;
            int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5;
            int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 101;
            Object[] decoded = new Object[1];
            decodeShifted(true, rotation, length, offset, "", decoded);
            bodySize = sizeBuilder.append(((String) decoded[0]).intern()).toString();
        } else {
            int length = KeyEvent.getDeadChar(0, 0) + 14;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            byte offset = (byte) (109 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            Object[] decoded = new Object[1];
            decodePaired(length, "", offset, decoded);
            bodySize = ((String) decoded[0]).intern();
        }
        // The summary line is label, status code, message and URL, then elapsed time and size each
        // set between decoded labels, closed by ')'.
        StringBuilder sb2 = new StringBuilder();
        int statusLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 4;
        byte statusOffset = (byte) (123 - View.resolveSize(0, 0));
        Object[] statusPrefix = new Object[1];
        decodePaired(statusLength, "", statusOffset, statusPrefix);
        sb2.append(((String) statusPrefix[0]).intern());
        sb2.append(response.code());
        sb2.append(' ');
        sb2.append(response.message());
        sb2.append(' ');
        sb2.append(response.request().url());
        int tookRotation = 2 - Color.red(0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int tookLength = 3 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int tookOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 41;
        Object[] tookPrefix = new Object[1];
        decodeShifted(true, tookRotation, tookLength, tookOffset, "", tookPrefix);
        sb2.append(((String) tookPrefix[0]).intern());
        sb2.append(tookMs);
        float maxVolume = AudioTrack.getMaxVolume();
        int tookSuffixLength = 3 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        byte tookSuffixOffset = (byte) (11 - TextUtils.indexOf("", '0', 0));
        Object[] tookSuffix = new Object[1];
        decodePaired(tookSuffixLength, "", tookSuffixOffset, tookSuffix);
        sb2.append(((String) tookSuffix[0]).intern());
        int sizeRotation = View.MeasureSpec.getMode(0) + 2;
        int sizeLength = View.resolveSizeAndState(0, 0, 0) + 2;
        int sizeOffset = 43 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] sizePrefix = new Object[1];
        decodeShifted(true, sizeRotation, sizeLength, sizeOffset, "", sizePrefix);
        sb2.append(((String) sizePrefix[0]).intern());
        sb2.append(bodySize);
        int sizeSuffixLength = TextUtils.lastIndexOf("", '0', 0) + 6;
        float maxVolume1 = AudioTrack.getMaxVolume();
        byte sizeSuffixOffset = (byte) ((maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 67);
        Object[] sizeSuffix = new Object[1];
        decodePaired(sizeSuffixLength, "", sizeSuffixOffset, sizeSuffix);
        sb2.append(((String) sizeSuffix[0]).intern());
        sb2.append(')');
        Logger.d(sb2.toString());
        // Responses that HttpHeaders.hasBody rejects log one line and return before the body
        // source is touched.
        if (!HttpHeaders.hasBody(response)) {
            flowCounter = (flowToggle + 95) % 128;
            int rotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 9;
            int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12;
            int offset = TextUtils.getTrimmedLength("") + 67;
            Object[] decoded = new Object[1];
            decodeShifted(false, rotation, length, offset, "", decoded);
            Logger.d(((String) decoded[0]).intern());
            return response;
        }

        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // The Buffer from source.X() is what gets inspected below; it is cloned rather than read
        // directly when the body text is logged.
        Buffer buffer = source.X();

        // The response uses the same charset fallback as the request: the content type's charset
        // when present, otherwise the static default.
        Charset charset = LoggingInterceptor.charset;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            int branch = flowToggle + 125;
            flowCounter = branch % 128;
            if (branch % 2 != 0) {
                charset = contentType.charset(charset);
                int crash = 12 / 0;
            } else {
                charset = contentType.charset(charset);
            }
        }

        // A body that fails the text check logs only its S0() count between two labels and
        // returns.
        if (!isPrintable(buffer)) {
            Logger.d("");
            StringBuilder sb3 = new StringBuilder();
            int rotation = -TextUtils.lastIndexOf("", '0');
            int length = 21 - Color.alpha(0);
            int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 76;
            Object[] decoded = new Object[1];
            decodeShifted(true, rotation, length, offset, "", decoded);
            sb3.append(((String) decoded[0]).intern());
            sb3.append(buffer.S0());
            int suffixRotation = View.MeasureSpec.getSize(0) + 12;
            int suffixLength = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
            int suffixOffset = Color.argb(0, 0, 0, 0) + 98;
            Object[] decodedSuffix = new Object[1];
            decodeShifted(false, suffixRotation, suffixLength, suffixOffset, "", decodedSuffix);
            sb3.append(((String) decodedSuffix[0]).intern());
            Logger.d(sb3.toString());
            return response;
        }

        // A declared length of 0 skips the body text but still logs the count line below. An
        // unknown length of -1 does log the text.
        if (contentLength != 0L) {
            Logger.d("");
            StringBuilder sb3 = new StringBuilder();
            int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            byte offset = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 30);
            Object[] decoded = new Object[1];
            decodePaired(length, "", offset, decoded);
            sb3.append(((String) decoded[0]).intern());
            // clone() copies the buffered bytes, so reading the clone leaves the original buffer
            // intact for whoever consumes the response.
            sb3.append(buffer.clone().readString(charset));
            Logger.d(sb3.toString());
        }
        // Every response body that passes the text check, empty or not, ends with a line giving
        // the buffer's S0() count between two labels.
        StringBuilder sb3 = new StringBuilder();
        int bytesLength = 14 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        byte bytesOffset = (byte) (74 - Drawable.resolveOpacity(0, 0));
        Object[] bodyBytesPrefix = new Object[1];
        decodePaired(bytesLength, "", bytesOffset, bodyBytesPrefix);
        sb3.append(((String) bodyBytesPrefix[0]).intern());
        sb3.append(buffer.S0());
        int suffixRotation = 7 - (KeyEvent.getMaxKeyCode() >> 16);
        int suffixLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 11;
        int suffixOffset = 94 - View.combineMeasuredStates(0, 0);
        Object[] bodyBytesSuffix = new Object[1];
        decodeShifted(false, suffixRotation, suffixLength, suffixOffset, "", bodyBytesSuffix);
        sb3.append(((String) bodyBytesSuffix[0]).intern());
        Logger.d(sb3.toString());
        // The Response is returned as received, and its body source still holds the buffered
        // bytes.
        return response;
    }

    /**
     * T is inferred as RuntimeException at call sites and the cast is erased, so any Throwable,
     * checked or not, is thrown as is. The method never returns normally; its RuntimeException
     * return type only lets callers write throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
