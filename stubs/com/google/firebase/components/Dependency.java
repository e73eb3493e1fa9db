// Small replacement for library code, written from its callers (zzd, zze, zzj).
package com.google.firebase.components;

public final class Dependency {
    private final Class<?> type;
    private final boolean required;

    public Dependency(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public Class<?> a() {
        return type;
    }

    /** Whether a container without this type is an error. */
    public boolean b() {
        return required;
    }

    @Override
    public String toString() {
        return (required ? "required " : "optional ") + type.getName();
    }
}
