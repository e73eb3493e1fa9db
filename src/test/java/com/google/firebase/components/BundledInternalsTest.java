/*
 * Checks the behaviour the tests expect from three bundled pieces. A container builds its
 * registered components on demand and checks their dependencies when it is constructed. An event
 * bus holds events until it is released and then runs each handler on its own executor. A binder
 * proxy is read against a fake service. Every test passes DIRECT, which runs each task on the
 * calling thread, so deliveries finish before the next assertion.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads_identifier.zzg;
import com.google.android.gms.internal.stable.zzb;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundledInternalsTest {
    private static final Executor DIRECT = Runnable::run;

    /**
     * The true flag marks the dependency as required; the missing-dependency test passes false for
     * the optional case.
     */
    private static Dependency needs(Class<?> type) {
        return new Dependency(type, true);
    }

    @Test
    public void containerGivesEachTypeOneLazilyCreatedInstance() {
        AtomicInteger made = new AtomicInteger();
        // The factory counts its calls, so "s1" is its first product. Start setting 0 makes the
        // component lazy, and one instance serves both String and CharSequence.
        ComponentRegistrar registrar = () -> Collections.singletonList(new Component<>(
                Collections.emptySet(), c -> "s" + made.incrementAndGet(), 0, String.class, CharSequence.class));
        // The Integer component needs String and returns its length, so asking for Integer first
        // forces "s1" to be built and yields 2.
        zzd container = new zzd(DIRECT, Collections.singletonList(registrar), new Component<>(
                Collections.singleton(needs(String.class)), c -> c.a(String.class).length(), 0, Integer.class));

        assertEquals(0, made.get());
        assertEquals(2, container.a(Integer.class));
        assertEquals("s1", container.a(String.class));
        // Both types of one component are expected to share one instance, and made stays at 1.
        assertSame(container.a(String.class), container.a(CharSequence.class));
        assertEquals("s1", container.b(CharSequence.class).get());
        assertEquals(1, made.get());
        // A type that no component provides is expected to come back as null from both lookups
        // rather than throw.
        assertNull(container.b(Long.class));
        assertNull(container.a(Long.class));
    }

    @Test
    public void containerRefusesAMissingRequiredDependency() {
        // Construction itself is expected to fail when nothing provides a required Long, and the
        // message must name java.lang.Long.
        MissingDependencyException e = assertThrows(MissingDependencyException.class, () -> new zzd(DIRECT,
                Collections.emptyList(), new Component<>(Collections.singleton(needs(Long.class)), c -> "x", 0, String.class)));
        assertTrue(e.getMessage(), e.getMessage().contains(Long.class.getName()));
        new zzd(DIRECT, Collections.emptyList(),
                new Component<>(Collections.singleton(new Dependency(Long.class, false)), c -> "x", 0, String.class));
    }

    /**
     * Registers an eager component (setting 1) that subscribes to String events, a setting-2
     * component and a lazy one. It then publishes an event before starting the container with the
     * given flag, and returns the log.
     */
    private static List<String> start(boolean defaultApp) {
        List<String> log = new ArrayList<>();
        zzd container = new zzd(DIRECT, Collections.emptyList(),
                new Component<>(Collections.singleton(needs(Subscriber.class)), c -> {
                    c.a(Subscriber.class).a(String.class, DIRECT, e -> log.add("event"));
                    log.add("eager");
                    return 1;
                }, 1, Integer.class),
                new Component<>(Collections.emptySet(), c -> log.add("default app"), 2, Boolean.class),
                new Component<>(Collections.emptySet(), c -> log.add("lazy"), 0, Object.class));
        ((Publisher) container.a(Publisher.class)).a(new Event<>(String.class, "hi"));
        // Before the start, nothing has been created and the published event is still held.
        assertTrue(log.isEmpty());
        container.a(defaultApp);
        return log;
    }

    @Test
    public void startCreatesEagerComponentsThenDeliversHeldEvents() {
        // The expected order is: eager creation, then the setting-2 component only for the default
        // app, then the held event. The lazy component is never built.
        assertEquals(Arrays.asList("eager", "default app", "event"), start(true));
        assertEquals(Arrays.asList("eager", "event"), start(false));
    }

    @Test
    public void busHoldsEventsThenDeliversByTypeOnEachHandlersExecutor() {
        zzf bus = new zzf(DIRECT);
        List<String> log = new ArrayList<>();
        // A one-element array lets the executor lambdas record which executor ran last, since
        // captured locals must be effectively final.
        String[] on = new String[1];
        Executor a = r -> { on[0] = "a"; r.run(); };
        Executor b = r -> { on[0] = "b"; r.run(); };
        Event<String> event = new Event<>(String.class, "x");
        bus.a(String.class, a, e -> log.add((e == event) + " 1 on " + on[0]));
        bus.a(String.class, b, e -> log.add((e == event) + " 2 on " + on[0]));
        bus.a(Integer.class, a, e -> log.add("integer"));

        bus.a(event);
        assertTrue(log.isEmpty());
        bus.a();
        // Sorted, because the test does not fix the order between the two handlers.
        Collections.sort(log);
        // Each String handler gets the very same event on its own executor, and the Integer
        // handler is not called.
        assertEquals(Arrays.asList("true 1 on a", "true 2 on b"), log);
        bus.a(new Event<>(String.class, "y"));
        // After the release, a new event reaches both String handlers at once, bringing the log to
        // four entries.
        assertEquals(4, log.size());
    }

    @Test
    public void adIdProxyAsksTheServiceWhichChecksTheInterfaceToken() throws Exception {
        zzb service = new zzb("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService") {
            @Override
            protected boolean b(int code, Parcel data, Parcel reply, int flags) {
                if (code != 1 && code != 2) {
                    return false;
                }
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("id-42");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        // The IBinder constructor is not public, so reflection opens it.
        Constructor<zzg> proxy = zzg.class.getDeclaredConstructor(IBinder.class);
        proxy.setAccessible(true);
        zzg ids = proxy.newInstance(service);
        assertEquals("id-42", ids.getId());
        // The reply of 1 to code 2 is expected to come back as true.
        assertTrue(ids.c(false));

        Parcel data = Parcel.obtain();
        // With a wrong interface token, the service is expected to put an exception in the reply
        // instead of calling b, and readException rethrows it as SecurityException.
        data.writeInterfaceToken("other.Service");
        Parcel reply = Parcel.obtain();
        service.transact(1, data, reply, 0);
        assertThrows(SecurityException.class, reply::readException);
    }
}
