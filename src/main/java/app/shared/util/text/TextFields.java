/*
 * Reads a text field's content as a String. A null field reference fails fast with a
 * NullPointerException whose message names the field.
 */
package app.shared.util.text;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * The text of a form field as a String; the name is the field's, for the check that it exists.
 */
public final class TextFields {

    private TextFields() {
    }

    public static String text(TextInputEditText field, String name) {
        Intrinsics.checkNotNullExpressionValue(field, name);
        return String.valueOf(field.getText());
    }
}
