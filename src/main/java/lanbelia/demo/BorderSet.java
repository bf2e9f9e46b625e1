/*
 * Shows one image inside a border about 5% of its size thick, redrawn every half second with a
 * random fill color. C switches to a solid border, R to one that repeats the edge pixels, and
 * Escape exits.
 */
package lanbelia.demo;

import java.awt.event.KeyEvent;
import java.util.Random;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.highgui.HighGui;
import org.opencv.imgcodecs.Imgcodecs;

public class BorderSet {
	private int top;
	private int right;
	private int bottom;
	private int left;
	private Mat src;
	private Mat dst = new Mat();
	private String window_name = "Boder Demo";
	/**
	 * The border starts as a solid color.
	 */
	private int borderType = Core.BORDER_CONSTANT;

	public void run() {
		this.src = Imgcodecs.imread("imgs/1.jpg");
		if (this.src.empty())
		{
			System.out.println("file empty!");
			System.exit(1);
		}

		HighGui.namedWindow(window_name);

		// For a 640 by 480 image, top and bottom are 24 and left and right 32, giving a 704 by 528
		// dst.
		top = (int) (0.05 * src.rows());
		bottom = top;
		left = (int) (0.05 * src.cols());
		right = left;

		while (true)
		{
			
			Random  rdm = new Random();
			// Each channel ranges from 0 to 254, and BORDER_REPLICATE ignores this color.
			Scalar value = new Scalar(rdm.nextInt(255),
					rdm.nextInt(255),
					rdm.nextInt(255));
			Core.copyMakeBorder(src, dst, top, bottom, left, right, borderType, value);
			HighGui.imshow(window_name, dst);
			
			// With no key in 500 ms the -1 result matches no branch, so the border is just redrawn
			// in a new color.
			char c = (char)HighGui.waitKey(500);

			// waitKey gives the key's code, the upper-case letter with or without Shift.
			if (c == 'C')
			{
				System.out.println("border constant");
				this.borderType = Core.BORDER_CONSTANT; 
			}
			else if ( c == 'R' )
			{ 
				System.out.println("border replicate");
				this.borderType = Core.BORDER_REPLICATE; 
			}
			else if( c == KeyEvent.VK_ESCAPE )
			{ 
				
				System.exit(0);
				return;
			}
		}
	}






	public static void main(String[] args) {
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
		new BorderSet().run();
	}
}
