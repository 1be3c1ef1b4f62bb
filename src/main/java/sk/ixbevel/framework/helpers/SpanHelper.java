/*
 * Builds styled text by removing bracket pairs from a string and attaching span objects to the
 * text they enclosed. It also provides a clickable span base class that sets up its TextView so
 * taps reach the span.
 */
package sk.ixbevel.framework.helpers;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import sk.brilazo.socialnapoistovna.R;

public class SpanHelper {

    public static class SpanParam {
        private final Object[] objects;
        private final int flag;

        public SpanParam(Object... objects) {
            this(Spannable.SPAN_INCLUSIVE_EXCLUSIVE, objects);
        }

        public SpanParam(int flag, Object... objects) {
            this.flag = flag;
            this.objects = objects;
        }

        public Object[] getObjects() {
            return objects;
        }

        public int getFlag() {
            return flag;
        }
    }

    public static Spannable replace(String text, SpanParam... params) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // Each param uses up the first remaining bracket pair, so there must be no more params
        // than pairs. For example, "Read [terms] and [privacy]" with two params gives "Read terms
        // and privacy", with spans over 5..10 ("terms") and 15..22 ("privacy").
        for (SpanParam param : params) {
            int start = ssb.toString().indexOf("[");
            ssb.delete(start, start + 1);
            int end = ssb.toString().indexOf("]", start);
            ssb.delete(end, end + 1);

            for (Object o : param.getObjects()) {
                ssb.setSpan(o, start, end, param.getFlag());
            }
        }

        return ssb;
    }

    public static abstract class OnClickSpan extends ClickableSpan {
        public OnClickSpan(TextView tv) {
            // LinkMovementMethod passes taps to ClickableSpans, and the transparent highlight
            // hides the background of a pressed link.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(tv.getContext().getResources().getColor(R.color.transparent));
        }
    }
}
