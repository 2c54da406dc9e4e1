package lightcone.com.pack.bean;

/**
 * 艺术风格的实现方式：Lut 用查色表，Model 需要下载风格模型。
 */
public enum ArtType {
    Lut,
    Model
}
