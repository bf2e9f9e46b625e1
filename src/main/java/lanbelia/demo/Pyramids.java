/*
 * Shows one image and lets the keyboard resize it: i doubles it with pyrUp, o halves it with
 * pyrDown, and Escape exits. Each resize replaces src, so steps build on each other.
 */
package lanbelia.demo;

import java.awt.event.KeyEvent;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.highgui.HighGui;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class Pyramids {

    public static void main(String[] args) {
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);

		new Pyramids().run();
	}
    public void run(){
    	String file = "imgs/2.jpg";
    	Mat src = Imgcodecs.imread(file);
    	if(src.empty()  )
    	{
    		System.out.println("file not exist");
    		System.exit(1);
    	}
    	String winname = "winname";
    	while (true)
		{
			HighGui.imshow( winname, src );
			
			// waitKey(0) blocks until a key is pressed.
			char c= (char) HighGui.waitKey(0);
			// waitKey gives the key's code, the upper-case letter, so lower-case it to compare.
			c = Character.toLowerCase(c);
			if( c ==KeyEvent.VK_ESCAPE ){
				
				System.exit(0);
				return;
			}
			if( c =='i' )
			{ 
				System.out.println("** Zoom In: Image x 2");
				Imgproc.pyrUp(src, src, new Size(src.cols()*2, src.rows()*2) );
			}
			else if( c=='o' )
			{ 
				// Integer division floors odd sizes, so 641 by 481 becomes 320 by 240 and zooming
				// back in does not restore the original size.
				Imgproc.pyrDown(src, src, new Size(src.cols()/2, src.rows()/2) );
				System.out.println("** Zoom Out: Image / 2");
			}

		}

    }

}
