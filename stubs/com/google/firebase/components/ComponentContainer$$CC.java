// Small replacement for library code, written from its callers (zzd).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/** The shared body of ComponentContainer.a(Class). */
public final class ComponentContainer$$CC {
    public static <T> T a(ComponentContainer container, Class<T> type) {
        Provider<T> provider = container.b(type);
        return provider == null ? null : provider.get();
    }
}
