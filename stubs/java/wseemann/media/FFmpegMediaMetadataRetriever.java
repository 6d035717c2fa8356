// Stand-in for FFmpegMediaMetadataRetriever (its static init loads FFmpeg .so files): delegates to the
// platform's android.media.MediaMetadataRetriever.
package wseemann.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) {
        retriever.setDataSource(context, uri);
    }

    // Keys other than METADATA_KEY_DURATION have no platform counterpart here and give null.
    public String extractMetadata(String key) {
        if (METADATA_KEY_DURATION.equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        return null;
    }
}
