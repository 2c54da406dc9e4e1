/*
 * Plain JSON-bound data holder for one exposure light effect, with no behaviour.
 */
package lightcone.com.pack.bean;

/**
 * 曝光效果（光效叠加）。image 是 assets/filterset/exposure/ 下的光效图，列表来自 assets/config/exposure.json。
 */
public class Exposure {
    public int id;
    public String name;
    public String image;
    public int blendMode;
    public String thumbnail;
}
