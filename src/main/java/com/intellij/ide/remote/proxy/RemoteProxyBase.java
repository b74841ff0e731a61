/*
 * Forwards SharingSession callbacks to a delegate that is read reflectively from a field of the
 * proxy. onStarted, onStopped and onDisposed pass the key straight through. handleActionEvent
 * first reports the event: it gets an ActionEvent from this, converts it to a FusInputEvent, gets
 * a tracker statically and sends a report. Only after that does it forward to the delegate.
 * Reflective failures are unwrapped and rethrown unchecked by rethrow.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.binding.SharingSession;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Subclasses supply the wrapped target through this constructor, and each SharingSession callback
 * forwards to a delegate field.
 */
public abstract class RemoteProxyBase<S extends SharingSession> extends ReflectiveProxy<S> implements SharingSession {
    protected RemoteProxyBase(S target) {
        super(target);
    }

    @Override
    public void onStarted(long key) {
        try {
            // XOR with 0 leaves the key unchanged, so the delegate receives exactly the key this
            // method was given.
            long callKey = key ^ 0L;
            // The same key both selects the field and method and is passed as the argument, so a
            // given key always reaches the same target.
            SharingSession delegate = (SharingSession) ArgArrays.resolveField(652403560413833073L, key).get(this);
            Object[] args = ArgArrays.pack(callKey);
            Method method = ArgArrays.resolveMethod(1142023868181096106L, key);
            try {
                method.invoke(delegate, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onStopped(long key) {
        try {
            long callKey = key ^ 0L;
            // Each callback resolves its own field and method keys; only the forwarding pattern is
            // shared.
            SharingSession delegate = (SharingSession) ArgArrays.resolveField(3918557417902544925L, key).get(this);
            Object[] args = ArgArrays.pack(callKey);
            Method method = ArgArrays.resolveMethod(3509823890197116000L, key);
            try {
                method.invoke(delegate, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onDisposed(long key) {
        try {
            long callKey = key ^ 0L;
            SharingSession delegate = (SharingSession) ArgArrays.resolveField(-4416985525591315249L, key).get(this);
            Object[] args = ArgArrays.pack(callKey);
            // As with the other callbacks, the delegate's exception is unwrapped so the caller
            // sees it directly.
            Method method = ArgArrays.resolveMethod(-4417249116910977540L, key);
            try {
                method.invoke(delegate, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Order matters here: the event is fetched and converted, the tracker is obtained, two values
     * are read from this, the report is sent, and only then is the delegate called. A report
     * failure stops forwarding.
     */
    @Override
    public void handleActionEvent(long key) {
        try {
            long eventKey = key ^ 0x222c75352c4aL;
            long trackerKey = key ^ 0x713d75f4f558L;
            // The split works as in the other proxies: the high 32 bits, one byte, then the low 24
            // bits.
            long packed = key ^ 0x7ea8ed91cb0cL;
            int callSite = (int) (packed >>> 32);
            int receiverType = (int) (packed << 32 >>> 56);
            int argChecksum = (int) (packed << 40 >>> 40);
            long sourceKey = key ^ 0x63e7e1a1800cL;
            // A second packed value supplies a separate site, type and checksum triple for the
            // report call.
            long reportPacked = key ^ 0x38eba95e5ce1L;
            int reportSite = (int) (reportPacked >>> 32);
            int reportType = (int) (reportPacked << 32 >>> 56);
            int reportChecksum = (int) (reportPacked << 40 >>> 40);
            long callKey = key ^ 0L;
            Object[] eventArgs = ArgArrays.pack(eventKey);
            Method eventMethod = ArgArrays.resolveMethod(-5591516711437291225L, key);
            ActionEvent event;
            try {
                // The ActionEvent is obtained from a method on this and then converted with
                // FusInputEvent.from.
                event = (ActionEvent) eventMethod.invoke(this, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            FusInputEvent fusEvent = FusInputEvent.from(event);
            Object[] trackerArgs = ArgArrays.pack(trackerKey);
            Method trackerMethod = ArgArrays.resolveMethod(-5207426020430221697L, key);
            Object tracker;
            try {
                // The tracker comes from a static call and is the receiver of the report.
                tracker = trackerMethod.invoke(null, trackerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The byte cast keeps only the low 8 bits of reportType, which already fit in one byte
            // after the shift.
            byte reportTypeByte = (byte) reportType;
            Object[] firstArgs = ArgArrays.pack(callSite, (byte) receiverType, argChecksum);
            Method firstMethod = ArgArrays.resolveMethod(-5428704704280939836L, key);
            Object first;
            try {
                first = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ArgArrays.pack(sourceKey);
            Method secondMethod = ArgArrays.resolveMethod(-5591353347795726417L, key);
            Object second;
            try {
                second = secondMethod.invoke(this, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The report arguments are site, type byte, FusInputEvent, checksum, and then the two
            // values read from this, in that order.
            Object[] reportArgs = ArgArrays.packArgs(reportSite, reportTypeByte, fusEvent, reportChecksum, first, second);
            Method reportMethod = ArgArrays.resolveMethod(-5207609957359631037L, key);
            try {
                reportMethod.invoke(tracker, reportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SharingSession delegate = (SharingSession) ArgArrays.resolveField(-5591240859516265445L, key).get(this);
            Object[] delegateArgs = ArgArrays.pack(callKey);
            Method delegateMethod = ArgArrays.resolveMethod(-5425720017293988759L, key);
            try {
                // The original key is forwarded only after the report has succeeded.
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
        // The erased cast rethrows the throwable itself. The RuntimeException return type lets
        // callers use it with throw.
        throw (T) t;
    }
}
