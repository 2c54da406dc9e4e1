/*
 * Serializable request carrying type, source, pf, locale and named integer gene values.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FBEditGeneRequest implements Serializable {
    public int type;
    public String src;
    public int pf;
    public String locale;
    public Map<String, Integer> genes;

    /**
     * genes starts empty, so callers can add entries without a null check.
     */
    public FBEditGeneRequest() {
        genes = new HashMap<>();
    }

}
