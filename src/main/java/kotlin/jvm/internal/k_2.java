package kotlin.jvm.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The shrinker's outlined layout-node steps over the Compose runtime's Composer (Compose 1.7.6):
 * key hash write, materializer call, the closing ends, a remembered MutableInteractionSource.
 * The steps are S.OutlinedSteps, found through the composer's own class loader: a test sandbox
 * (Robolectric) loads kotlin.* from the parent loader but Compose from its own, so this class
 * names no Compose type.
 */
public final class k_2 {

    private k_2() {
    }

    private static final ClassValue<Class<?>> STEPS = new ClassValue<Class<?>>() {
        @Override
        protected Class<?> computeValue(Class<?> composerType) {
            try {
                return Class.forName("S.OutlinedSteps", true, composerType.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    @SuppressWarnings("unchecked")
    private static <T> T step(String name, Object composer, Object... args) {
        for (Method method : STEPS.get(composer.getClass()).getMethods()) {
            if (method.getName().equals(name)) {
                try {
                    return (T) method.invoke(null, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                }
            }
        }
        throw new IllegalStateException(name);
    }

    /** Writes the compound key hash into the node: updateRememberedValue then apply. */
    @SuppressWarnings("rawtypes")
    public static void z(int hash, Object composer, int value, Function2 block) {
        step("z", composer, hash, composer, value, block);
    }

    /** Materializes the node's modifier, then starts the content group. */
    @SuppressWarnings("rawtypes")
    public static void A(int changed, Function3 materializer, Object updater, Object composer, int key) {
        step("A", composer, changed, materializer, updater, composer, key);
    }

    /** Four ends in a row; each closes a node when its flag is true, a group otherwise. */
    public static void C(Object composer, boolean first, boolean second, boolean third, boolean fourth) {
        step("C", composer, composer, first, second, third, fourth);
    }

    /** A new MutableInteractionSource, remembered in the current slot. */
    public static Object p(Object composer) {
        return step("p", composer, composer);
    }

    /** The receiver null check kept before a call on a class that has no instances. */
    public static void E(Object receiver) {
        receiver.getClass();
    }
}
