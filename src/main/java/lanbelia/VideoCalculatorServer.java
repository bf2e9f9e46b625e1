/*
 * Starts a Thrift server that answers VideoCalculator calls through one VideoCalculatorHandler.
 * OpenCV's native library is loaded first so the handler can call OpenCV, and serve() then blocks
 * this thread, taking one connection at a time.
 */
package lanbelia;

import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TSimpleServer;
import org.apache.thrift.transport.TServerSocket;
import org.opencv.core.Core;

import lanbelia.handle.VideoCalculatorHandler;

public class VideoCalculatorServer {

    public static void main(String[] args) throws Exception {
        System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
        // A non-numeric first argument throws NumberFormatException before anything listens.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        VideoCalculator.Processor<VideoCalculatorHandler> processor = new VideoCalculator.Processor<>(new VideoCalculatorHandler());
        // TSimpleServer speaks the binary protocol unless told otherwise.
        TServer server = new TSimpleServer(new TServer.Args(new TServerSocket(port)).processor(processor));
        System.out.println("VideoCalculator listening on port " + port);
        server.serve();
    }
}
