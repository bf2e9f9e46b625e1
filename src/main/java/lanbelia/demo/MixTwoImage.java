/*
 * Blends two logo images half and half and shows the result until a key is pressed.
 */
package lanbelia.demo;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.highgui.HighGui;
import org.opencv.imgcodecs.Imgcodecs;

public class MixTwoImage {

	public static void main(String[] args) {
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
		run();
		
	}
	public static void  run(){
		double alpha = 0.5;
		Mat dst = new Mat();
		Mat src1= Imgcodecs.imread("imgs/LinuxLogo.jpg");
		Mat src2 = Imgcodecs.imread("imgs/WindowsLogo.jpg");
		
		if (src1.empty())
		{
			System.out.println("img1 load fail");
			return ;
		}

		if (src2.empty())
		{
			System.out.println("img2 load fail");
			return ;
		}
		
		double beta = ( 1.0 - alpha );
		// Each output value is 0.5 × src1 + 0.5 × src2, so 200 and 100 give 150; both images must
		// have the same size and type.
		Core.addWeighted( src1, alpha, src2, beta, 0.0, dst);
		
		HighGui.imshow( "linear blend", dst );
		HighGui.waitKey();
		System.exit(0);
	
	}

}
