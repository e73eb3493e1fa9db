// Small replacement for library code, written from its callers (zzd, zze, zzj).
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Component<T> {
    private final Set<Class<? super T>> types;
    private final Set<Dependency> dependencies;
    private final ComponentFactory<T> factory;
    /** 0: lazy, 1: always eager, 2: eager in the default app. */
    private final int instantiation;

    @SafeVarargs
    Component(Set<Dependency> dependencies, ComponentFactory<T> factory, int instantiation,
            Class<T> type, Class<? super T>... others) {
        Set<Class<? super T>> types = new LinkedHashSet<>();
        types.add(type);
        types.addAll(Arrays.asList(others));
        this.types = Collections.unmodifiableSet(types);
        this.dependencies = Collections.unmodifiableSet(new LinkedHashSet<>(dependencies));
        this.factory = factory;
        this.instantiation = instantiation;
    }

    /** An always eager component without dependencies that gives the instance. */
    @SafeVarargs
    public static <T> Component<T> a(T instance, Class<T> type, Class<? super T>... others) {
        return new Component<>(Collections.emptySet(), container -> instance, 1, type, others);
    }

    /** The offered types, in declaration order. */
    public Set<Class<? super T>> a() {
        return types;
    }

    public Set<Dependency> b() {
        return dependencies;
    }

    public ComponentFactory<T> c() {
        return factory;
    }

    public boolean e() {
        return instantiation == 1;
    }

    public boolean f() {
        return instantiation == 2;
    }

    @Override
    public String toString() {
        return "Component" + types + dependencies;
    }
}
