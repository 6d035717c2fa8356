// Stand-in for vachel's colour picker row (not served): a plain RadioGroup.
package com.vachel.editor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class CustomColorGroup extends RadioGroup {
    public CustomColorGroup(Context context) {
        super(context);
    }

    public CustomColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
