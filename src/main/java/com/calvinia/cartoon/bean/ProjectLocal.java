package com.calvinia.cartoon.bean;

import d.h.a.a.o;

/**
 * This type adds no state; it only marks the project kind on top of LocalEditProject.
 */
public class ProjectLocal extends LocalEditProject {

    public ProjectLocal() {
    }

    @o
    public ProjectLocal(long key) {
        super(key);
    }

}
