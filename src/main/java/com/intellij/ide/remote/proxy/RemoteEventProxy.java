/*
 * Wraps a DialogContext so that dispatchEvent first reports to a tracker and then forwards the
 * call. It gets the tracker through a static call, reads a static field as the event identifier
 * and obtains a value from this. These are reported together with a second argument triple before
 * the key is passed on to the delegate. Reflective failures are unwrapped and rethrown unchanged.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.binding.DialogContext;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Lifecycle callbacks are inherited from RemoteProxyBase; only dispatchEvent is added here.
 */
public class RemoteEventProxy extends RemoteProxyBase<DialogContext> implements DialogContext {
    public RemoteEventProxy(DialogContext target) {
        super(target);
    }

    @Override
    public void dispatchEvent(long key) {
        try {
            long trackerKey = key ^ 0x5fce643fd819L;
            // The first split triple feeds the value query, and the second, from reportPacked,
            // feeds the report.
            long packed = key ^ 0x505bfc5ae64dL;
            int callSite = (int) (packed >>> 32);
            int receiverType = (int) (packed << 32 >>> 56);
            int argChecksum = (int) (packed << 40 >>> 40);
            long reportPacked = key ^ 0x7579d023c810L;
            int reportSite = (int) (reportPacked >>> 32);
            int reportType = (int) (reportPacked << 32 >>> 56);
            int reportChecksum = (int) (reportPacked << 40 >>> 40);
            long callKey = key ^ 0L;
            Object[] trackerArgs = ArgArrays.pack(trackerKey);
            Method trackerMethod = ArgArrays.resolveMethod(-7279312965207440578L, key);
            Object tracker;
            try {
                tracker = trackerMethod.invoke(null, trackerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The event identifier is a static field read with a null receiver, so it does not
            // depend on this instance.
            Object eventId = ArgArrays.resolveField(-7279102455472460415L, key).get(null);
            Object[] valueArgs = ArgArrays.pack(callSite, (byte) receiverType, argChecksum);
            Method valueMethod = ArgArrays.resolveMethod(-7356503382399606907L, key);
            Object value;
            try {
                value = valueMethod.invoke(this, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The report arguments are event id, site, type byte, value and checksum, in that
            // order.
            Object[] reportArgs = ArgArrays.pack(eventId, reportSite, (byte) reportType, value, reportChecksum);
            Method reportMethod = ArgArrays.resolveMethod(-7361632298054069111L, key);
            try {
                reportMethod.invoke(tracker, reportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The delegate receives the unchanged key only after the report has succeeded.
            DialogContext delegate = (DialogContext) ArgArrays.resolveField(-6978676181567983270L, key).get(this);
            Object[] delegateArgs = ArgArrays.pack(callKey);
            Method delegateMethod = ArgArrays.resolveMethod(-7368187818272900338L, key);
            try {
                delegateMethod.invoke(delegate, delegateArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The erased cast throws the original throwable without wrapping it.
        throw (T) t;
    }
}
