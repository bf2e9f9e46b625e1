/*
 * Flashes one image between a dilated and the original version ten times, showing each for 200 ms,
 * then exits.
 */
package lanbelia.demo;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.highgui.HighGui;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class QingshiKuozhang {

	public static void main(String[] args) {
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
		Mat src = Imgcodecs.imread("imgs/1.jpg");
		 double dilation_size =10;
		
	    	// A 21 by 21 ellipse; dilation takes the maximum over it, so bright areas grow by up
	    	// to 10 pixels each way.
	    	Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE,new Size(2*dilation_size+1, 2*dilation_size+1), new Point(dilation_size, dilation_size));
		
			for (int i = 0; i < 10; i++) {
				Mat dddst = new Mat();
				Imgproc.dilate(src, dddst, element);
				HighGui.imshow("sdf", dddst);
				HighGui.waitKey(200);
				HighGui.imshow("sdf", src);
				HighGui.waitKey(200);
			}
			System.exit(0);
	   
	}
	

}
