/*
 * Brightens one image and stretches its contrast, then shows it until a key is pressed.
 */
package lanbelia.demo;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.highgui.HighGui;
import org.opencv.imgcodecs.Imgcodecs;

public class Duibidu {

    public static void main(String[] args)
    {
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);

        Mat img = Imgcodecs.imread("imgs/1.jpg");
        
        Mat dst = new Mat();
		// Each pixel value p becomes 2.2p + 50 at the same depth, clipped, so 50 gives 160 and 100
		// gives 255.
		img.convertTo(dst,-1,2.2,50);
		
		HighGui.imshow("haha", dst);
		HighGui.waitKey();
    }

}
