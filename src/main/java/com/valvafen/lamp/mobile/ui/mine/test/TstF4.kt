/*
 * Lists every image in the device's external media store once read permission is granted, and
 * shows them in a Compose list. onCreate runs the query inside the checkPermission callback and
 * wraps the cursor walk in a cold flow of content-URI strings, stored in `flow`. onCreateView's
 * LaunchedEffect collects that flow into two pieces of Compose state, the latest URI and the
 * growing list of all URIs, which drive the LazyColumn. Because `flow` is lateinit and only
 * assigned in that callback, the callback must have run before the effect starts, or the first
 * read throws.
 */
package com.valvafen.lamp.mobile.ui.mine.test

import android.Manifest
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.database.getStringOrNull
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TstF4 : BaseLangFragment() {

    /**
     * The flow looks columns up by name through this array, using index 0 for the id and index 1
     * for the data path. The query's projection lists MIME_TYPE second, but the lookup is by name,
     * so that order does not matter.
     */
    val PROJECTION_PAGE = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.DURATION,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) {
            val contentResolver = requireContext().contentResolver
            // With no selection, arguments or sort order, the query returns every image row in the
            // provider's default order. A null context resolver or a null result leaves the cursor
            // null, and the flow then emits nothing.
            val cursor: Cursor? = contentResolver?.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.DURATION,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                ),
                null, null, null
            )

            // Emits the content uri of every image row whose data column is set
            flow = flow {
                Log.d(TAG, "onViewCreated: start flow")

                // `== true` treats a null cursor as finished. The flow walks the one shared cursor
                // forward, so a second collection continues from where the first stopped and emits
                // nothing once the cursor is exhausted.
                while (cursor?.moveToNext() == true) {
                    // Rows whose data column is null are skipped before their id is read.
                    val mediaData =
                        cursor.getStringOrNull(cursor.getColumnIndexOrThrow(PROJECTION_PAGE.get(1)))
                            ?: continue
                    val id =
                        cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION_PAGE.get(0)))
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                    )
                    emit(uri.toString())

                    for (name in PROJECTION_PAGE) {
                    }
                }
                Log.d(TAG, "onViewCreated: end flow")
            }
        }

    }

    lateinit var flow: Flow<String>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                // Holds only the most recent emission, so the single image at the top of the list
                // always shows the last URI collected.
                val uri = remember { mutableStateOf(Uri.parse("")) }
                // Keeps every emitted string in arrival order, duplicates included. Each add
                // recomposes the `items` block below.
                val uris = remember { mutableStateListOf<String>() }

                // The collector runs in the composition's effect scope, so it starts once and is
                // tied to the ComposeView's content rather than the fragment.
                LaunchedEffect(Unit) {
                    flow.collect {
                        Log.d(TAG, "onViewCreated: collect $it")
                        uri.value = Uri.parse(it)
                        uris.add(it)
                    }
                }
                LazyColumn {
                    item {
                    }
                    item {

                        AsyncImage(model = uri.value, contentDescription = null)
                    }

                    item {
                    }

                    // Each row renders the same URI twice, once through a remembered painter and
                    // once through AsyncImage.
                    items(uris) {
                        Text(text = "item title")
                        Image(
                            painter = rememberAsyncImagePainter(Uri.parse(it)),
                            contentDescription = null
                        )

                        AsyncImage(model = Uri.parse(it), contentDescription = null)
                    }

                }
            }
        }
    }
}
