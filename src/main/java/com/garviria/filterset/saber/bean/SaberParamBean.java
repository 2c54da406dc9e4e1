/*
 * Holds the editable saber effect parameters, currently just the body's diffuse colour. clone
 * gives a copy whose Body is separate from the original's, so colour edits on a clone never reach
 * the source bean.
 */
package com.garviria.filterset.saber.bean;

/**
 * 光剑效果的参数（动态模板和光剑预设里带的），clone 为深拷贝。
 */
public class SaberParamBean implements Cloneable {
    public Body body = new Body();

    @Override
    public SaberParamBean clone() {
        try {
            SaberParamBean clone = (SaberParamBean) super.clone();
            if (body != null) {
                // Body holds only an int, so its shallow super.clone is already a full copy.
                clone.body = body.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since both classes implement Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * 光剑主体
     */
    public static class Body implements Cloneable {
        /**
         * 漫反射颜色 ARGB
         */
        public int diffuseColor = 0xFF4FC3F7;

        public int getDiffuseColor() {
            return diffuseColor;
        }

        @Override
        public Body clone() {
            try {
                return (Body) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
