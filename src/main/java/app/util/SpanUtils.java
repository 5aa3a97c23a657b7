package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers: masking, colouring a range, wrapping content for a WebView.
 */
public class SpanUtils {

    /**
     * Replaces the characters [start, end) with '*': maskString("13812345678", 3, 7) gives
     * "138****5678". A null text, or one shorter than end, is returned as it is.
     */
    public static String maskString(String text, int start, int end) {
        if (text == null || text.length() < end) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text);
        for (int i = start; i < end; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /**
     * The text with the characters [start, end) in the given colour; end is cut to the text's
     * length, and a null text gives an empty one.
     */
    public static CharSequence colorSpanRange(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        end = Math.min(end, span.length());
        if (start < end) {
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * An HTML page around the given body content, scaled to the device width.
     */
    public static String wrapInHtml(String content) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "</head><body>" + content + "</body></html>";
    }
}
