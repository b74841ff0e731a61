/*
 * A checked transport exception that also holds a shared static int array. Whether that array is
 * null changes how ConnectionKey and Payload compare.
 */
package com.intellij.remote.transport;

public class ChannelException extends BaseRemoteException {
    private static int[] slots;

    static {
        // Creates a four-slot array at class load only if no array was set before.
        if (getSlots() == null)
            setSlots(new int[4]);
    }

    public ChannelException() {
    }

    public ChannelException(String message) {
        super(message);
    }

    public static void setSlots(int[] v) {
        slots = v;
    }

    public static int[] getSlots() {
        return slots;
    }
}
