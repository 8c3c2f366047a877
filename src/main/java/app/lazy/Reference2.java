package app.lazy;

/**
 * A reference to one target (see Locator).
 */
public abstract class Reference2 {
    public final Target target;

    public Reference2(Target target) {
        this.target = target;
    }
}
