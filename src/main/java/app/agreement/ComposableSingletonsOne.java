/*
 * Creates a single Compose lambda at class load, wrapping the TextFieldSlot decoration block under
 * a fixed key with tracking off.
 */
package app.agreement;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

@SuppressWarnings("all")
public abstract class ComposableSingletonsOne {
    public static final ComposableLambdaImpl lambda1;

    static {
        TextFieldSlot textFieldDecorationSlot = TextFieldSlot.Companion.getTextFieldDecorationSlot();
        lambda1 = new ComposableLambdaImpl(-469969433, false, textFieldDecorationSlot);
    }
}
