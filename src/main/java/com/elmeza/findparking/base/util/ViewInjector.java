/*
 * Sets annotated fields to views by reflection. The Activity overload inflates the layout named by
 * the class-level ViewInject, sets it as the content view, then passes the root view to the View
 * overload, which fills the fields.
 */
package com.elmeza.findparking.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

/**
 * @description: view injector
 */
public class ViewInjector {

    public static void inject(Object object, Activity activity) {
        ViewInject annotation = object.getClass().getAnnotation(ViewInject.class);
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The object's class must carry ViewInject; otherwise annotation is null and this call
        // throws.
        View view = inflater.inflate(annotation.value(), null);
        activity.setContentView(view);
        inject(object, view);
    }

    public static void inject(Object object, View view) {
        injectFields(object, view, object.getClass());
    }

    private static void injectFields(Object object, View view, Class<?> clazz) {
        int id = 0;
        // getDeclaredFields covers only this class, so annotated fields in superclasses stay
        // unset.
        for (Field field : clazz.getDeclaredFields()) {
            ViewInject annotation = field.getAnnotation(ViewInject.class);
            if (annotation != null) {
                try {
                    // A nonzero value wins, otherwise id is used, so naming the view by id or by
                    // value gives the same result.
                    id = annotation.value() != 0 ? annotation.value() : annotation.id();
                    field.setAccessible(true);
                    field.set(object, view.findViewById(id));
                } catch (Exception e) {
                    throw new RuntimeException(id + " map error!");
                }
            }
        }
    }
}
