// Small replacement for library code, written from its callers (zzd).
package com.google.firebase.components;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class zze {
    /**
     * Returns the components unchanged, after checking that no chain of required dependencies
     * leads back to where it started. As in zzd, a type offered twice goes to the later component.
     */
    static List<Component<?>> a(List<Component<?>> components) {
        Map<Class<?>, Component<?>> offering = new HashMap<>();
        for (Component<?> component : components) {
            for (Class<?> type : component.a()) {
                offering.put(type, component);
            }
        }
        Set<Component<?>> checked = new HashSet<>();
        for (Component<?> component : components) {
            visit(component, offering, new HashSet<>(), checked);
        }
        return components;
    }

    private static void visit(Component<?> component, Map<Class<?>, Component<?>> offering,
            Set<Component<?>> path, Set<Component<?>> checked) {
        if (checked.contains(component)) {
            return;
        }
        if (!path.add(component)) {
            throw new IllegalArgumentException("Dependency cycle through " + component);
        }
        for (Dependency dependency : component.b()) {
            Component<?> next = offering.get(dependency.a());
            if (dependency.b() && next != null) {
                visit(next, offering, path, checked);
            }
        }
        path.remove(component);
        checked.add(component);
    }
}
