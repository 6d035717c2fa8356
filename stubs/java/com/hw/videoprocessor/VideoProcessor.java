// Stand-in for yellowcath's VideoProcessor (not served; re-encodes with MediaCodec): the builder takes
// its settings and process() throws, as there is no encoder here.
package com.hw.videoprocessor;

import android.content.Context;
import android.net.Uri;

public class VideoProcessor {
    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        public Processor outWidth(int width) {
            return this;
        }

        public Processor outHeight(int height) {
            return this;
        }

        public Processor input(Uri input) {
            return this;
        }

        public Processor output(String outputPath) {
            return this;
        }

        public void process() throws Exception {
            throw new UnsupportedOperationException("video re-encoding is not available in this stand-in");
        }
    }
}
