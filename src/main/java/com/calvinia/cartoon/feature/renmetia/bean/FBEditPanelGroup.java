/*
 * One named group of panel parameters that can be copied along with its own parameter list.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FBEditPanelGroup implements Cloneable {
    public int groupId;
    public String groupName;
    public List<FBPanelParam> paramList;

    @NonNull
    @Override
    public FBEditPanelGroup clone() {
        FBEditPanelGroup copy = null;
        try {
            copy = (FBEditPanelGroup) super.clone();
            copy.paramList = new ArrayList<>();
            for (FBPanelParam panelParam : this.paramList) {
                copy.paramList.add(panelParam.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }
}
