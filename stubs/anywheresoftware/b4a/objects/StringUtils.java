// Stand-in for B4A's StringUtils.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    // the height of the text laid out in the label's width and font
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = Math.max(1, label.getLayoutParams() != null ? label.getLayoutParams().width : label.getWidth());
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width).setAlignment(Layout.Alignment.ALIGN_NORMAL).build().getHeight();
    }
}
