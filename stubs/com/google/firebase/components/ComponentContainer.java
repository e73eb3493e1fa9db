// Small replacement for library code, written from its callers (zzd).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public interface ComponentContainer {
    /** The instance for a type, or null when nothing offers it. */
    <T> T a(Class<T> type);

    /** The provider for a type, or null when nothing offers it. */
    <T> Provider<T> b(Class<T> type);
}
