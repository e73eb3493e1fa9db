// Small replacement for library code, written from its callers (zzd).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Set;

/** What a component's factory sees: the container, limited to the declared dependency types. */
final class zzj implements ComponentContainer {
    private final Set<Class<?>> allowed = new HashSet<>();
    private final ComponentContainer container;

    zzj(Component<?> component, ComponentContainer container) {
        for (Dependency dependency : component.b()) {
            allowed.add(dependency.a());
        }
        this.container = container;
    }

    @Override
    public <T> T a(Class<T> type) {
        check(type);
        return container.a(type);
    }

    @Override
    public <T> Provider<T> b(Class<T> type) {
        check(type);
        return container.b(type);
    }

    private void check(Class<?> type) {
        if (!allowed.contains(type)) {
            throw new IllegalArgumentException("Undeclared dependency " + type.getName());
        }
    }
}
