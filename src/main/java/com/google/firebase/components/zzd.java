/*
 * Dependency-injection container. The constructor gathers the event bus component, every
 * registrar's components and the extra arguments into one list, passes it through zze.a, and maps
 * each provided type to a lazy provider. It then checks that required dependencies are present.
 * Lookups go through b by type, and a(boolean) resolves chosen components eagerly and then
 * releases events queued on the bus.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class zzd
implements ComponentContainer {
    private final zzf c;
    private final List<Component<?>> a;
    private final Map<Class<?>, zzh<?>> b = new HashMap<>();

    public zzd(Executor executor, Iterable<ComponentRegistrar> registrars, Component<?> ... components) {
        this.c = new zzf(executor);
        ArrayList<Component<?>> allComponents = new ArrayList<Component<?>>();
        // Added ahead of all registrar components, with the bus instance and the zzf, Subscriber
        // and Publisher types as arguments.
        allComponents.add(Component.a(this.c, zzf.class, Subscriber.class, Publisher.class));
        for (ComponentRegistrar registrar : registrars) {
            allComponents.addAll(registrar.getComponents());
        }
        Collections.addAll(allComponents, components);
        this.a = Collections.unmodifiableList(zze.a(allComponents));
        for (Component<?> component : this.a) {
            this.a(component);
        }
        // Validation runs only after every type is mapped, so a dependency on a component listed
        // later still counts as satisfied.
        this.a();
    }

    private <T> void a(Component<T> component) {
        // Every type a component lists shares this one zzh, so asking for any of them gives the
        // same provider. A later component listing the same type replaces the earlier mapping.
        zzh provider = new zzh<>(component.c(), new zzj(component, this));
        for (Class<? super T> type : component.a()) {
            this.b.put(type, provider);
        }
    }

    private void a() {
        for (Component<?> component : this.a) {
            for (Dependency dependency : component.b()) {
                // Only dependencies whose b() is true are checked, and the others may be missing.
                // The first missing one stops construction with MissingDependencyException.
                if (!dependency.b() || this.b.containsKey(dependency.a())) continue;
                throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", new Object[]{component, dependency.a()}));
            }
        }
    }

    @Override
    public final Object a(Class type) {
        return ComponentContainer$$CC.a(this, type);
    }

    @Override
    public final <T> Provider<T> b(Class<T> type) {
        Preconditions.a(type, "Null interface requested.");
        // A type that no component provides gives null rather than an exception.
        return (Provider<T>) this.b.get(type);
    }

    public final void a(boolean enabled) {
        for (Component<?> component : this.a) {
            // A component is resolved when e() is true, or when f() is true and enabled is set. It
            // is looked up by the first type it lists.
            if (!component.e() && (!component.f() || !enabled)) continue;
            this.a((Class) component.a().iterator().next());
        }
        // Queued events are released only after the eager lookups above, so components created
        // here can subscribe before replay.
        this.c.a();
    }
}
