package com.lorderen.trackbase.bean;

/**
 * One route preference of the plan screen: its label, whether it is chosen, and its strategy
 * code ("0" fastest ... "99" walking).
 */
public class PreferOption {
    private final String name;
    private boolean selected;
    private final String type;

    public PreferOption(String name, boolean selected, String type) {
        this.name = name;
        this.selected = selected;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }
}
