/*
 * Abstract custom view whose log tag is the runtime class's simple name, so each subclass logs
 * under its own name.
 */
package com.elmeza.findparking.base.ui;

import android.content.Context;
import android.view.View;

public abstract class BaseView extends View {

    public BaseView(Context context) {
        super(context);
    }

    public String getLogTag() {
        return this.getClass().getSimpleName();
    }
    
}
