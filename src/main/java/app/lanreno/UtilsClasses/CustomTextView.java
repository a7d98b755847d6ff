/*
 * TextView in which every constructor replaces the typeface with a font loaded from the app's
 * assets. This gives the same font whether the view is built from XML or from code, and each
 * instance loads the asset again when it is constructed.
 */
package app.lanreno.UtilsClasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        applyCustomFont();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }

    /**
     * Runs after super, so it overrides any typeface set through XML attributes or a style.
     */
    private void applyCustomFont() {
        Typeface regularFt = Typeface.createFromAsset(getContext().getAssets(), "kidstylefont.ttf");
        this.setTypeface(regularFt);
    }

}
