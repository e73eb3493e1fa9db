// Small replacement for library code, written from its callers (zzd, zzf).
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
