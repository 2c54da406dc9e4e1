/*
 * A project type with no state of its own on top of LocalEditProject; the keyed constructor passes
 * its key up.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ProjectLocal extends LocalEditProject {

    public ProjectLocal() {
    }

    @JsonIgnore
    public ProjectLocal(long key) {
        super(key);
    }

}
