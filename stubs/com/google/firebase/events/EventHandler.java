// Small replacement for library code, written from its callers (zzf).
package com.google.firebase.events;

public interface EventHandler<T> {
    void a(Event<T> event);
}
