/*
 * Blurs one image over and over with an averaging box filter whose width cycles through 3, 5, 7, 9
 * and 11, showing each result for half a second until Escape is pressed.
 */
package lanbelia.demo;

import java.awt.event.KeyEvent;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.highgui.HighGui;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class Filter2DDemo {

	public static void main(String[] args) {

		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
		new Filter2DDemo().run();
	}
	public void run(){
		Mat src =Imgcodecs.imread("imgs/2.jpg") ;
		int ind = 0;
		int kernel_size = 0;
        Mat kernel =  new Mat();
        Mat dst = new Mat();
		int ddepth =  -1;
		Point anchor =new Point(-1,-1) ;
        double delta = 0;
		while (true) {
			kernel_size = 3 + 2*( ind%5);
			System.out.println(kernel_size);
	        
			// normalized box filter kernel
			Mat ones = Mat.ones(kernel_size,kernel_size,CvType.CV_32F);
			// Each weight is 1/(k*k), 0.04 for k = 5, so the weights sum to 1 and overall
			// brightness is kept.
			Core.multiply(ones,new Scalar(1.0/(kernel_size*kernel_size)) ,kernel);
			// Depth -1 keeps the source depth, and anchor (-1,-1) centers the kernel.
			Imgproc.filter2D(src, dst, ddepth, kernel, anchor, delta, Core.BORDER_REFLECT_101 );
			
			HighGui.imshow( "window", dst );
			
			int c = HighGui.waitKey(500);
			if (c==KeyEvent.VK_ESCAPE) {
				System.exit(0);
				return;
			}
			ind++;
		}

	}

}
