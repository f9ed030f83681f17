/*
 * Keeps two process-wide stacks of live activities so that groups of them can be finished at once:
 * a general stack and a temporary stack that BaseActivity fills on create and empties on destroy.
 * getInstance must run first, because it creates both stacks together with the singleton, and
 * every other method reaches the static stacks through that instance. Finishing a whole stack
 * calls finish on each non-null entry in push order and then empties it.
 */
package com.elmeza.findparking.base.ui;

import android.app.Activity;

import java.util.Stack;

public class AppActivityStack {
    
    private static Stack<Activity> activities;
    
    private static Stack<Activity> tempActivities;
    
    private static AppActivityStack instance;
    
    private AppActivityStack() { }
    
    public static AppActivityStack getInstance() {
        if(instance == null) {
            instance = new AppActivityStack();
            tempActivities = new Stack<Activity>();
            activities = new Stack<Activity>();
        }
        return instance;
    }
    
    public void pushActivity(Activity activity) {        
        activities.add(activity);
    }
    
    public void finishActivities() {
        int len = activities.size();
        for(int i = 0; i < len; i++) {
            if(activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }
    
    /**
     * Removes only the first matching entry, and calls finish even when the activity was never
     * pushed; null is ignored.
     */
    public void popActivity(Activity activity) {
        if( activity != null ){
            activities.remove(activity);
            activity.finish();
        }
    }
    
    public void finishTempActivities() {
        int len = tempActivities.size();
        for(int i = 0; i < len; i++) {
            if(tempActivities.get(i) != null) {
                tempActivities.get(i).finish();
            }            
        }
        tempActivities.clear();
    }
    
    public void pushTempActivity(Activity tempActivity) {        
        tempActivities.add(tempActivity);
    }
    
    public void popTempActivity(Activity tempActivity) {
        if( tempActivity != null ){
            tempActivities.remove(tempActivity);
            tempActivity.finish();
        }
    }
    
}
