/*
 * A base for TimeInfo implementations: describe returns null, isActive returns false, and dispatch
 * finds a method at run time through ArgArrays and calls it on this object. A static flag is set
 * during class loading when computeReady returns true. Exceptions from the reflective call come
 * out unwrapped and unchecked.
 */
package com.intellij.remote.protocol;

import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgArrays;

public abstract class BaseTimeInfo implements TimeInfo {
    private static boolean initialized;

    static {
        // At first load the flag is still false, so computeReady returns true and the flag becomes
        // true. After that computeReady returns false until setInitialized(false) is called.
        if (computeReady())
            setInitialized(true);
    }

    @Override
    @Nullable
    public @NlsContexts.Label String describe(long id) {
        return null;
    }

    
    public boolean dispatch(long id, boolean mode) {
        try {
            // The packed argument is the id XORed with a fixed mask. The method is found from a
            // fixed key together with the same unmasked id.
            Object[] args = ArgArrays.pack(id ^ 0x3b7998aa072aL);
            Method method = ArgArrays.resolveMethod(-273078155729836629L, id);
            try {
                // Unboxing fails if the found method returns null or something other than a
                // Boolean.
                return (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                // Callers see the invoked method's own exception, not the reflection wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    
    
    
    @Override
    public boolean isActive(long id) {
        return false;
    }

    public static void setInitialized(boolean v) {
        initialized = v;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean computeReady() {
        return !isInitialized();
    }

    protected BaseTimeInfo() {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
