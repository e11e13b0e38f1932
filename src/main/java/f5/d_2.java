package f5;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The clue typeface: an asset font that can show Javanese script.
 */
public final class d_2 {

    public static Typeface d(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansJavanese-Regular.ttf");
    }
}
