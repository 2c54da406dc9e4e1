/*
 * Adapts an androidx Consumer to EditRgbHexView.Callback, forwarding each changed hex string to
 * the consumer unchanged.
 */
package d.g.a.runnables;

import androidx.core.util.Consumer;

import com.garviria.filterset.view.color.EditRgbHexView;

public final class RgbHexConsumerListener implements EditRgbHexView.Callback {

    public RgbHexConsumerListener(Consumer consumer) {
        this.consumer = consumer;
    }

    /**
     * Raw Consumer type.
     */
    public final Consumer consumer;

    @Override
    public final void onHexChanged(String s) {
        this.consumer.accept(s);
    }
}
