package lightcone.com.pack.bean;

/**
 * 故障效果。列表来自 assets/config/glitch.json，timePercent 是动画进度（0~1），渲染时设置。
 */
public class Glitch {
    public int id;
    public String name;
    /**
     * 最大 RGB 分离偏移，按图片宽度的比例
     */
    public float offset;
    /**
     * 横向错位条带的数量
     */
    public int slices;
    public String thumbnail;
    public float timePercent;
}
