/*
 * Holds a talent's name and id; only the name can be read back.
 */
package com.norrato.microclouds.mycasting;

public class Talents {

    private String name;
    private int id;

    public Talents(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
