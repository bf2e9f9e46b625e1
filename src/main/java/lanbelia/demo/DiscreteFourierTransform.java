/*
 * Loads the OpenCV native library, then hands the command-line arguments to
 * DiscreteFourierTransformRun.
 */
package lanbelia.demo;

import org.opencv.core.Core;

public class DiscreteFourierTransform {

	public static void main(String[] args) {
		System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
		new DiscreteFourierTransformRun().run(args);
	}

}
