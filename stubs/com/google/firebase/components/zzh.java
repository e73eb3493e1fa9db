// Small replacement for library code, written from its callers (zzd).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/** Calls the factory on the first get() only; later calls return the same instance. */
final class zzh<T> implements Provider<T> {
    private final ComponentFactory<T> factory;
    private final ComponentContainer container;
    private volatile boolean created;
    private T instance;

    zzh(ComponentFactory<T> factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public T get() {
        if (!created) {
            synchronized (this) {
                if (!created) {
                    instance = factory.a(container);
                    created = true;
                }
            }
        }
        return instance;
    }
}
