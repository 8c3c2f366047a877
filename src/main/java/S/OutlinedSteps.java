package S;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The shrinker's outlined layout-node steps over the Compose runtime's Composer (Compose 1.7.6):
 * key hash write, materializer call, the closing ends, a remembered MutableInteractionSource.
 * kotlin.jvm.internal.k_2 hands each call here (see there why).
 */
public final class OutlinedSteps {

    private OutlinedSteps() {
    }

    /** Writes the compound key hash into the node: updateRememberedValue then apply. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void z(int hash, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(hash);
        composer.apply(value, block);
    }

    /** Materializes the node's modifier, then starts the content group. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void A(int changed, Function3 materializer, Object updater, Composer composer, int key) {
        materializer.invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    /** Four ends in a row; each closes a node when its flag is true, a group otherwise. */
    public static void C(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        end(composer, first);
        end(composer, second);
        end(composer, third);
        end(composer, fourth);
    }

    private static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }

    /** A new MutableInteractionSource, remembered in the current slot. */
    public static MutableInteractionSource p(Composer composer) {
        MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
        composer.updateRememberedValue(source);
        return source;
    }
}
