// Small replacement for library code, written from its callers (zzf).
package com.google.firebase.events;

import java.util.concurrent.Executor;

public interface Subscriber {
    <T> void a(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
