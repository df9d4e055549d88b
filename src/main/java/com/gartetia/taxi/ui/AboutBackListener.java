/*
 * Click handler for AboutActivity's back control; any click simply finishes the activity it was
 * built with.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
