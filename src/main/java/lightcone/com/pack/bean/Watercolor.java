/*
 * Watercolor effect record bound from JSON, with a helper that shows its thumbnail from the APK's
 * filterset/watercolor assets through Glide.
 */
package lightcone.com.pack.bean;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 水彩效果。image 是 assets/filterset/watercolor/ 下的纹理图，列表来自 assets/config/watercolor.json。
 */
public class Watercolor {
    public int id;
    public String name;
    public String image;
    public String thumbnail;

    public void loadThumbnail(ImageView imageView) {
        Glide.with(imageView).load("file:///android_asset/filterset/watercolor/" + thumbnail).into(imageView);
    }
}
