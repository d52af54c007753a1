/*
 * A TextView that sets the bundled light Lato font in both constructors, so views built in code
 * and views inflated from XML get the same typeface. The font is looked up from resources on every
 * construction.
 */
package com.jalridex.olislibrary_v3.view.TextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jalridex.olislibrary_v3.R;

public class LatoLightTextView extends TextView {

    public LatoLightTextView(Context context) {
        super(context);
        init(context);
    }

    public LatoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setTypeface(ResourcesCompat.getFont(context, R.font.lato_light));
    }
}
