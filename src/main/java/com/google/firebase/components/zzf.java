/*
 * Event bus. Handlers subscribe per event type together with the executor they should run on, and
 * publishing runs each matching handler through its executor. Until a() is called, published
 * events are held in a queue. a() then detaches the queue and republishes each event, and from
 * then on events are dispatched immediately.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class zzf
implements Publisher,
Subscriber {
    private final Executor c;
    /**
     * The inner maps are ConcurrentHashMap, so publishing can iterate them outside the lock while
     * subscribe adds entries.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> a = new HashMap<>();
    /**
     * Not null until a() runs. The null value marks the bus as live.
     */
    private Queue<Event<?>> b = new ArrayDeque<>();

    zzf(Executor executor) {
        this.c = executor;
    }

    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> b(Event<?> event) {
        Map<EventHandler<Object>, Executor> handlers = this.a.get(event.a());
        if (handlers == null) {
            // An event type with no subscribers is dispatched to nobody.
            return Collections.emptySet();
        }
        // Returns a live view of the entries, not a copy, and the caller iterates it after the
        // lock is released.
        return handlers.entrySet();
    }

    public void a(Event<?> event) {
        Preconditions.a(event);
        synchronized (this) {
            // events published before the queue is drained are held back
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        // Dispatch happens outside the synchronized block, so handlers are queued to their
        // executors without holding the bus lock.
        for (Map.Entry<EventHandler<Object>, Executor> entry : this.b(event)) {
            entry.getValue().execute(() -> ((EventHandler) entry.getKey()).a(event));
        }
    }

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, EventHandler<? super T> eventHandler) {
        Preconditions.a(type);
        Preconditions.a(eventHandler);
        Preconditions.a(executor);
        if (!this.a.containsKey(type)) {
            this.a.put(type, new ConcurrentHashMap<>());
        }
        // Subscribing the same handler again for a type replaces its executor instead of adding a
        // second entry.
        this.a.get(type).put((EventHandler<Object>) eventHandler, executor);
    }

    final void a() {
        Queue<Event<?>> queue;
        synchronized (this) {
            if (this.b != null) {
                queue = this.b;
                // Clearing b under the lock before the replay means the replayed a(event) calls
                // dispatch directly instead of queuing again. A second call to a() finds null and
                // does nothing.
                this.b = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            for (Event<?> event : queue) {
                this.a(event);
            }
        }
    }
}
