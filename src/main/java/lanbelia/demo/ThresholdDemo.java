/*
 * main runs only runInRange, which shows as a white mask the pixels whose HSV values lie in a
 * fixed range; run instead fades in a grayscale image by lowering a to-zero threshold from 100 to
 * 1.
 */
package lanbelia.demo;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.highgui.HighGui;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class ThresholdDemo {

    public static void main(String[] args) {
    	
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
		
		new ThresholdDemo().runInRange();
		
    
    }

    public void run(){
		String   file  = "imgs/2.jpg";
		Mat src  = Imgcodecs.imread(file);
		Mat graysrc = new Mat();
		Imgproc.cvtColor(src, graysrc, Imgproc.COLOR_BGR2GRAY);
		
		Mat dst = new Mat();
		double thresh = 115;
		// THRESH_TOZERO: pixels at or below thresh become 0, others keep their value, so
		// maxval 255 is ignored.
		int type=Imgproc.THRESH_TOZERO;
		// A pixel of 80 stays 0 until thresh drops to 79, so darker pixels appear frame by frame,
		// 20 ms apart.
		for (int i = 100; i >0; i--) {
			thresh =i;
			Imgproc.threshold(graysrc, dst, thresh, 255, type);
			HighGui.imshow("cac", dst);
			HighGui.waitKey(20);		
		}
		
	
		System.exit(0);
	
    }
    public void runInRange(){
		String   file  = "imgs/2.jpg";
		Mat src  = Imgcodecs.imread(file);
		
		Mat hsvDst = new Mat();
		Imgproc.cvtColor(src, hsvDst, Imgproc.COLOR_BGR2HSV);
		HighGui.imshow("dstsrc",hsvDst);
		
		Mat dst = new Mat();
		// The mask is 255 where hue is 100 to 180 and saturation and value are 100 to 255,
		// inclusive, and 0 elsewhere.
		Core.inRange(hsvDst, new Scalar( 100, 100, 100), new Scalar( 180, 255, 255), dst);
		
		HighGui.imshow("dst",dst);
		HighGui.waitKey();
		System.exit(0);
	
   }
}
