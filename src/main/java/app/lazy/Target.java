package app.lazy;

/**
 * What a Locator points at: a name and a value the locator may copy onto it.
 */
public class Target {
    public final String name;
    public String value;

    public Target(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
