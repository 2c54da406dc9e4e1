package com.calvinia.cartoon.bean;

import d.h.a.a.o;

/**
 * This type adds no state; it only marks the project kind on top of LocalEditProject.
 */
public class ProjectMix extends LocalEditProject {

    public ProjectMix() {
    }

    @o
    public ProjectMix(long key) {
        super(key);
    }

}
