/*
 * Describes one blend option loaded from JSON. It is serializable, defaults to NORMAL mode and
 * shows its thumbnail from the app assets through Glide.
 */
package lightcone.com.pack.bean;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.gl.filter2.BlendFilter;

import java.io.Serializable;

/**
 * 叠加模式。blendMode 是 BlendFilter 的混合方式（JSON 里写枚举常量名，如 "SOFTLIGHT"），列表来自 assets/config/blend.json。
 */
public class Blend implements Serializable {
    public int id;
    public String name;
    public BlendFilter.BlendMode blendMode = BlendFilter.BlendMode.NORMAL;
    /**
     * 缩略图，assets/filterset/blend/ 下的文件名
     */
    public String thumbnail;

    public void loadThumbnail(ImageView imageView) {
        Glide.with(imageView).load("file:///android_asset/filterset/blend/" + thumbnail).into(imageView);
    }
}
