/*
 * Holds the label and icon resource id for one navigation drawer row.
 */
package com.dranemex.MetricConverter.views;

public class DrawerItem {

    private Integer iconID;
    private String name;

    public Integer getIconID() {
        return iconID;
    }

    public String getName() {
        return name;
    }

    public void setIconID(Integer iconID) {
        this.iconID = iconID;
    }

    public void setName(String name) {
        this.name = name;
    }
}
