package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for the OPPO ad SDK's native ad container, a frame for the app's layouts.
public class NativeAdvanceContainer extends FrameLayout {

    public NativeAdvanceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
