/*
 * Adds nothing to LocalEditProject; the keyed constructor only forwards its key.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ProjectMix extends LocalEditProject {

    public ProjectMix() {
    }

    @JsonIgnore
    public ProjectMix(long key) {
        super(key);
    }

}
