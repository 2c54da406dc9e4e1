/*
 * Holds grouped panel parameters and a cached image path, with helpers to update one local value
 * and to compare server-side values.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

import android.text.TextUtils;

import java.util.List;

public class FBState {
    public List<FBEditPanelGroup> params;
    public String cacheImagePath;

    /**
     * Searches all groups in order for the first param whose shaderTypeString equals the given
     * one; TextUtils.equals treats two nulls as equal. It copies only value from the given param
     * and stops at that first match. With no match, nothing changes.
     */
    public void changeSingleLocalParam(FBPanelParam panelParam) {
        for (FBEditPanelGroup param : params) {
            for (FBPanelParam param2 : param.paramList) {
                if(TextUtils.equals(panelParam.shaderTypeString, param2.shaderTypeString)) {
                    param2.value = panelParam.value;
                    return;
                }
            }
        }
    }

    /**
     * Compares by position, not by id, and counts only params marked isServer. For example, if
     * param 0 of group 0 is a server param with value 3 here and 5 in paramList2, the result is
     * false. params needs at least as many groups as paramList2, and each matching group there at
     * least as many params as here, or get throws IndexOutOfBoundsException.
     */
    public Boolean isServerParamSame(List<FBEditPanelGroup> paramList2) {
        for (int i = 0; i < paramList2.size(); i++) {
            List<FBPanelParam> paramGroup1 = params.get(i).paramList;
            List<FBPanelParam> paramGroup2 = paramList2.get(i).paramList;

            for (int j = 0; j < paramGroup1.size(); j++) {
                if (paramGroup1.get(j).isServer && paramGroup1.get(j).value != paramGroup2.get(j).value) {
                    return false;
                }
            }
        }
        return true;
    }
}
