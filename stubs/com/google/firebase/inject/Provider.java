// Small replacement for library code, written from its callers (zzd, zzh).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
