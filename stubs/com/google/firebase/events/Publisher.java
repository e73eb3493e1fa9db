// Small replacement for library code, written from its callers (zzf).
package com.google.firebase.events;

public interface Publisher {
    void a(Event<?> event);
}
