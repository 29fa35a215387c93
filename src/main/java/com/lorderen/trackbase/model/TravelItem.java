/*
 * A plain bean for one grid cell; icon stays 0 and title stays null until they are set.
 */
package com.lorderen.trackbase.model;

/**
 * An entry of the elder-mode travel grid: its picture (a drawable resource) and title.
 */
public class TravelItem {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
