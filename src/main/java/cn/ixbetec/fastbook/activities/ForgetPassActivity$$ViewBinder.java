/*
 * Attaches the password recovery screen's five views to the activity's fields and releases them on
 * unbind. Besides storing its view, the get-code button and the submit button each get a click
 * listener that calls clickGetVerificationCode or clickToNext on the target. Each view is looked
 * up by id in the source, cast to its field's type and assigned.
 */
package cn.ixbetec.fastbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixbetec.fastbook.R;

public class ForgetPassActivity$$ViewBinder<T extends ForgetPassActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.register_mobile, "field 'registerMobile'");
        target.registerMobile = finder.castView(view, R.id.register_mobile, "field 'registerMobile'");
        view = finder.findRequiredView(source, R.id.register_verification_code, "field 'registerVerificationCode'");
        target.registerVerificationCode = finder.castView(view, R.id.register_verification_code, "field 'registerVerificationCode'");
        // This description names both the field and the method, so a missing view is reported for
        // both bindings.
        view = finder.findRequiredView(source, R.id.register_get_verification_code, "field 'registerGetVerificationCode' and method 'clickGetVerificationCode'");
        target.registerGetVerificationCode = finder.castView(view, R.id.register_get_verification_code, "field 'registerGetVerificationCode'");
        // A debouncing listener drops extra clicks that arrive before the first one has been
        // handled, so one tap sends a single code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickGetVerificationCode();
            }
        });
        view = finder.findRequiredView(source, R.id.register_submit, "field 'registerSubmit' and method 'clickToNext'");
        target.registerSubmit = finder.castView(view, R.id.register_submit, "field 'registerSubmit'");
        // Submitting goes through the same debouncing, which guards against double registration
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickToNext();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    /**
     * Only the fields are cleared; the click listeners remain on the views.
     */
    @Override public void unbind(T target) {
        target.registerMobile = null;
        target.registerVerificationCode = null;
        target.registerGetVerificationCode = null;
        target.registerSubmit = null;
        target.toolbar = null;
    }
}
