/*
 * Stand-in for mehdi.sakout's fancybuttons (not served here), written from this app's use: a
 * LinearLayout-based button that shows its android:text and takes click listeners.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        TextView label = new TextView(context);
        label.setText(text);
        label.setDuplicateParentStateEnabled(true);
        addView(label);
    }
}
