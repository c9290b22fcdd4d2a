/*
 * Checks the space-separated string that an h_2 made by the b.a factory builds from a set of e_2
 * entries and from the collection d.b.a, each entry shown as its a() and b() values joined by a
 * slash. The first test wires these into a Firebase ComponentRuntime, then adds to the static
 * d.b.a and reads the string again. It also builds a runtime whose entry is resolved from the
 * application Context. The second test builds a c directly with its own d, and one entry's a()
 * makes another thread register an entry while the string is being built.
 */
package g.b.d.r;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentPublisherTest {
    /**
     * Splitting on single spaces into a set makes the checks below ignore entry order.
     */
    private static Set<String> entries(String userAgent) {
        return new HashSet<>(Arrays.asList(userAgent.split(" ")));
    }

    @Test
    public void joinsTheSetsVersionsThenTheSharedRegistrysAndResolvesEntriesFromTheContext() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(Component.intoSet(new AutoValue_e_2("x", "1"), e_2.class))
                .addComponent(Component.intoSet(new AutoValue_e_2("y", "2"), e_2.class))
                .addComponent(Component.builder(h_2.class).add(Dependency.setOf(e_2.class)).factory(b.a).build())
                .build();
        h_2 publisher = runtime.get(h_2.class);
        assertEquals(entries("x/1 y/2"), entries(publisher.a()));
        // Two three-character entries and one space give 7, so nothing else is added to the
        // string.
        assertEquals(7, publisher.a().length());

        d.b.a.add(new AutoValue_e_2("z", "3"));
        assertEquals(entries("x/1 y/2 z/3"), entries(publisher.a()));
        // x/1 and y/2 fill indexes 0 to 6 in either order, and the separator takes index 7, so
        // index 8 starts z/3, which shows registry entries come after the set's.
        assertEquals("z/3", publisher.a().substring(8));
        // d.b.a is static, so it is emptied here to keep z/3 out of other tests.
        d.b.a.clear();

        ComponentRuntime withResolver = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(Component.intoSetBuilder(e_2.class).add(Dependency.required(Context.class))
                        .factory(new f_2("app", Context::getPackageName)).build())
                .addComponent(Component.builder(h_2.class).add(Dependency.setOf(e_2.class)).factory(b.a).build())
                .build();
        // The f_2 entry pairs "app" with the package name read from the injected Robolectric
        // application Context.
        assertEquals("app/com.brabetra.realtimefps", withResolver.get(h_2.class).a());
    }

    @Test
    public void anEntryRegisteredByAnotherThreadWhileTheStringIsBuiltDoesNotBreakIt() {
        d registry = new d();
        AtomicBoolean registered = new AtomicBoolean();
        class Entry extends e_2 {
            private final String name;
            private final String version;

            Entry(String name, String version) {
                this.name = name;
                this.version = version;
            }

            @Override public String a() {
                // compareAndSet lets only the first a() call start the thread, so the registry
                // gains exactly one entry.
                if (registered.compareAndSet(false, true)) {
                    Thread other = new Thread(() -> {
                        // The other thread takes registry.a's monitor, so the join below could
                        // never return if the building thread held that monitor while calling a().
                        synchronized (registry.a) {
                            registry.a.add(new AutoValue_e_2("late", "9"));
                        }
                    });
                    other.start();
                    try {
                        other.join();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return name;
            }

            @Override public String b() {
                return version;
            }
        }
        registry.a.add(new Entry("x", "1"));
        registry.a.add(new Entry("y", "2"));
        h_2 publisher = new c(new HashSet<>(Arrays.asList(new AutoValue_e_2("v", "0"))), registry);
        // late/9 is left out of this result even though it was added during the build, while the
        // size check shows the add did land.
        assertEquals(entries("v/0 x/1 y/2"), entries(publisher.a()));
        assertEquals(3, registry.a.size());
    }
}
