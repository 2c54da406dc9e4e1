/*
 * A project type that adds nothing to LocalEditProject; the keyed constructor passes its key up.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ProjectDoubleMix extends LocalEditProject {

    public ProjectDoubleMix() {
    }

    @JsonIgnore
    public ProjectDoubleMix(long key) {
        super(key);
    }

}
