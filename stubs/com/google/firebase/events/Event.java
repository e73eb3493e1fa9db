// Small replacement for library code, written from its callers (zzf).
package com.google.firebase.events;

public class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    /** The type handlers subscribe to. */
    public Class<T> a() {
        return type;
    }
}
