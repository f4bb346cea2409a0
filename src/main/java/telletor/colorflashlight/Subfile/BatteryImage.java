package telletor.colorflashlight.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The battery icon of the torch screen; the screen sets its image for the battery level.
 */
public class BatteryImage extends ImageView {
    /**
     * Layout inflation uses this two-argument constructor to build the view from XML.
     */
    public BatteryImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
