/*
 * Mutable holder for one View reference.
 */
package cn.ixbetec.fastbook.api.wrappers;

import android.view.View;

public class ViewWrapper {
    public View view;

    public ViewWrapper(View view) {this.view = view;}
}
