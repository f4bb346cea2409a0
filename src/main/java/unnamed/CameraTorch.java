package unnamed;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Camera steps that the SOS and strobe torch screens share: opening the camera with its preview on
 * the screen's surface, and switching the torch on.
 */
public final class CameraTorch {
    public static Camera open(SurfaceHolder surfaceHolder) {
        // Throws when the camera cannot be connected; the toggle listeners catch that and keep
        // their camera null.
        Camera camera = Camera.open();
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
        }
        camera.startPreview();
        return camera;
    }

    /**
     * A camera that is missing or already released is left as it is.
     */
    public static void turnOn(Camera camera) {
        // Catching everything covers both a null camera and one already released.
        try {
            Camera.Parameters parameters = camera.getParameters();
            // "torch" keeps the LED lit until the mode is changed again.
            parameters.setFlashMode("torch");
            camera.setParameters(parameters);
        } catch (Exception e) {
        }
    }
}
