/*
 * A BooleanCallback that does nothing: the activity argument is not kept, and every result is
 * ignored.
 */
package app.renmetia;

import app.util.BooleanCallback;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public class EmptyResultCallback implements BooleanCallback {

    public EmptyResultCallback (RenmeTiaResultActivity activity) {}

    @Override
    public void onResult(boolean isSuccess) {}

}
