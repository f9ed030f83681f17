package com.elmeza.findparking;

/**
 * Each field holds the ID of an integer resource, not the integer itself. The actual number has to
 * be read through the resources lookup with this ID.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361793;
    public static final int abc_config_activityShortDur = 2131361792;
    public static final int abc_max_action_buttons = 2131361794;

    public R$integer() {
    }
}
