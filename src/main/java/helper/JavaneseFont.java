/*
 * Loads the Noto Sans Javanese font from assets anew on every call; nothing here caches the
 * typeface.
 */
package helper;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The clue typeface: an asset font that can show Javanese script.
 */
public final class JavaneseFont {

    public static Typeface get(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansJavanese-Regular.ttf");
    }
}
