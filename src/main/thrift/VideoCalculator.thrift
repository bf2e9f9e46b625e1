namespace java lanbelia

exception VideoOperation {
  1: i32 code,
  2: string message
}

service VideoCalculator {
  void getCover(1: string videoPath, 2: string outputPath) throws (1: VideoOperation e),
  void mergeVideo(1: list<string> imgs, 2: i32 plan) throws (1: VideoOperation e)
}
