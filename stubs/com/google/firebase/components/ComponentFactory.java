// Small replacement for library code, written from its callers (zzd, zzh).
package com.google.firebase.components;

/** Creates a component's instance from the container its dependencies come from. */
public interface ComponentFactory<T> {
    T a(ComponentContainer container);
}
