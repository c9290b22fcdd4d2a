package g.b.d.r;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentPublisherTest {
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
        assertEquals(7, publisher.a().length());

        d.b.a.add(new AutoValue_e_2("z", "3"));
        assertEquals(entries("x/1 y/2 z/3"), entries(publisher.a()));
        assertEquals("z/3", publisher.a().substring(8));
        d.b.a.clear();

        ComponentRuntime withResolver = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(Component.intoSetBuilder(e_2.class).add(Dependency.required(Context.class))
                        .factory(new f_2("app", Context::getPackageName)).build())
                .addComponent(Component.builder(h_2.class).add(Dependency.setOf(e_2.class)).factory(b.a).build())
                .build();
        assertEquals("app/com.brabetra.realtimefps", withResolver.get(h_2.class).a());
    }
}
