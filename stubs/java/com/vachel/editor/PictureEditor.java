// Stand-in for vachel's PictureEditor (not served): only the album folder that edited pictures are
// saved to, as a MediaStore relative path.
package com.vachel.editor;

import android.os.Environment;

public class PictureEditor {
    private static final PictureEditor instance = new PictureEditor();

    public static PictureEditor getInstance() {
        return instance;
    }

    public String getRelativePath() {
        return Environment.DIRECTORY_PICTURES + "/PictureEditor";
    }
}
