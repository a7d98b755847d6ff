package app.lanreno.UtilsClasses;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the spanned text (the screen titles) in a font from assets.
 */
public class TitleTypefaceSpan extends MetricAffectingSpan {

    /**
     * Loaded typefaces by asset file name, so each font file is read once.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    private final Typeface typeface;

    public TitleTypefaceSpan(Context context, String fontFileName) {
        Typeface loaded = typefaces.get(fontFileName);
        if (loaded == null) {
            loaded = Typeface.createFromAsset(context.getAssets(), fontFileName);
            typefaces.put(fontFileName, loaded);
        }
        typeface = loaded;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
    }

    // The paint's other flags are kept; subpixel positioning is added.
    private void applyTypeface(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
