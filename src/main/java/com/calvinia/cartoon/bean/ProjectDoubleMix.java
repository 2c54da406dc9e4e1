package com.calvinia.cartoon.bean;

import d.h.a.a.o;

/**
 * This type adds no state; it only marks the project kind on top of LocalEditProject.
 */
public class ProjectDoubleMix extends LocalEditProject {

    public ProjectDoubleMix() {
    }

    @o
    public ProjectDoubleMix(long key) {
        super(key);
    }

}
