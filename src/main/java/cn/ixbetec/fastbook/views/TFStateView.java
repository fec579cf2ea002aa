package cn.ixbetec.fastbook.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.ixbetec.widget.stateview.StateView;

/**
 * The app's state view (all behaviour is in StateView).
 */
public class TFStateView extends StateView {

    public TFStateView(Context context) {
        super(context);
    }

    public TFStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
